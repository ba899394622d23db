/*
 * Submits a net promoter score rating. The send method marks the survey as answered in system
 * preferences, reports score and comment to analytics, then builds a VivaNps payload and queues it
 * as a background job. The payload carries the logged user's id or, for anonymous users, the
 * device cuid, plus any contact details saved from the last lead.
 */
package com.project.vivareal.manager;

import android.text.TextUtils;

import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.CuidVendingMachine;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.job.VivaNpsJob;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Nps;
import com.project.vivareal.pojos.VivaNps;

public class NpsManager {

    /**
     * The wasClicked flag only picks the campaign label; send passes whether the lead count is
     * above zero.
     */
    private void sendToVivaNps(Nps rating, boolean wasClicked) {
        if (rating == null) {
            return;
        }

        String platform = "android";
        // For example a lead count of 3 gives "ACTIVE" and a count of 0 gives "NOT ACTIVE".
        String campaign = wasClicked ? "ACTIVE" : "NOT ACTIVE";


        UserController userController = VivaApplication.getInstance().getUserController();
        VivaNps vivaNps = new VivaNps();

        vivaNps.setComment(rating.getComment());
        vivaNps.setScore(rating.getScore());

        // Both branches fill the same user id field, so the backend receives either an account id
        // or a cuid there.
        if (userController.isUserLogged()) {
            vivaNps.setUserId(userController.getUser().getId());
        } else { //User is not logged, send cuid
            String cuid = new CuidVendingMachine(VivaApplication.getInstance()).getCurrentCuid();
            vivaNps.setUserId(cuid);
        }

        vivaNps.setClient(platform);
        vivaNps.setCampaign(campaign);

        //Fill lead userPreferences
        Lead lead = VivaApplication.getInstance().getSystemPreferences().loadLead();
        // Only non-empty lead fields are copied; empty ones stay unset on the payload.
        if (!TextUtils.isEmpty(lead.getPhoneNumber())) {
            vivaNps.setPhone(lead.getPhoneNumber());
        }
        if (!TextUtils.isEmpty(lead.getName())) {
            vivaNps.setName(lead.getName());
        }
        if (!TextUtils.isEmpty(lead.getEmail())) {
            vivaNps.setEmail(lead.getEmail());
        }

        final VivaNpsJob vivaNpsJob = new VivaNpsJob(vivaNps);
        // The job manager runs the upload, so this method returns without waiting on the network.
        VivaApplication.getInstance().getJobManager().addJobInBackground(vivaNpsJob);
    }

    /**
     * Expects a non-null rating, because its score and comment are read for analytics before
     * sendToVivaNps runs.
     */
    public void send(Nps rating) {
        SystemPreferences systemPreferences = VivaApplication.getInstance().getSystemPreferences();
        // Read before setNpsResponded so the lead count reflects the state at the moment of
        // answering.
        boolean hasContactedAtLeastOneAdvertiser = systemPreferences.getLeadCount() > 0;
        systemPreferences.setNpsResponded();
        AnalyticsManager.getInstance().npsRating(rating.getScore(), hasContactedAtLeastOneAdvertiser, rating.getComment());
        sendToVivaNps(rating, hasContactedAtLeastOneAdvertiser);
    }
}
