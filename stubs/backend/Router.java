/* Part of the replacement server (see Backend): the routes of one back end, by method and path template. */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Router {

    interface Handler {
        Response handle(Request request) throws Exception;
    }

    private static final class Route {
        final String method;
        final String[] template;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.template = template.split("/");
            this.handler = handler;
        }

        /**
         * Matches the path against the template, where "{name}" takes one segment and a last "{name*}"
         * the rest of the path; the values go to the request.
         */
        Map<String, String> match(String path) {
            String[] parts = path.split("/");
            boolean rest = template[template.length - 1].endsWith("*}");
            if (rest ? parts.length < template.length : parts.length != template.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < template.length; i++) {
                if (rest && i == template.length - 1) {
                    String name = template[i].substring(1, template[i].length() - 2);
                    params.put(name, String.join("/", java.util.Arrays.copyOfRange(parts, i, parts.length)));
                } else if (template[i].startsWith("{") && template[i].endsWith("}")) {
                    params.put(template[i].substring(1, template[i].length() - 1), parts[i]);
                } else if (!template[i].equals(parts[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    Router on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
        return this;
    }

    Response route(Request request) throws Exception {
        for (Route route : routes) {
            Map<String, String> params = route.match(request.path);
            if (params != null && route.method.equals(request.method)) {
                request.params.putAll(params);
                return route.handler.handle(request);
            }
        }
        return Response.status(404, "no route for " + request.method + " " + request.path);
    }
}
