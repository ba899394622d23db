/*
 * Contract for a store of contacted properties: add one, look one up, list all, replace the whole
 * set or clear it.
 */
package com.project.vivareal.core.data;

import com.project.vivareal.pojos.Property;
import java.util.List;

public interface ContactedRepository {

    void add(Property property);

    void clear();

    Property findContactedByProperty(Property property);

    List<Property> getContactedProperties();

    void set(List<Property> contacteds);
}
