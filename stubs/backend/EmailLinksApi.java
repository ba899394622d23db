/*
 * Part of the replacement server (see Backend): the push-marketing vendor's e-mail link host. A
 * tracked link (/pub/pcc or /pub/pacc, its "id" in the query) answers, as JSON, the app link and
 * the web link it stands for, from the data file's "email_links"; an unknown link is 404. A tracked
 * click link (/c/{id}) answers a redirect to that web link.
 */
package backend;

import com.google.gson.JsonObject;

final class EmailLinksApi {

    private EmailLinksApi() {
    }

    static void register(Backend backend) {
        Router.Handler resolve = r -> {
            JsonObject links = backend.data.getAsJsonObject("email_links");
            String id = r.query.get("id");
            if (links == null || id == null || !links.has(id)) {
                return Response.status(404, "unknown link");
            }
            return Response.json(links.get(id));
        };
        Router.Handler redirect = r -> {
            JsonObject links = backend.data.getAsJsonObject("email_links");
            String id = r.params.get("id");
            if (links == null || !links.has(id)) {
                return Response.status(404, "unknown link");
            }
            return Response.status(302, "").header("Location", links.getAsJsonObject(id).get("webLinkUrl").getAsString());
        };
        backend.host("email-links.example").on("GET", "/pub/pcc", resolve).on("GET", "/pub/pacc", resolve)
                .on("GET", "/c/{id}", redirect);
    }
}
