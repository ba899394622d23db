/*
 * Keeps contacted properties as one Paper list under CONTACTED_KEY, newest first, using the
 * property id as identity. Each change reads the whole list, edits it in memory and writes it
 * back.
 */
package com.project.vivareal.database;

import android.text.TextUtils;

import com.project.vivareal.core.data.ContactedRepository;
import com.project.vivareal.pojos.Property;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class ContactedRepositoryImpl implements ContactedRepository {

    public static String CONTACTED_KEY = "contected";

    @Override
    public void add(Property p) {
        // An id already present makes this return without writing; otherwise the new entry goes
        // first, so adding C to [B, A] gives [C, B, A].
        List<Property> properties = this.getContactedProperties();
        for (Property property : properties) {
            if (TextUtils.equals(property.getPropertyId(), p.getPropertyId())) {
                return;
            }
        }
        properties.add(0, p);
        Paper.book().write(CONTACTED_KEY, properties);
    }

    @Override
    public void clear() {
        Paper.book().delete(CONTACTED_KEY);
    }

    @Override
    public Property findContactedByProperty(Property property) {
        // Linear scan returning the first stored entry with the same id, or null when none
        // matches.
        List<Property> properties = this.getContactedProperties();
        for (Property p : properties) {
            if (TextUtils.equals(property.getPropertyId(), p.getPropertyId())) {
                return p;
            }
        }
        return null;
    }

    @Override
    public List<Property> getContactedProperties() {
        // The empty-list default lets callers iterate or add without a null check.
        return Paper.book().read(CONTACTED_KEY, new ArrayList<Property>());
    }

    @Override
    public void set(List<Property> contacteds) {
        // Overwrites the stored list as given, with no duplicate check.
        Paper.book().write(CONTACTED_KEY, contacteds);
    }
}
