/*
 * Wraps a list of contacted properties; the constructor keeps the given list reference and the
 * getter returns it unchanged.
 */
package com.project.vivareal.core.common.events;

import com.project.vivareal.pojos.Property;

import java.util.List;

public class ContactedPropertiesLoadedEvent
{

    public List<Property> properties;

    public ContactedPropertiesLoadedEvent(List<Property> properties)
    {
        this.properties = properties;
    }

    public List<Property> getProperties()
    {
        return properties;
    }
}
