/*
 * Part of the replacement server (see Backend): the lead back end (api-aldo.example). A lead is a
 * contact for one listing; it is kept in data "leads" (with the sender's account, device CUID and
 * User-Agent) and named in the answer's Lead-Id header. Version 1 requests must be signed: header
 * X-Client names a client of data "clients", X-Signature is the HMAC-SHA256 (hex) of the body
 * with that client's secret.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class AldoApi {

    private final JsonObject data;
    private final AccountApi accounts;
    private final GlueApi glue;

    AldoApi(JsonObject data, AccountApi accounts, GlueApi glue) {
        this.data = data;
        this.accounts = accounts;
        this.glue = glue;
    }

    void register(Router router) {
        router.on("POST", "/v2/leads", r -> lead(r, r.query.getOrDefault("listingId", ""), r.query.get("listingType"), 2))
                .on("POST", "/v1/leads/{listingType}/{reference}", r -> signed(r)
                        ? lead(r, r.params.get("reference"), r.params.get("listingType"), 1)
                        : Response.status(401, "bad signature"));
    }

    private boolean signed(Request r) throws Exception {
        String client = r.header("X-Client");
        String signature = r.header("X-Signature");
        if (client == null || signature == null || !data.getAsJsonObject("clients").has(client)) {
            return false;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(data.getAsJsonObject("clients").get(client).getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder expected = new StringBuilder();
        for (byte b : mac.doFinal(r.body.getBytes(StandardCharsets.UTF_8))) {
            expected.append(String.format("%02x", b));
        }
        return MessageDigest.isEqual(expected.toString().getBytes(StandardCharsets.UTF_8), signature.getBytes(StandardCharsets.UTF_8));
    }

    private Response lead(Request r, String listingId, String listingType, int version) {
        JsonObject listing = glue.listing(listingId);
        if (listing == null) {
            return Response.status(404, "no listing " + listingId);
        }
        JsonObject body = r.json().getAsJsonObject();
        if (GlueApi.text(body, "email").isEmpty() && GlueApi.text(body, "phone").isEmpty()) {
            return AccountApi.error(400, "error", "An email or a phone is needed");
        }
        JsonObject user = accounts.user(r);
        JsonObject lead = new JsonObject();
        lead.addProperty("id", UUID.randomUUID().toString());
        lead.addProperty("version", version);
        lead.addProperty("listingId", GlueApi.text(listing, "id"));
        lead.addProperty("listingType", listingType);
        lead.addProperty("portal", r.query.get("portal"));
        lead.addProperty("domain", r.header("x-domain"));
        lead.addProperty("user", user == null ? null : GlueApi.text(user, "uuid"));
        lead.addProperty("cuid", r.header("X-Cuid"));
        lead.addProperty("userAgent", r.header("User-Agent"));
        lead.addProperty("createdAt", Instant.now().toString());
        lead.add("body", body);
        synchronized (data) {
            if (!data.has("leads")) {
                data.add("leads", new JsonArray());
            }
            data.getAsJsonArray("leads").add(lead);
        }
        return Response.status(201, "").header("Lead-Id", GlueApi.text(lead, "id"));
    }
}
