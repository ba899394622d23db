package com.project.vivareal.core.enums;

import com.project.vivareal.R;

/** The kinds of the user's places of interest, with the title each shows under. */
public enum PlaceTypeEnum {
    HOME(R.string.poi_type_home),
    WORK(R.string.poi_type_work),
    SCHOOL(R.string.poi_type_school),
    OTHER(R.string.poi_type_other);

    public final int titleResId;
    /** The kind as the analytics events name it. */
    public final String types = name().toLowerCase(java.util.Locale.ROOT);

    PlaceTypeEnum(int titleResId) {
        this.titleResId = titleResId;
    }
}
