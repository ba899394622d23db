/*
 * Sends a lead through SendAldoLeadInteractor and checks the record the server keeps: the returned
 * id, the message with its line break turned into <br>, consent version v2, the device's CUID and
 * the app's user agent. It then sends a v1 lead with the same body and checks that the server
 * refuses one without an email.
 */
package com.jalderex.core.domain.interactor.events;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.interactor.common.GetCUIDInteractor;

import org.junit.Test;

import retrofit2.HttpException;

public class LeadTest extends ServerTest {

    @Test
    public void sendsLeadsWithTheDeviceAndConsentAndSignedV1Leads() {
        JsonObject body = new JsonObject();
        body.addProperty("name", "Eva");
        body.addProperty("email", "eva@example.com");
        // The Java literal holds a backslash followed by n, not a newline, and the stored message
        // has <br> in its place.
        body.addProperty("message", "Olá\\nquero visitar");
        String id = get(SendAldoLeadInteractor.class).execute(body, true, "USED", "1003").blockingGet();

        // The server starts once per test class, so the first lead this class sends is at index 0.
        JsonObject lead = backend.data.getAsJsonArray("leads").get(0).getAsJsonObject();
        assertEquals(id, lead.get("id").getAsString());
        assertEquals("Olá<br>quero visitar", lead.getAsJsonObject("body").get("message").getAsString());
        assertEquals("v2", lead.getAsJsonObject("body").getAsJsonObject("privacyTermsOptIn").get("version").getAsString());
        assertEquals(get(GetCUIDInteractor.class).execute(), lead.get("cuid").getAsString());
        assertEquals("vivareal-app-android-1.0", lead.get("userAgent").getAsString());

        String v1 = get(SendAldoV1LeadInteractor.class).execute(body, "USED", "VR0003").blockingGet();
        assertEquals(v1, backend.data.getAsJsonArray("leads").get(1).getAsJsonObject().get("id").getAsString());
        // body is the same object sent above; with its email removed, the server answers 400, and
        // error() returns that HttpException.
        body.remove("email");
        assertEquals(400, ((HttpException) error(get(SendAldoV1LeadInteractor.class).execute(body, "USED", "VR0003"))).code());
    }
}
