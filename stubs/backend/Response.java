/* Part of the replacement server (see Backend): status, body and headers of one answer. */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Response {

    final int status;
    final String body;
    final String contentType;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Response(int status, String body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    static Response json(Object value) {
        return json(200, value);
    }

    static Response json(int status, Object value) {
        return new Response(status, Backend.GSON.toJson(value), "application/json; charset=utf-8");
    }

    static Response status(int status, String message) {
        return new Response(status, message, "text/plain; charset=utf-8");
    }

    Response header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
