/*
 * Choices of how much of an address to show: none, all, street or neighborhood.
 */
package com.project.vivareal.core.enums;

public enum  DisplayAddress {
    DisplayAddress_NONE,
    ALL,
    STREET,
    NEIGHBORHOOD
}
