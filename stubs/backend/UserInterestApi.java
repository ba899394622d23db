/*
 * Part of the replacement server (see Backend): the user-interest back end
 * (user-interest-api.example). Keeps each user's favourite listings in the account's "favorites".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;

final class UserInterestApi {

    private final AccountApi accounts;
    private final GlueApi glue;

    UserInterestApi(AccountApi accounts, GlueApi glue) {
        this.accounts = accounts;
        this.glue = glue;
    }

    void register(Router router) {
        router.on("GET", "/v1/favorites", r -> accounts.withUser(r, user -> Response.json(GlueApi.wrap("items", favorites(user)))))
                .on("POST", "/v1/favorites", r -> accounts.withUser(r, user -> add(user, r.json().getAsJsonObject())))
                .on("DELETE", "/v1/favorites/{id}", r -> accounts.withUser(r, user -> remove(user, r.params.get("id"))));
    }

    private static JsonArray favorites(JsonObject user) {
        if (!user.has("favorites")) {
            user.add("favorites", new JsonArray());
        }
        return user.getAsJsonArray("favorites");
    }

    private Response add(JsonObject user, JsonObject body) {
        String id = GlueApi.text(body.getAsJsonObject("listing"), "id");
        if (glue.listing(id) == null) {
            return Response.status(404, "no listing " + id);
        }
        if (index(user, id) < 0) {
            JsonObject favorite = body.deepCopy();
            favorite.addProperty("createdAt", Instant.now().toString());
            favorites(user).add(favorite);
        }
        return Response.status(201, "");
    }

    private static Response remove(JsonObject user, String id) {
        int index = index(user, id);
        if (index < 0) {
            return Response.status(404, "not a favourite: " + id);
        }
        favorites(user).remove(index);
        return Response.status(204, "");
    }

    private static int index(JsonObject user, String id) {
        JsonArray favorites = favorites(user);
        for (int i = 0; i < favorites.size(); i++) {
            JsonElement listing = favorites.get(i).getAsJsonObject().get("listing");
            if (id.equals(GlueApi.text(listing.getAsJsonObject(), "id"))) {
                return i;
            }
        }
        return -1;
    }
}
