/*
 * Declares calls that record, against a Context, the user and first name, the last saved, shared
 * and contacted property, the setLastPdpOpened property, the last filter, and a date with no value
 * argument.
 */
package com.project.vivareal.core.common;

import android.content.Context;

import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.User;

public interface UserIdentifier {
    void setUser(Context context, User user);

    void setFirstName(Context context, String first);

    void setLastSavedProperty(Context context, Property property);

    void setLastSharedProperty(Context context, Property property);

    void setLastContactedProperty(Context context, Property property);

    void setLastFilterApplied(Context context, PropertyFilter filter);

    void setLastSimilarListingsDate(Context context);

    void setLastPdpOpened(Context context, Property property);
}
