/*
 * Records properties the user gave feedback on, as one Paper list under FEEDBACK_KEY without
 * duplicate property ids.
 */
package com.project.vivareal.database;

import android.text.TextUtils;

import com.project.vivareal.core.data.FeedbackRepository;
import com.project.vivareal.pojos.Property;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRepositoryImpl implements FeedbackRepository {

    public static final String FEEDBACK_KEY = "feedbacks";

    @Override
    public void add(Property property) {
        List<Property> propertyList = this.getFeedbacks();
        for (Property p : propertyList) {
            // A duplicate id returns early; new entries are appended, so the list runs oldest
            // first.
            if (TextUtils.equals(p.getPropertyId(), property.getPropertyId())) return;
        }
        propertyList.add(property);
        Paper.book().write(FEEDBACK_KEY, propertyList);
    }

    @Override
    public List<Property> getFeedbacks() {
        // Returns an empty list when nothing is stored.
        return Paper.book().read(FEEDBACK_KEY, new ArrayList<Property>());
    }
}
