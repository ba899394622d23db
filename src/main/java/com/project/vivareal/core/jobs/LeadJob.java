/*
 * Sends a lead to the server through the job queue and reports the outcome on the EventBus and to
 * analytics. The constructor stores the lead, the listing as JSON and the analytics context. onRun
 * builds the request body, starts an RxJava call on the io scheduler and returns. The result is
 * then handled on the main thread by sendSuccessEvent or sendErrorEvent, and onCancel disposes the
 * call that onRun stored.
 */
package com.project.vivareal.core.jobs;

import android.util.Log;

import com.google.android.gms.common.wrappers.InstantApps;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.path.android.jobqueue.Params;
import com.project.vivareal.core.analytics.LeadClickedExtKt;
import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.VivaApplicationProxy;
import com.project.vivareal.core.common.events.LeadSentEvent;
import com.project.vivareal.core.common.events.LeadValidationErrorEvent;
import com.project.vivareal.core.common.parser.JSONCreator;
import com.project.vivareal.core.net.responses.LeadErrorResponse;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;

import retrofit.RetrofitError;

public class LeadJob extends BaseJob {

    public Lead lead;
    public String propertyJson;
    public ScreenOption screenSource;
    public String phoneCall;
    public String type;
    public String buttonSource;
    public boolean isLastProperty;
    public String preferedContact;
    public boolean isScheduling;
    public Disposable disposable;

    public LeadJob(Lead lead,
            String propertyJson,
            ScreenOption screenSource,
            String phoneCall,
            String type,
            String buttonSource,
            boolean isLastProperty,
            String preferedContact,
            boolean isScheduling) {
        super(getParams());
        this.lead = lead;
        this.propertyJson = propertyJson;
        this.screenSource = screenSource;
        this.phoneCall = phoneCall;
        this.type = type;
        this.buttonSource = buttonSource;
        this.isLastProperty = isLastProperty;
        this.preferedContact = preferedContact;
        this.isScheduling = isScheduling;
    }

    /**
     * Gives the job the largest priority and requires network. It asks the queue to persist the
     * job, except when the app runs as an Instant App.
     */
    public static Params getParams() {
        Params params = new Params(Integer.MAX_VALUE);
        params.requireNetwork();
        if (!InstantApps.isInstantApp(VivaApplicationProxy.INSTANCE.getContextInstance())) {
            params.persist();
        }
        return params;
    }

    private void sendErrorEvent(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) throwable;
            // A 400 response is read as a validation error: its body is parsed into
            // LeadErrorResponse and sent with the event, and analytics records a fixed reason.
            if (retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 400) {
                LeadErrorResponse errorResponse = (LeadErrorResponse) retrofitError.getBodyAs(LeadErrorResponse.class);
                EventBus.getDefault().post(new LeadValidationErrorEvent(errorResponse));
                VivaApplicationProxy.INSTANCE.getAnalyticsManagerInstance().failedSendingLead("Invalid Email", screenSource.name());
                return;
            }
        }
        // Every other failure posts the event with a null response and logs the throwable's own
        // message.
        EventBus.getDefault().post(new LeadValidationErrorEvent(null));
        VivaApplicationProxy.INSTANCE.getAnalyticsManagerInstance().failedSendingLead(throwable.getMessage(), screenSource.name());
    }

    /**
     * Runs on the main thread once the server returns the new lead id. The LeadSentEvent goes out
     * first, so listeners hear of the success even if the analytics steps below throw.
     */
    private void sendSuccessEvent(String id, Lead lead) {
        EventBus.getDefault().post(new LeadSentEvent());

        try {
            Gson gson = new Gson();
            // The listing was stored as JSON in the constructor and is parsed back here only for
            // analytics.
            Property property = gson.fromJson(propertyJson, Property.class);

            // The id is written into the lead before both analytics calls so that they report it.
            lead.setId(id);

            LeadClickedExtKt.sendLeadClicked(
                    VivaApplicationProxy.getAnalytics(),
                    property,
                    lead,
                    screenSource,
                    throwable -> {
                        ErrorHandler.INSTANCE.recordException(throwable);
                        return null;
                    });

            VivaApplicationProxy.INSTANCE.getAnalyticsManagerInstance().userSendsLeadFromProperty(property,
                    screenSource,
                    phoneCall,
                    type,
                    buttonSource,
                    isLastProperty,
                    preferedContact,
                    isScheduling,
                    id,
                    lead);
        } catch (Exception e) {
            // Failures in parsing or analytics are recorded and swallowed; they do not undo the
            // success already posted.
            ErrorHandler.INSTANCE.recordException(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onAdded() {
        Log.d("LeadJob", "onAdded()");
    }

    @Override
    public void onRun() throws JSONException {
        Log.d("LeadJob", "onRun()");
        // The lead goes through JSONCreator to a string and then into a Gson JsonObject. That
        // object is passed to the interactor with the lowercased listing type and the lead's
        // reference.
        Gson gson = new Gson();
        JsonObject object = gson.fromJson(
                JSONCreator.createLeads(lead),
                JsonObject.class);

        // The call is asynchronous, so onRun returns as soon as it has subscribed. A failed send
        // goes to sendErrorEvent instead of being thrown, so BaseJob's retry policy never sees it.
        // The Disposable is kept for onCancel.
        disposable = VivaApplicationProxy.getAldoSendLeadInteractor().execute(
                object,
                lead.getListingType().toLowerCase(),
                lead.getReference())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        id -> sendSuccessEvent(id, lead),
                        this::sendErrorEvent
                );
    }

    @Override
    public void onCancel() {
        Log.d("LeadJob", "onCancel()");
        // Null when onRun never ran, in which case there is nothing to dispose.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
