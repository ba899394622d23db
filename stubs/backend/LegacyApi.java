/*
 * Part of the replacement server (see Backend): the back ends that only the app's legacy Retrofit 1
 * services call — the NPS API (scores the users give) and the chat-token API (a token per user for
 * the chat).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

final class LegacyApi {

    private LegacyApi() {
    }

    static void register(Backend backend) {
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
