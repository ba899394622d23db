/*
 * Part of the replacement server (see Backend): the account back end (account-api.example).
 * Accounts (data "accounts") keep salted PBKDF2 password hashes; the server issues access and
 * refresh tokens (data "tokens", "refreshTokens"), checks them, and keeps the e-mail confirmation
 * and password reset tokens it would mail (data "emailTokens", "resetTokens"); a reset token is the
 * mailed temporary password: a login with it answers 401 "temporary-password-matches", and it sets
 * the new password (POST /v1/users/password). Token requests (paths under /oauth/) are authorised
 * by the app's client credentials (data "clients").
 * Social sign-in: data "social".<provider>.<access token> is the identity the provider vouches for.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

final class AccountApi {

    static final long ACCESS_SECONDS = 3600;
    static final long EMAIL_TOKEN_SECONDS = 24 * 3600;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject data;

    AccountApi(JsonObject data) {
        this.data = data;
    }

    void register(Router router) {
        router.on("POST", "/v1/oauth/token", this::token)
                .on("GET", "/v1/users/me", r -> withUser(r, u -> Response.json(profile(u))))
                .on("PUT", "/v1/users/me", r -> withUser(r, u -> updateProfile(u, r.json().getAsJsonObject())))
                .on("POST", "/v1/users", this::signUp)
                .on("POST", "/v1/logout", this::logout)
                .on("PUT", "/v1/users/me/password", r -> withUser(r, u -> changePassword(u, r.json().getAsJsonObject())))
                .on("POST", "/v1/users/email-confirmation", this::confirmEmail)
                .on("POST", "/v1/users/password-reset", this::resetPassword)
                .on("POST", "/v1/users/password", this::confirmPassword)
                .on("PUT", "/v1/users/me/privacy-terms-opt-in", r -> withUser(r, u -> consent(u, r.json().getAsJsonObject())))
                .on("POST", "/v1/oauth/{provider}", this::socialLogin)
                .on("POST", "/v1/{provider}/check", this::socialCheck)
                .on("POST", "/v1/oauth/{provider}/email-confirmation", this::socialConfirmation);
    }

    interface UserHandler {
        Response handle(JsonObject user) throws Exception;
    }

    /** The account whose live access token the request carries (Authorization: Bearer), or null. */
    JsonObject user(Request request) {
        String auth = request.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        synchronized (data) {
            JsonObject token = state("tokens").getAsJsonObject(auth.substring(7));
            if (token == null || token.get("expires").getAsLong() < now()) {
                return null;
            }
            return account("uuid", token.get("uuid").getAsString());
        }
    }

    Response withUser(Request request, UserHandler handler) throws Exception {
        JsonObject user = user(request);
        if (user == null) {
            return error(401, "description", "Invalid or expired access token");
        }
        synchronized (data) {
            return handler.handle(user);
        }
    }

    private Response token(Request request) {
        if (!clientAuthorised(request)) {
            return error(401, "description", "Bad client credentials");
        }
        Map<String, String> form = request.form();
        String grant = form.getOrDefault("grant_type", request.query.get("grant_type"));
        synchronized (data) {
            if ("refresh_token".equals(grant)) {
                JsonElement uuid = state("refreshTokens").remove(form.getOrDefault("refresh_token", ""));
                return uuid == null ? error(401, "description", "Invalid refresh token") : session(uuid.getAsString());
            }
            if (!"password".equals(grant)) {
                return error(400, "description", "Unsupported grant type");
            }
            JsonObject account = account("email", form.getOrDefault("username", ""));
            JsonElement mailed = state("resetTokens").get(form.getOrDefault("password", ""));
            if (account != null && mailed != null && uuidOf(mailed).equals(account.get("uuid").getAsString())
                    && mailed.getAsJsonObject().get("expires").getAsLong() >= now()) {
                return error(401, "description", "Signed in with a mailed temporary password (temporary-password-matches)");
            }
            if (account == null || !account.has("password")
                    || !hash(form.getOrDefault("password", ""), account.get("salt").getAsString()).equals(account.get("password").getAsString())) {
                return error(400, "description", "Bad credentials");
            }
            if (!account.get("verified").getAsBoolean()) {
                return error(401, "description", "User email not verified");
            }
            return session(account.get("uuid").getAsString());
        }
    }

    private Response signUp(Request request) {
        JsonObject body = request.json().getAsJsonObject();
        String email = string(body, "email");
        String password = string(body, "password");
        if (string(body, "name").isEmpty() || !email.contains("@") || password.length() < 6) {
            return error(422, "error", "Invalid name, email or password");
        }
        synchronized (data) {
            if (account("email", email) != null) {
                return error(400, "error", "Email already registered");
            }
            JsonObject account = new JsonObject();
            account.addProperty("uuid", UUID.randomUUID().toString());
            account.addProperty("name", string(body, "name"));
            account.addProperty("email", email);
            account.addProperty("verified", false);
            setPassword(account, password);
            account.add("phones", new JsonArray());
            account.add("privacyTermsOptIns", body.get("privacyTermsOptIn"));
            account.addProperty("portal", request.header("X-Portal"));
            data.getAsJsonArray("accounts").add(account);
            mailToken("emailTokens", account);
            return Response.status(201, "");
        }
    }

    private Response logout(Request request) {
        JsonObject user = user(request);
        if (user == null) {
            return error(401, "description", "Invalid or expired access token");
        }
        synchronized (data) {
            String uuid = user.get("uuid").getAsString();
            for (String name : new String[]{"tokens", "refreshTokens"}) {
                state(name).entrySet().removeIf(e -> uuid.equals(uuidOf(e.getValue())));
            }
            return Response.status(200, "");
        }
    }

    private Response updateProfile(JsonObject user, JsonObject body) {
        if (body.has("name") && !string(body, "name").isEmpty()) {
            user.addProperty("name", string(body, "name"));
        }
        if (body.has("phones")) {
            user.add("phones", body.get("phones"));
        }
        return Response.json(profile(user));
    }

    private Response changePassword(JsonObject user, JsonObject body) {
        if (!hash(string(body, "oldPassword"), user.get("salt").getAsString()).equals(user.get("password").getAsString())) {
            return error(403, "error", "Current password is invalid");
        }
        if (string(body, "newPassword").length() < 6) {
            return error(422, "error", "Password too short");
        }
        setPassword(user, string(body, "newPassword"));
        return Response.status(200, "");
    }

    private Response confirmEmail(Request request) {
        synchronized (data) {
            JsonObject account = redeem("emailTokens", string(request.json().getAsJsonObject(), "token"));
            if (account == null) {
                return error(403, "error", "Expired or unknown token");
            }
            account.addProperty("verified", true);
            return Response.status(200, "");
        }
    }

    private Response resetPassword(Request request) {
        synchronized (data) {
            JsonObject account = account("email", string(request.json().getAsJsonObject(), "email"));
            if (account == null) {
                return error(404, "error", "Unknown email");
            }
            mailToken("resetTokens", account);
            return Response.status(200, "");
        }
    }

    private Response confirmPassword(Request request) {
        JsonObject body = request.json().getAsJsonObject();
        if (string(body, "password").length() < 6) {
            return error(422, "error", "Password too short");
        }
        synchronized (data) {
            JsonObject account = redeem("resetTokens", string(body, "token"));
            if (account == null) {
                return error(403, "error", "Expired or unknown token");
            }
            setPassword(account, string(body, "password"));
            return Response.status(200, "");
        }
    }

    private Response consent(JsonObject user, JsonObject body) {
        JsonObject optIns = new JsonObject();
        optIns.addProperty("accepted", body.get("accepted").getAsBoolean());
        optIns.addProperty("version", string(body, "version"));
        user.add("privacyTermsOptIns", optIns);
        return Response.status(200, "");
    }

    /** A social login: the provider's identity must be linked to an account. */
    private Response socialLogin(Request request) {
        if (!clientAuthorised(request)) {
            return error(401, "description", "Bad client credentials");
        }
        synchronized (data) {
            JsonObject account = socialAccount(request);
            return account == null ? error(404, "error", "No account for this identity")
                    : session(account.get("uuid").getAsString());
        }
    }

    private Response socialCheck(Request request) {
        synchronized (data) {
            JsonObject account = socialAccount(request);
            if (account == null) {
                return error(404, "error", "No account for this identity");
            }
            return account.get("verified").getAsBoolean() ? Response.status(200, "") : error(422, "error", "Email not verified");
        }
    }

    /** Links the provider's identity to the account of the e-mail given, made if none, and logs it in. */
    private Response socialConfirmation(Request request) {
        if (!clientAuthorised(request)) {
            return error(401, "description", "Bad client credentials");
        }
        String provider = request.params.get("provider");
        synchronized (data) {
            JsonObject identity = identity(provider, string(request.json().getAsJsonObject(), "access_token"));
            String email = string(request.json().getAsJsonObject(), "email");
            if (identity == null || !email.contains("@")) {
                return error(400, "error", "Invalid identity or email");
            }
            JsonObject account = account("email", email);
            if (account == null) {
                account = new JsonObject();
                account.addProperty("uuid", UUID.randomUUID().toString());
                account.addProperty("name", string(identity, "name"));
                account.addProperty("email", email);
                account.addProperty("verified", email.equalsIgnoreCase(string(identity, "email")));
                account.add("phones", new JsonArray());
                data.getAsJsonArray("accounts").add(account);
            }
            account.addProperty(provider + "Id", string(identity, "id"));
            return session(account.get("uuid").getAsString());
        }
    }

    private JsonObject socialAccount(Request request) {
        String provider = request.params.get("provider");
        JsonObject identity = identity(provider, string(request.json().getAsJsonObject(), "access_token"));
        return identity == null ? null : account(provider + "Id", string(identity, "id"));
    }

    private JsonObject identity(String provider, String accessToken) {
        JsonObject tokens = data.getAsJsonObject("social").getAsJsonObject(provider);
        return tokens == null ? null : tokens.getAsJsonObject(accessToken);
    }

    private boolean clientAuthorised(Request request) {
        String auth = request.header("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return false;
        }
        String[] pair = new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8).split(":", 2);
        JsonElement secret = data.getAsJsonObject("clients").get(pair[0]);
        return pair.length == 2 && secret != null && secret.getAsString().equals(pair[1]);
    }

    private Response session(String uuid) {
        String access = randomToken();
        String refresh = randomToken();
        JsonObject token = new JsonObject();
        token.addProperty("uuid", uuid);
        token.addProperty("expires", now() + ACCESS_SECONDS);
        state("tokens").add(access, token);
        state("refreshTokens").addProperty(refresh, uuid);
        JsonObject session = new JsonObject();
        session.addProperty("access_token", access);
        session.addProperty("refresh_token", refresh);
        session.addProperty("expires_in", ACCESS_SECONDS);
        return Response.json(session);
    }

    /** Issues a token for the account as a mail would carry it. */
    private void mailToken(String kind, JsonObject account) {
        JsonObject token = new JsonObject();
        token.addProperty("uuid", account.get("uuid").getAsString());
        token.addProperty("email", account.get("email").getAsString());
        token.addProperty("expires", now() + EMAIL_TOKEN_SECONDS);
        state(kind).add(randomToken(), token);
    }

    private JsonObject redeem(String kind, String value) {
        JsonElement token = state(kind).remove(value);
        if (token == null || token.getAsJsonObject().get("expires").getAsLong() < now()) {
            return null;
        }
        return account("uuid", uuidOf(token));
    }

    private static String uuidOf(JsonElement value) {
        return value.isJsonObject() ? value.getAsJsonObject().get("uuid").getAsString() : value.getAsString();
    }

    JsonObject account(String field, String value) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.has(field) && account.get(field).getAsString().equalsIgnoreCase(value)) {
                return account;
            }
        }
        return null;
    }

    /** The account as the app sees it: no password, e-mail and phones as lists. */
    private static JsonObject profile(JsonObject account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("uuid", account.get("uuid").getAsString());
        profile.addProperty("name", string(account, "name"));
        JsonObject email = new JsonObject();
        email.addProperty("email", account.get("email").getAsString());
        email.addProperty("verified", account.get("verified").getAsBoolean());
        JsonArray emails = new JsonArray();
        emails.add(email);
        profile.add("emails", emails);
        profile.add("phones", account.get("phones"));
        profile.add("privacyTermsOptIns", account.get("privacyTermsOptIns"));
        return profile;
    }

    private JsonObject state(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    private static void setPassword(JsonObject account, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        String hexSalt = hex(salt);
        account.addProperty("salt", hexSalt);
        account.addProperty("password", hash(password, hexSalt));
    }

    /** PBKDF2-HMAC-SHA256, 10000 rounds, of the password with the hex salt's bytes; hex. */
    static String hash(String password, String hexSalt) {
        try {
            byte[] salt = new byte[hexSalt.length() / 2];
            for (int i = 0; i < salt.length; i++) {
                salt[i] = (byte) Integer.parseInt(hexSalt.substring(2 * i, 2 * i + 2), 16);
            }
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return hex(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static String randomToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static Response error(int status, String field, String message) {
        JsonObject body = new JsonObject();
        body.addProperty(field, message);
        return Response.json(status, body);
    }
}
