/*
 * Part of the replacement server (see Backend): the click-stream tracking back end. It takes one
 * event a call as JSON, checks that it names itself and its application, and keeps it in the
 * server's data under "tracking_events", in the order received.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class TrackingApi {

    private TrackingApi() {
    }

    static void register(Backend backend) {
        backend.host("tracking.brand-a.example").on("POST", "/v2/events", r -> receive(backend, r));
    }

    private static Response receive(Backend backend, Request request) {
        JsonElement body = request.json();
        if (body == null || !body.isJsonObject()) {
            return Response.status(400, "an event is a JSON object");
        }
        JsonObject event = body.getAsJsonObject();
        for (String field : new String[]{"name", "application", "anonymous_id"}) {
            if (!event.has(field)) {
                return Response.status(400, "missing " + field);
            }
        }
        synchronized (backend.data) {
            if (!backend.data.has("tracking_events")) {
                backend.data.add("tracking_events", new JsonArray());
            }
            backend.data.getAsJsonArray("tracking_events").add(event);
        }
        return Response.status(202, "");
    }
}
