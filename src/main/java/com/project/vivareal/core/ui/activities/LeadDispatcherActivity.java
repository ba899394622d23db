/*
 * Starts sending one lead when first created, waits on EventBus for the outcome, then finishes
 * with a result for its caller. launch packs the lead, the listing and the tracking options into
 * extras and starts the activity for result. onCreate hands these to SendLeadsTask, and the two
 * onEventMainThread handlers turn LeadSentEvent or LeadValidationErrorEvent into the result. A
 * recreated instance registers again but does not send again.
 */
package com.project.vivareal.core.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.project.vivareal.core.R;
import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.common.events.LeadSentEvent;
import com.project.vivareal.core.common.events.LeadValidationErrorEvent;
import com.project.vivareal.core.data.ContactedRepository;
import com.project.vivareal.core.enums.PreferredContact;
import com.project.vivareal.core.tasks.SendLeadsTask;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Sends one lead (through SendLeadsTask and its LeadJob) while showing that it is being sent, then
 * answers its caller (request 9191): RESULT_OK once the server took it (the listing is then
 * contacted), 400 with the server's "errors" when it refused the lead's fields.
 */
public class LeadDispatcherActivity extends AppCompatActivity {

    /**
     * Callers match this against the request code in onActivityResult.
     */
    public static final int REQUEST_CODE = 9191;
    /**
     * Result code sent with the "errors" extra when the server listed invalid fields.
     */
    public static final int RESULT_INVALID = 400;
    public static final String EXTRA_LEAD = "LeadDispatcherActivity.Lead";
    public static final String EXTRA_PROPERTY = "LeadDispatcherActivity.Property";

    public Property property;

    public static void launch(Activity activity, Lead lead, Property property, int x, int y,
                              ScreenOption screenSource, String phoneCall, String type, String buttonSource,
                              boolean isScheduling) {
        // Shorter form that never opens similar listings after sending.
        launch(activity, lead, property, x, y, false, screenSource, phoneCall, type, buttonSource, isScheduling);
    }

    /** x and y: where the user touched, the origin of the sending animation. */
    public static void launch(Activity activity, Lead lead, Property property, int x, int y, boolean findSimilar,
                              ScreenOption screenSource, String phoneCall, String type, String buttonSource,
                              boolean isScheduling) {
        // Apart from the two constants, the extra keys are plain literals. onCreate and the event
        // handlers read them back by the same names.
        Intent intent = new Intent(activity, LeadDispatcherActivity.class)
                .putExtra(EXTRA_LEAD, lead)
                .putExtra(EXTRA_PROPERTY, property)
                .putExtra("x", x)
                .putExtra("y", y)
                .putExtra("findSimilar", findSimilar)
                .putExtra("screenSource", screenSource)
                .putExtra("phoneCall", phoneCall)
                .putExtra("type", type)
                .putExtra("buttonSource", buttonSource)
                .putExtra("isScheduling", isScheduling);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_dispatcher);
        EventBus.getDefault().register(this);
        // Read on every creation, including recreation, because the event handlers need the
        // listing.
        property = getIntent().getParcelableExtra(EXTRA_PROPERTY);
        // Only the first creation sends; a recreated activity just waits for the events of the
        // send already started.
        if (savedInstanceState == null) {
            Lead lead = (Lead) getIntent().getSerializableExtra(EXTRA_LEAD);
            // A lead without a preferred contact source is sent as EMAIL.
            PreferredContact contact = lead.getPreferredContactSource() == null ? PreferredContact.EMAIL : lead.getPreferredContactSource();
            new SendLeadsTask(this, property, (ScreenOption) getIntent().getSerializableExtra("screenSource"),
                    getIntent().getStringExtra("phoneCall"), getIntent().getStringExtra("type"),
                    getIntent().getStringExtra("buttonSource"), false, contact.name(),
                    getIntent().getBooleanExtra("isScheduling", false)).sendBackgroundLead(lead);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here keeps the handlers from running on a destroyed instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(LeadSentEvent event) {
        // Once the server has accepted the lead, the listing is marked contacted with the time and
        // stored in the local contacted repository.
        property.setContacted(true);
        property.setContactDate(System.currentTimeMillis());
        KoinJavaComponent.<ContactedRepository>get(ContactedRepository.class).add(property);
        Toast.makeText(this, R.string.label_lead_sent, Toast.LENGTH_SHORT).show();
        // Only when launched with findSimilar true, the similar-listings screen is started with
        // this listing's id before this activity finishes.
        if (getIntent().getBooleanExtra("findSimilar", false)) {
            Bundle extras = new Bundle();
            extras.putString("PropertyId", property.getPropertyId());
            GUIUtils.launchSimilarPropertiesGameActivity(this, extras);
        }
        // The updated listing goes back to the caller so it can show it as contacted.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PROPERTY, property));
        finish();
    }

    public void onEventMainThread(LeadValidationErrorEvent event) {
        // Both the response and its error list must be present. Otherwise the failure is shown as
        // a server error and the result is RESULT_CANCELED.
        if (event.getErrorResponse() != null && event.getErrorResponse().getErrors() != null) {
            // The copy gives putExtra a Serializable list type; the caller reads it under
            // "errors".
            setResult(RESULT_INVALID, new Intent().putExtra("errors", new ArrayList<>(event.getErrorResponse().getErrors())));
        } else {
            Toast.makeText(this, R.string.label_server_error, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
        }
        // Both outcomes end the activity, and the caller tells them apart by the result code.
        finish();
    }
}
