/*
 * Pairs the Property that requested similar listings with the resulting list, so a receiver can
 * match results to the property they belong to.
 */
package com.project.vivareal.core.common.events;

import com.project.vivareal.pojos.Property;

import java.util.ArrayList;

public class SimilarListingsLoadedEvent
{

    public Property caller;
    public ArrayList<Property> properties;

    public SimilarListingsLoadedEvent(Property caller, ArrayList<Property> properties)
    {
        this.caller = caller;
        this.properties = properties;
    }

    public Property getCaller()
    {
        return caller;
    }

    public ArrayList<Property> getProperties()
    {
        return properties;
    }
}
