/*
 * Contract for a store that records properties and lists them back.
 */
package com.project.vivareal.core.data;

import com.project.vivareal.pojos.Property;
import java.util.List;

public interface FeedbackRepository {

    void add(Property property);

    List<Property> getFeedbacks();
}
