/*
 * Keeps an in-memory set of lead ids awaiting feedback and answers count, presence, removal and
 * clear calls over that set for the LeadFeedbackManager contract.
 */
package com.project.vivareal.manager;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class LeadFeedbackManagerImpl implements LeadFeedbackManager {

    /**
     * A HashSet, so the same lead id is held once however often it is added.
     */
    public Set<String> pendingFeedback = new HashSet<>();

    @Override
    public void clearPendingFeedback() {
        if (pendingFeedback.size() > 0){
            pendingFeedback.clear();
        }
    }

    @Override
    public int countPendingFeedback() {
        return pendingFeedback.size();
    }

    @Override
    public boolean hasPendingFeedback() {
        return pendingFeedback.size() > 0;
    }

    @Override
    public void removePendingFeedback(String leadId) {
        // Null or empty ids are ignored rather than passed to remove.
        if (!TextUtils.isEmpty(leadId)) {
            pendingFeedback.remove(leadId);
        }
    }
}
