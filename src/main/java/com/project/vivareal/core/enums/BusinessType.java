/*
 * Sale and rental kinds, each paired with a legacy identifier, plus a conversion from legacy text
 * to a list of kinds.
 */
package com.project.vivareal.core.enums;

import java.util.ArrayList;
import java.util.List;

public enum BusinessType {

    SALE("VENTA"), RENTAL("RENTA"), SALE_RENTAL("VENTA_RENTA");

    public String businessIdLegacy;

    BusinessType(String businessIdLegacy) {
        this.businessIdLegacy = businessIdLegacy;
    }

    /**
     * Returns a new list on each call. "VENTA" gives [SALE], "VENTA_RENTA" expands to [SALE,
     * RENTAL] rather than SALE_RENTAL, and anything else, including "RENTA" and null, gives
     * [RENTAL].
     */
    public static List<BusinessType> getBusinessTypeFromLegacy(final String businessTypeLegacy) {
        List<BusinessType> businessTypes = new ArrayList<>();

        if("VENTA".equals(businessTypeLegacy)) {
            businessTypes.add(BusinessType.SALE);
        } else if ("VENTA_RENTA".equals(businessTypeLegacy)) {
            businessTypes.add(BusinessType.SALE);
            businessTypes.add(BusinessType.RENTAL);
        } else {
            businessTypes.add(BusinessType.RENTAL);
        }

        return businessTypes;
    }
}
