/*
 * Wraps a DevelopmentUnitGroup and converts its unit type resources to and from
 * DevelopmentUnitTypeResourceAdapterCommon wrappers. getUnitTypeResources passes the group's list
 * through transform and builds a new wrapper list on every call. The static toResources unwraps a
 * wrapper list back into plain resources. Both directions return an empty list, not null, when
 * given null.
 */
package com.project.vivareal.core.common.pdp.adapter;

import com.project.vivareal.core.common.pdp.DevelopmentUnitTypeResourceAdapterCommon;
import com.project.vivareal.pojos.DevelopmentUnitGroup;
import com.project.vivareal.pojos.DevelopmentUnitTypeResource;

import java.util.ArrayList;
import java.util.List;

public class DevelopmentUnitGroupAdapterImpl extends DevelopmentUnitGroupAdapter {
    public DevelopmentUnitGroup developmentUnitGroup;


    /**
     * Reads each adapter's developmentUnitTypeResource field, keeping order and size, so three
     * adapters yield three resources. A null list gives an empty list, but a null element inside
     * the list throws.
     */
    public static List<DevelopmentUnitTypeResource> toResources(List<DevelopmentUnitTypeResourceAdapterCommon> adapters) {
        final List<DevelopmentUnitTypeResource> units = new ArrayList<>();

        if (adapters == null) {
            return units;
        }
        for(DevelopmentUnitTypeResourceAdapterCommon adapter : adapters) {
            units.add(adapter.developmentUnitTypeResource);
        }
        return units;
    }

    /**
     * Each call creates new wrapper objects, so two calls on the same list never share wrappers.
     */
    private List<DevelopmentUnitTypeResourceAdapterCommon> transform(List<DevelopmentUnitTypeResource> units) {
        final List<DevelopmentUnitTypeResourceAdapterCommon> adapters = new ArrayList<>();
        if (units == null) {
            return adapters;
        }
        for(DevelopmentUnitTypeResource unit : units) {
            adapters.add(new DevelopmentUnitTypeResourceAdapterCommon(unit));
        }
        return adapters;
    }

    public DevelopmentUnitGroupAdapterImpl(DevelopmentUnitGroup developmentUnitGroup) {
        this.developmentUnitGroup = developmentUnitGroup;
    }

    @Override
    public List<DevelopmentUnitTypeResourceAdapterCommon> getUnitTypeResources() {
        // Throws if the constructor received a null group.
        return transform(this.developmentUnitGroup.getUnitTypeResources());
    }
}
