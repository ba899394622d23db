/*
 * Prepares a contact lead for one property and queues it on a job manager, so the actual send
 * happens later in a LeadJob. The constructor stores the lead's context data; execute or
 * sendBackgroundLead runs the task, with onPreExecute showing a progress dialog unless the
 * background flag was set first. doInBackground normalizes the lead's phone number and message,
 * then queues the job with the property as JSON. onPostExecute closes the dialog and either bumps
 * the stored lead count or logs the error.
 */
package com.project.vivareal.core.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.path.android.jobqueue.JobManager;
import com.project.vivareal.core.R;
import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.enums.PreferredContact;
import com.project.vivareal.core.ext.LeadExtensionsKt;
import com.project.vivareal.core.jobs.LeadJob;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;

import kotlin.Lazy;

import static org.koin.java.KoinJavaComponent.inject;

public class SendLeadsTask extends AsyncTask<Lead, Void, Exception> {
    public ProgressDialog mProgress;
    public Context mContext;
    public Property property;
    public ScreenOption screenSource;
    public String phoneCall;
    public String type;
    public String buttonSource;
    public boolean isLastProperty;
    public String preferedContact;
    public boolean isScheduling;
    /**
     * Set by sendBackgroundLead before execute; when true no progress dialog is shown and
     * mProgress stays null.
     */
    public boolean isBackGroundRequest;

    public Lazy<JobManager> jobManagerLazy = inject(JobManager.class);
    public Lazy<SystemPreferences> systemPreferencesLazy = inject(SystemPreferences.class);
    public Lazy<ErrorHandler> errorHandler = inject(ErrorHandler.class);

    public SendLeadsTask(Context context, Property property,
                         ScreenOption screenSource, String phoneCall, String type,
                         String buttonSource, boolean isLastProperty,
                         String preferedContact, boolean isScheduling) {
        this.mContext = context;
        this.property = property;
        this.screenSource = screenSource;
        this.phoneCall = phoneCall;
        this.type = type;
        this.buttonSource = buttonSource;
        this.isLastProperty = isLastProperty;
        this.preferedContact = preferedContact;
        this.isScheduling = isScheduling;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (!isBackGroundRequest) {
            mProgress = ProgressDialog.show(mContext, "", mContext.getString(R.string.label_sending));
        }
    }

    /**
     * The flag must be set before execute, because execute calls onPreExecute on the calling
     * thread before it returns.
     */
    public void sendBackgroundLead(Lead lead) {
        isBackGroundRequest = true;
        execute(lead);
    }

    @Override
    public Exception doInBackground(Lead... params) {
        try {
            // Only the first lead is used; an empty argument array throws, and the exception is
            // returned as the result.
            Lead lead = params[0];

            // Needs a non-null property; any exception in this block is caught below and handed to
            // onPostExecute.
            LeadExtensionsKt.assignTransactionType(lead, property.getBusinessId());

            // Email-preferred leads get an empty phone; phone-preferred numbers are rewritten only
            // at 12 or more characters, so "+551133334444" (13 characters) becomes "1133334444"
            // while shorter ones pass unchanged.
            if (PreferredContact.EMAIL.equals(lead.getPreferredContactSource())) {
                lead.setPhoneNumber("");
            } else if (PreferredContact.PHONE.equals(lead.getPreferredContactSource())
                    && lead.getPhoneNumber().length() >= 12) {
                // Drop the plus sign and the leading "55" country code
                lead.setPhoneNumber(lead.getPhoneNumber()
                        .replaceAll("\\+", "")
                        .replaceFirst("^55", ""));
            }

            // A null or empty message gets the default text from resources, read through mContext
            // even in background mode.
            if (lead.getMessage() == null || lead.getMessage().isEmpty()) {
                lead.setMessage(mContext.getString(R.string.label_lead_message));
            }
            // The property goes into the job as a Gson JSON string, together with the
            // constructor's context values.
            LeadJob sendLeadJob = new LeadJob(lead, new Gson().toJson(property), screenSource, phoneCall, type, buttonSource, isLastProperty, preferedContact, isScheduling);
            // addJobInBackground only queues the job; a null result means the lead was queued, not
            // that it reached the server.
            jobManagerLazy.getValue().addJobInBackground(sendLeadJob);

        } catch (Exception e) {
            return e;
        }
        return null;
    }

    @Override
    public void onPostExecute(Exception result) {
        super.onPostExecute(result);
        // mProgress is null for background requests.
        if (mProgress != null) {
            mProgress.dismiss();
        }

        // Only a successfully queued lead increments the stored lead count.
        if (result == null) {
            systemPreferencesLazy.getValue().incrementLeadCount();
        } else {
            errorHandler.getValue().log("E/Error Sending Lead: " + result.getMessage());
        }
    }
}
