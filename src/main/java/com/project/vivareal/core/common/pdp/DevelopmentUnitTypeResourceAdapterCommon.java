/*
 * Wraps a DevelopmentUnitTypeResource and forwards each getter straight to it on every call, so
 * the values follow the wrapped object instead of being copied when the wrapper is built.
 */
package com.project.vivareal.core.common.pdp;

import com.project.vivareal.pojos.DevelopmentUnitTypeResource;

import java.io.Serializable;
import java.util.List;

/** One unit type of a development, as the unit pager and its pages read it. */
public class DevelopmentUnitTypeResourceAdapterCommon implements Serializable {

    /**
     * Because this class is Serializable, the wrapper serializes only if this field's class does
     * too.
     */
    public final DevelopmentUnitTypeResource developmentUnitTypeResource;

    public DevelopmentUnitTypeResourceAdapterCommon(DevelopmentUnitTypeResource developmentUnitTypeResource) {
        this.developmentUnitTypeResource = developmentUnitTypeResource;
    }

    public int getBathrooms() {
        return developmentUnitTypeResource.getBathrooms();
    }

    public int getGarages() {
        return developmentUnitTypeResource.getGarages();
    }

    public List<String> getImages() {
        return developmentUnitTypeResource.getImages();
    }

    /**
     * Private area is a float, while the counts and the price are ints, just as the resource
     * returns them.
     */
    public float getPrivateArea() {
        return developmentUnitTypeResource.getPrivateArea();
    }

    public int getRooms() {
        return developmentUnitTypeResource.getRooms();
    }

    public int getSalePrice() {
        return developmentUnitTypeResource.getSalePrice();
    }
}
