/*
 * Part of the replacement server (see Backend): Firebase Remote Config's fetch
 * (firebaseremoteconfig.googleapis.com), which the remote config stand-in asks. It answers the
 * values that the data file's "remoteConfig" holds, as the service answers with a project's
 * published values; changing them there changes what the app fetches next, without a rebuild.
 */
package backend;

import com.google.gson.JsonObject;

final class RemoteConfigApi {

    private RemoteConfigApi() {
    }

    static void register(Backend backend) {
        backend.host("firebaseremoteconfig.googleapis.com").on("POST", "/v1/projects/{project}/namespaces/firebase:fetch", r -> {
            JsonObject answer = new JsonObject();
            answer.add("entries", backend.data.get("remoteConfig"));
            answer.addProperty("state", "UPDATE");
            return Response.json(answer);
        });
    }
}
