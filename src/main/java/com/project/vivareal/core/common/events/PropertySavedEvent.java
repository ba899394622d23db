/*
 * Wraps the single Property just saved so it can be passed on as one event object.
 */
package com.project.vivareal.core.common.events;

import com.project.vivareal.pojos.Property;

public class PropertySavedEvent
{
    public Property property;

    public PropertySavedEvent(Property property)
    {
        this.property = property;
    }

    public Property getProperty()
    {
        return property;
    }
}
