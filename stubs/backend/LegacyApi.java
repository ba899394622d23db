/*
 * Part of the replacement server (see Backend): what only the app's legacy Retrofit 1 services call —
 * the NPS API (scores the users give), the chat-token API (a token per user for the chat), the
 * listing API's list of the leads a user sent (with their listings) and the location of a web
 * link's path (e.g. "sp/sao-paulo/zona-oeste/pinheiros") found among the listings' addresses.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class LegacyApi {

    private LegacyApi() {
    }

    private static final String[] PLACE_FIELDS = {"stateAbbreviation", "state", "city", "zone", "neighborhood", "street"};

    static void register(Backend backend, AccountApi accounts, GlueApi glue) {
        backend.host("glue-api.example").on("GET", "/v2/leads", r -> accounts.withUser(r, user -> {
            JsonArray items = new JsonArray();
            for (JsonElement element : list(backend, "leads")) {
                JsonObject lead = element.getAsJsonObject();
                JsonObject listing = glue.listing(GlueApi.text(lead, "listingId"));
                if (listing != null && GlueApi.text(user, "uuid").equals(GlueApi.text(lead, "user"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("traceId", GlueApi.text(lead, "id"));
                    item.addProperty("createdAt", GlueApi.text(lead, "createdAt"));
                    item.add("listing", glue.response(listing));
                    items.add(item);
                }
            }
            return Response.json(GlueApi.wrap("items", items));
        }));
        backend.host("api.example").on("GET", "/api/1.0/locations/{where}", r -> location(glue, r.query.getOrDefault("path", "")));
        backend.host("nps-api.example").on("POST", "/v1/nps", r -> {
            JsonObject nps = r.json().getAsJsonObject();
            if (!nps.has("score") || nps.get("score").getAsInt() < 0 || nps.get("score").getAsInt() > 10) {
                return Response.status(400, "score must be 0 to 10");
            }
            synchronized (backend.data) {
                list(backend, "nps").add(nps);
            }
            return Response.status(201, "");
        });
        backend.host("chat-token-api.example").on("GET", "/v1/token/{uuid}", r -> {
            String uuid = r.params.get("uuid");
            synchronized (backend.data) {
                JsonObject tokens = object(backend, "chatTokens");
                if (!tokens.has(uuid)) {
                    tokens.addProperty(uuid, UUID.randomUUID().toString());
                }
                return Response.json(tokens.get(uuid).getAsString());
            }
        });
    }

    /** The place every segment of the path names (state, city, zone, neighbourhood or street), at the middle of its listings. */
    private static Response location(GlueApi glue, String path) {
        String[] segments = path.replaceAll("^/+|/+$", "").split("/");
        List<JsonObject> points = new ArrayList<>();
        String name = null;
        for (JsonObject listing : glue.listings()) {
            JsonObject address = listing.getAsJsonObject("address");
            String last = null;
            boolean all = true;
            for (String segment : segments) {
                String found = null;
                for (String field : PLACE_FIELDS) {
                    if (!segment.isEmpty() && slug(GlueApi.text(address, field)).equals(segment)) {
                        found = GlueApi.text(address, field);
                    }
                }
                all &= found != null;
                last = found;
            }
            if (all && address.has("point")) {
                points.add(address.getAsJsonObject("point"));
                name = last;
            }
        }
        if (points.isEmpty()) {
            return Response.status(404, "no place at " + path);
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("location", name);
        filter.addProperty("latitude", points.stream().mapToDouble(p -> p.get("lat").getAsDouble()).average().getAsDouble());
        filter.addProperty("longitude", points.stream().mapToDouble(p -> p.get("lon").getAsDouble()).average().getAsDouble());
        return Response.json(filter);
    }

    /** "Zona Oeste" → "zona-oeste", "São Paulo" → "sao-paulo". */
    static String slug(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase()
                .replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    static JsonArray list(Backend backend, String key) {
        if (!backend.data.has(key)) {
            backend.data.add(key, new JsonArray());
        }
        return backend.data.getAsJsonArray(key);
    }

    static JsonObject object(Backend backend, String key) {
        if (!backend.data.has(key)) {
            backend.data.add(key, new JsonObject());
        }
        return backend.data.getAsJsonObject(key);
    }
}
