/*
 * Building stages with Portuguese display labels. from maps server strings onto constants and
 * falls back to ANY, and shortNameResId picks a short label resource for each stage.
 */
package com.project.vivareal.core.enums;

import com.project.vivareal.core.R;

public enum BuildingStatus {
    ANY("Todos"),
    UNDER_CONSTRUCTION("Em construção"),
    RENOVATION("Em reforma"),
    PLAN_ONLY("Na planta"),
    LAND_ONLY("Terreno"),
    BUILT("Pronto para morar");

    /**
     * Label shown to users; toString returns it, so use name() when the constant's identifier is
     * needed.
     */
    public String readableName;

    BuildingStatus(String readableName) {
        this.readableName = readableName;
    }

    /**
     * Matches exact, case-sensitive names only. Null, "ANY", lower-case or unknown text all give
     * ANY; for example "built" returns ANY while "BUILT" returns BUILT.
     */
    public static BuildingStatus from(String str) {
        if (str != null) {
            switch (str) {
                case "PLAN_ONLY":
                    return PLAN_ONLY;
                case "RENOVATION":
                    return RENOVATION;
                case "UNDER_CONSTRUCTION":
                    return UNDER_CONSTRUCTION;
                case "LAND_ONLY":
                    return LAND_ONLY;
                case "BUILT":
                    return BUILT;
            }
        }
        return ANY;
    }

    public int shortNameResId() {
        switch (this){
            case UNDER_CONSTRUCTION:
                return R.string.building_status_under_construction_short;
            case RENOVATION:
                return R.string.building_status__renovation_short;
            case PLAN_ONLY:
                return R.string.building_status_plan_only_short;
            case LAND_ONLY:
                return R.string.building_status_land_only_short;
            case BUILT:
                return R.string.building_status_built_short;
            // Reached only by ANY, which has no short label of its own.
            default:
                return R.string.building_status_unavaliabe_short;
        }
    }

    @Override
    public String toString() {
        return readableName;
    }
}
