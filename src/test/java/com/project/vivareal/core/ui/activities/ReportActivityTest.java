/*
 * Opens ReportActivity with a property extra, picks a problem on the spinner, types a comment, and
 * sends. It then waits for the report to appear among the tracking events the test server
 * received. The event helper reads those under the backend.data monitor. A second test recreates
 * the activity before using it and checks that it still holds one fragment and can send.
 */
package com.project.vivareal.core.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalderex.core.ServerTest;
import com.project.vivareal.core.R;
import com.project.vivareal.pojos.Property;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Reporting an ad, as the details screen's report action opens it. */
public class ReportActivityTest extends ServerTest {

    @Test
    public void aProblemAndTextChosenOnTheFormReachTheServer() throws InterruptedException {
        Property property = new Property();
        property.setPropertyId("1012");
        // The id and account become property_id and advertiser_id in the sent event.
        property.setAccount("a1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("extra_property", property);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        Spinner problems = report.findViewById(R.id.spinner_report_problem);
        // Send stays disabled until a problem is picked, and picking position 2 enables it.
        assertFalse(report.findViewById(R.id.btn_send_report).isEnabled());
        problems.setSelection(2);
        await(() -> report.findViewById(R.id.btn_send_report).isEnabled());
        report.<EditText>findViewById(R.id.et_report_offer).setText("O preço no anúncio é de outro imóvel");
        report.findViewById(R.id.btn_send_report).performClick();
        // The screen finishes right after the click, while the event reaches the server later.
        assertTrue(report.isFinishing());

        // The click-stream sends what it holds every 15 s.
        JsonObject[] sent = new JsonObject[1];
        // A one-element array lets the loop condition store the result. The loop runs up to 20 s,
        // longer than the 15 s send period, idling the looper and sleeping 50 ms per pass. If
        // nothing arrives, sent[0] stays null and the next line fails the test.
        for (long end = System.currentTimeMillis() + 20_000; (sent[0] = event("SendReportOffer")) == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("1012", sent[0].get("property_id").getAsString());
        assertEquals("a1", sent[0].get("advertiser_id").getAsString());
        // The issue sent is the spinner's item at the chosen position.
        assertEquals(problems.getItemAtPosition(2), sent[0].get("issue").getAsString());
        assertEquals("O preço no anúncio é de outro imóvel", sent[0].get("comment").getAsString());
        assertTrue(sent[0].get("has_comment").getAsBoolean());
    }

    /** The form survives its screen being recreated (rotation, process restore) and still sends. */
    @Test
    public void aRecreatedScreenShowsOneFormThatStillSends() {
        Property property = new Property();
        property.setPropertyId("1012");
        property.setAccount("a1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("extra_property", property);
        // The activity is set up and then recreated, and get returns the new instance.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().recreate().get();

        // Exactly one fragment after recreation, so the form was not added a second time.
        assertEquals(1, report.getSupportFragmentManager().getFragments().size());
        report.<Spinner>findViewById(R.id.spinner_report_problem).setSelection(2);
        await(() -> report.findViewById(R.id.btn_send_report).isEnabled());
        report.findViewById(R.id.btn_send_report).performClick();
        assertTrue(report.isFinishing());
    }

    /** The attributes of the first event of that name the server's tracking endpoint holds, or null. */
    private static JsonObject event(String name) {
        synchronized (backend.data) {
            JsonArray events = backend.data.getAsJsonArray("tracking_events");
            for (JsonElement e : events == null ? new JsonArray() : events) {
                if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                    return e.getAsJsonObject().getAsJsonObject("attributes");
                }
            }
            return null;
        }
    }
}
