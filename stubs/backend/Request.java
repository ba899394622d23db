/* Part of the replacement server (see Backend): one request, with its path below the host. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Request {

    final String method;
    final String path;
    final Map<String, String> query;
    final Map<String, String> params = new LinkedHashMap<>();
    final String body;
    private final HttpExchange exchange;

    Request(HttpExchange exchange, String path) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.query = Backend.query(exchange.getRequestURI().getRawQuery());
        this.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    JsonElement json() {
        return body.isEmpty() ? null : JsonParser.parseString(body);
    }

    /** A form-encoded body (Retrofit's @FormUrlEncoded) as a map. */
    Map<String, String> form() {
        return Backend.query(body);
    }
}
