package com.project.vivareal.manager;

/** The leads whose feedback the user has not given yet. */
public interface LeadFeedbackManager {

    void clearPendingFeedback();

    int countPendingFeedback();

    boolean hasPendingFeedback();

    void removePendingFeedback(String leadId);
}
