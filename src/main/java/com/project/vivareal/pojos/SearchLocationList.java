/*
 * Groups search suggestions by kind, holding the SearchLocations that share one group code
 * together with a rank and a score. setGroup derives groupOrder from the code, from ADM1 as 1 up
 * to POI as 6, so callers can sort the groups by it. getGroupName and getGroupNamePlural turn the
 * code into localized labels through a Context.
 */
package com.project.vivareal.pojos;

import android.content.Context;

import com.project.vivareal.core.R;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationList {

    public static final String GROUP_ADM1 = "ADM1";
    public static final String GROUP_PPL = "PPL";
    public static final String GROUP_ZNA = "ZNA";
    public static final String GROUP_NBH = "NBH";
    public static final String GROUP_STR = "STR";
    public static final String GROUP_POI = "POI";
    /**
     * Starts as an empty list rather than null, so callers can iterate it before setLocationList
     * is called. setLocationList can still replace it with null.
     */
    public List<SearchLocation> locationList = new ArrayList<>();
    public String group;
    public int groupOrder;
    /**
     * Boxed, so it stays null until setMaxScore is called.
     */
    public Double maxScore;

    public String getGroup() {
        return group;
    }

    public String getGroupName(Context context) {
        // group must be set first, since switching on a null String throws NullPointerException. A
        // code outside the six returns an empty string.
        switch (group) {
            case GROUP_NBH:
                return context.getString(R.string.label_neighborhood);
            case GROUP_STR:
                return context.getString(R.string.label_street);
            case GROUP_ZNA:
                return context.getString(R.string.label_zone);
            case GROUP_ADM1:
                return context.getString(R.string.label_state);
            case GROUP_PPL:
                return context.getString(R.string.label_city);
            case GROUP_POI:
                return context.getString(R.string.label_pois);
            default:
                return "";
        }
    }

    public String getGroupNamePlural(Context context) {
        // Same rules as getGroupName, with plural labels; a null group throws and an unknown code
        // gives "".
        switch (group) {
            case GROUP_NBH:
                return context.getString(R.string.label_neighborhoods);
            case GROUP_STR:
                return context.getString(R.string.label_streets);
            case GROUP_ZNA:
                return context.getString(R.string.label_zones);
            case GROUP_ADM1:
                return context.getString(R.string.label_states);
            case GROUP_PPL:
                return context.getString(R.string.label_cities);
            case GROUP_POI:
                return context.getString(R.string.label_pois_plural);
            default:
                return "";
        }
    }

    public int getGroupOrder() {
        return groupOrder;
    }

    public void setGroup(String group) {
        // A null code throws before either field is written. A code outside the six leaves
        // groupOrder unchanged (0 on a new instance) but is still stored in group.
        switch (group) {
            case GROUP_ADM1:
                this.groupOrder = 1;
                break;
            case GROUP_PPL:
                this.groupOrder = 2;
                break;
            case GROUP_ZNA:
                this.groupOrder = 3;
                break;
            case GROUP_NBH:
                this.groupOrder = 4;
                break;
            case GROUP_STR:
                this.groupOrder = 5;
                break;
            case GROUP_POI:
                this.groupOrder = 6;
                break;
        }
        this.group = group;
    }

    public List<SearchLocation> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<SearchLocation> locationList) {
        this.locationList = locationList;
    }

    public Double getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(Double maxScore) {
        this.maxScore = maxScore;
    }

}
