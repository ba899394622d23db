/*
 * An empty class, so an instance carries nothing beyond its type.
 */
package com.project.vivareal.util.events;

public class DeeplinkLaunched {
}
