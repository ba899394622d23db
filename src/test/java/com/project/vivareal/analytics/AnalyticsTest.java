/*
 * Checks that analytics events arrive in the tracking_events list of ServerTest's server, whether
 * sent through the Koin-provided facade or through the legacy manager. awaitEvent() is the shared
 * probe, also used by AnalyticsOfflineTest with its own server. It idles the main looper in 50 ms
 * steps and scans the stored events for a matching name and attribute, so sending code queued on
 * the main looper runs while the test waits. It returns null on timeout, and a short timeout is
 * also used to show that an event never arrived.
 */
package com.project.vivareal.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalderex.core.ServerTest;
import com.jalderex.madmetrics.events.consumers.account.LoginEmailEvent;
import com.jalderex.madmetrics.events.consumers.account.LoginFacebookEvent;
import com.jalderex.madmetrics.events.consumers.account.LoginGoogleEvent;
import com.project.vivareal.R;
import com.project.vivareal.activity.ForgotPasswordActivity;
import com.project.vivareal.analytics.providers.Provider;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;

import org.junit.Test;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;

import java.util.List;

import backend.Backend;

/** Events of the facade and of the legacy analytics reach the replacement server's tracking endpoint. */
public class AnalyticsTest extends ServerTest {

    /** Lets the main looper run until the server holds an event of that name with that value, or the time is up (null). */
    static JsonObject awaitEvent(Backend backend, String name, String key, String value, long millis) throws InterruptedException {
        // Each round idles the looper, scans, then sleeps 50 ms, so 5000 ms allows about 100
        // rounds; a millis of zero or less returns null at once without idling.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            // The scan holds the data object's lock, so it pairs with any writer that locks the
            // same object; the array is read fresh each round.
            synchronized (backend.data) {
                JsonArray events = backend.data.getAsJsonArray("tracking_events");
                // A missing array ends this round's scan without error.
                for (int i = 0; events != null && i < events.size(); i++) {
                    JsonObject event = events.get(i).getAsJsonObject();
                    JsonObject attributes = event.getAsJsonObject("attributes");
                    // An event matches by name and by one attribute's string value; events with no
                    // attributes object are skipped.
                    if (name.equals(event.get("name").getAsString()) && attributes != null && attributes.has(key)
                            && value.equals(attributes.get(key).getAsString())) {
                        return event;
                    }
                }
            }
        }
        // Null signals a timeout; callers either assert the result non-null or, with a short
        // timeout, assert it null.
        return null;
    }

    @Test
    public void anEventSentThroughTheFacadeReachesTheTrackingEndpointWithItsFields() throws Exception {
        Analytics analytics = KoinJavaComponent.get(Analytics.class);
        // The user id set first must show up as the event's user_id field.
        analytics.setUserId("user-42");
        analytics.sendEvent(new LoginEmailEvent(), null);

        // Looking up by type EMAIL picks this login among the other events the shared server may
        // hold.
        JsonObject event = awaitEvent(backend, "Login", "type", "EMAIL", 5000);
        assertEquals("CLICK", event.get("type").getAsString());
        assertEquals("user-42", event.get("user_id").getAsString());
        assertEquals("VIVAREAL", event.get("application").getAsString());
        assertEquals("ANDROID", event.get("platform").getAsString());
        assertEquals("ACCOUNT_PAGE", event.get("page_category").getAsString());
        assertTrue(event.getAsJsonObject("attributes").get("status").getAsBoolean());
        assertFalse(event.get("anonymous_id").getAsString().isEmpty());
    }

    /** The providers named with an event choose where it goes: naming the click-stream (the main provider) leaves it out, naming only Google Analytics does not. */
    @Test
    public void anEventNamingTheClickStreamSkipsItWhileOneNamingGoogleAnalyticsReachesIt() throws Exception {
        Analytics analytics = KoinJavaComponent.get(Analytics.class);
        analytics.sendEvent(new LoginFacebookEvent(), List.of(Provider.CLICKSTREAM_PROVIDER));
        analytics.sendEvent(new LoginGoogleEvent(), List.of(Provider.GOOGLE_ANALYTICS));

        // The FACEBOOK check runs only after the GOOGLE event has arrived, so its 100 ms window
        // starts after both sends.
        assertNotNull(awaitEvent(backend, "Login", "type", "GOOGLE", 5000));
        assertNull(awaitEvent(backend, "Login", "type", "FACEBOOK", 100));
    }

    @Test
    public void aLegacyEventReachesTheTrackingEndpointWithItsBuiltProperties() throws Exception {
        // The legacy manager is reached through getInstance rather than Koin; its event must carry
        // the two sources passed in plus the header and logged properties it adds.
        AnalyticsManager.getInstance().filterButtonClicked("listScreen", "fab");

        JsonObject attributes = awaitEvent(backend, "Filter Button Clicked", "buttonSource", "fab", 5000).getAsJsonObject("attributes");
        assertEquals("listScreen", attributes.get("screenSource").getAsString());
        assertEquals("filterScreen", attributes.get("header").getAsString());
        // No login happens in this test, so logged must read no.
        assertEquals("no", attributes.get("logged").getAsString());
    }

    /** Opening the screen lets the first tick go out; the click's event leaves on the next one, 15 s later. */
    @Test
    public void anEventSentFromAScreenReachesTheTrackingEndpoint() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.<TextInputLayout>findViewById(R.id.wrap_email).getEditText().setText("ana@example.com");
        // The handler is called directly with a null view after the email is typed; 30000 ms is
        // twice the 15 s tick spacing, leaving room for the event to miss one tick.
        forgot.onButtonForgotPasswordClicked(null);

        JsonObject event = awaitEvent(backend, "Forgot Password", "instantApp", "false", 30000);
        assertEquals("ANDROID", event.get("platform").getAsString());
    }
}
