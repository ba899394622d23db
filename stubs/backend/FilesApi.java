/*
 * Part of the replacement server (see Backend): the file hosts the app reads JSON files from: the
 * glossary (s3.amazonaws.com, data "glossary") and the filter rules files
 * (prod-growth.s3.amazonaws.com, data "filterRuleFiles", by file name).
 */
package backend;

import com.google.gson.JsonObject;

final class FilesApi {

    private final JsonObject data;

    FilesApi(JsonObject data) {
        this.data = data;
    }

    void registerGlossary(Router router) {
        router.on("GET", "/glossary/defenders_v4.json", r -> Response.json(data.get("glossary")));
    }

    void registerFilterRules(Router router) {
        router.on("GET", "/filter-rules/{file}", r -> data.getAsJsonObject("filterRuleFiles").has(r.params.get("file"))
                ? Response.json(data.getAsJsonObject("filterRuleFiles").get(r.params.get("file")))
                : Response.status(404, "no file " + r.params.get("file")));
    }
}
