/*
 * Two listing kinds the code distinguishes: DEVELOPMENT and USED.
 */
package com.project.vivareal.core.enums;

public enum ListingType {
    DEVELOPMENT,
    USED
}
