/*
 * Wraps a list of ColumbusPlace entries that stays null until assigned.
 */
package com.project.vivareal.pojos;

import java.util.List;

public class GoogleMapsNearByResults {
	public List<ColumbusPlace> pois;

	public List<ColumbusPlace> getPois() {
		return pois;
	}
}
