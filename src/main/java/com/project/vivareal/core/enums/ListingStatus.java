/*
 * Listing states: draft, active, inactive or blocked.
 */
package com.project.vivareal.core.enums;

public enum ListingStatus {
    DRAFT,
    ACTIVE,
    INACTIVE,
    BLOCKED
}
