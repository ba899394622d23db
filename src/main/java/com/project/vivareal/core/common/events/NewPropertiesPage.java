package com.project.vivareal.core.common.events;

import com.project.vivareal.pojos.Property;

import java.util.List;

/** A further page of the result list was loaded. */
public class NewPropertiesPage {

    public final List<Property> properties;

    public NewPropertiesPage(List<Property> properties) {
        this.properties = properties;
    }
}
