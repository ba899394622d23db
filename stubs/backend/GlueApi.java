/*
 * Part of the replacement server (see Backend): the listings back end (glue-api.example).
 * Searches data "listings" (each completed by data "listingDefaults", its advertiser from data
 * "advertisers" and data "campaigns"): filters by business, listing type, unit/usage types,
 * addresses or viewport, price, area, rooms and amenities; sorts and pages. Serves page paths
 * (business/state/city[/neighborhood][/type], types from data "pageUnitTypes"), single listings,
 * location suggestions (from the listings' addresses and data "pois"), recommendations and the
 * user's favourite listings.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Answers the listings routes from the shared data object, reading data "listings" afresh on every
 * request, so entries that other back ends add to it are found at once. Every listing sent out
 * passes through response(), which lays the stored fields over a deep copy of data
 * "listingDefaults" and copies the address before adding its locationId, so the stored address is
 * left as it was. The page route turns its path into the query keys the search route takes
 * (business, listingType, unit and usage types, city, state, neighborhood) and then runs search().
 * search() filters with matches(), takes the super-premium block out before sorting and paging the
 * rest, and picks campaigns by the stamps of the listings shown. Favourites read the user record
 * that AccountApi.withUser passes in and look up each stored listing id.
 */
final class GlueApi {

    private static final List<String> PUBLICATION_RANK = Arrays.asList("SUPER_PREMIUM", "PREMIUM", "STANDARD");

    private final JsonObject data;
    private final AccountApi accounts;

    GlueApi(JsonObject data, AccountApi accounts) {
        this.data = data;
        this.accounts = accounts;
    }

    void register(Router router) {
        router.on("GET", "/v2/listings", r -> Response.json(search(r.query, true)))
                .on("GET", "/v2/page/{path*}", this::page)
                .on("GET", "/v2/listing/{id}", r -> {
                    JsonObject listing = listing(r.params.get("id"));
                    return listing == null ? Response.status(404, "no listing " + r.params.get("id")) : Response.json(response(listing));
                })
                .on("GET", "/v3/locations", r -> Response.json(locations(r.query)))
                .on("GET", "/v2/recommendations", r -> Response.json(recommendations(r.query)))
                // An anonymous user (no token) has no favourites yet; a bad or expired token is refused.
                .on("GET", "/v2/favorites", r -> r.header("Authorization") == null ? Response.json(favorites(new JsonObject()))
                        : accounts.withUser(r, user -> Response.json(favorites(user))));
    }

    // region listings

    /** A listing of the data by id or by its external reference, or null. */
    JsonObject listing(String id) {
        return listings().stream().filter(l -> id.equals(text(l, "id")) || id.equals(text(l, "externalId"))).findFirst().orElse(null);
    }

    List<JsonObject> listings() {
        return stream(data.getAsJsonArray("listings")).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    /** The listing as the app reads it: {listing, account, link, medias}. */
    JsonObject response(JsonObject stored) {
        JsonObject listing = data.getAsJsonObject("listingDefaults").deepCopy();
        stored.entrySet().forEach(e -> listing.add(e.getKey(), e.getValue()));
        JsonObject address = listing.getAsJsonObject("address").deepCopy();
        address.addProperty("locationId", locationId(address, "neighborhood"));
        listing.add("address", address);
        JsonObject account = data.getAsJsonObject("advertisers").getAsJsonObject(text(stored, "advertiserId"));
        JsonObject contact = new JsonObject();
        contact.addProperty("chat", "");
        contact.add("emails", list(account.getAsJsonObject("emails").get("primary")));
        JsonArray phones = list(account.getAsJsonObject("phones").get("primary"));
        phones.addAll(list(account.getAsJsonObject("phones").get("mobile")));
        contact.add("phones", phones);
        listing.add("advertiserContact", contact);
        if (!listing.has("originalAddress")) {
            listing.add("originalAddress", listing.get("address"));
        }
        listing.add("totalAreas", listing.get("usableAreas"));
        JsonElement medias = listing.remove("medias");
        JsonObject link = new JsonObject();
        link.addProperty("href", "https://www.homes.example/imovel/" + slug(text(stored, "title")) + "-id-" + text(stored, "id") + "/");
        link.addProperty("name", text(stored, "title"));
        link.addProperty("rel", "");
        JsonObject response = new JsonObject();
        response.add("listing", listing);
        response.add("account", account);
        response.add("link", link);
        response.add("medias", medias == null ? new JsonArray() : medias);
        return response;
    }

    /** A search, as /v2/listings answers it: {search, superPremium, developments, page, campaigns}. */
    private JsonObject search(Map<String, String> q, boolean withSearch) {
        List<JsonObject> found = listings().stream().filter(l -> matches(l, q)).collect(Collectors.toList());
        int size = number(q, "size", 20);
        int from = number(q, "from", 0);
        List<JsonObject> superPremium = found.stream()
                .filter(l -> "SUPER_PREMIUM".equals(text(l, "publicationType"))).limit(number(q, "superPremiumSize", 0))
                .collect(Collectors.toList());
        List<JsonObject> rest = found.stream().filter(l -> !superPremium.contains(l)).sorted(order(q))
                .skip(from).limit(size).collect(Collectors.toList());
        List<JsonObject> developments = new ArrayList<>();
        if ("USED".equals(q.get("listingType")) && number(q, "developmentsSize", 0) > 0) {
            Map<String, String> dq = new HashMap<>(q);
            dq.put("listingType", "DEVELOPMENT");
            listings().stream().filter(l -> matches(l, dq)).limit(number(q, "developmentsSize", 0)).forEach(developments::add);
        }
        // The total counts every listing the pages show, each once: the blocks come on the first page only.
        int total = found.size() + developments.size();
        if (from > 0) {
            superPremium.clear();
            developments.clear();
        }
        JsonObject out = new JsonObject();
        if (withSearch) {
            out.add("search", searchOf(rest));
            out.add("superPremium", wrap("search", searchOf(superPremium)));
            out.add("developments", wrap("search", searchOf(developments)));
            List<JsonObject> shown = new ArrayList<>(rest);
            shown.addAll(superPremium);
            shown.addAll(developments);
            out.add("campaigns", wrap("result", campaigns(shown)));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", from / Math.max(size, 1) + 1);
        pagination.addProperty("total", total);
        out.add("page", wrap("uriPagination", pagination));
        return out;
    }

    private JsonObject searchOf(List<JsonObject> listings) {
        JsonArray array = new JsonArray();
        listings.forEach(l -> array.add(response(l)));
        return wrap("result", wrap("listings", array));
    }

    private JsonArray campaigns(List<JsonObject> shown) {
        JsonArray out = new JsonArray();
        for (JsonElement campaign : data.getAsJsonArray("campaigns")) {
            String stamp = text(campaign.getAsJsonObject(), "stamp");
            if (shown.stream().anyMatch(l -> strings(l, "stamps").contains(stamp))) {
                out.add(campaign);
            }
        }
        return out;
    }

    private boolean matches(JsonObject l, Map<String, String> q) {
        String business = q.get("business");
        JsonObject price = pricing(l, business);
        JsonObject address = l.getAsJsonObject("address");
        return (business == null || price != null)
                && (!q.containsKey("listingType") || q.get("listingType").equals(text(l, "listingType")))
                && anyOf(q, "unitTypes", strings(l, "unitTypes"))
                && anyOf(q, "usageTypes", strings(l, "usageTypes"))
                && anyOf(q, "unitSubTypes", strings(l, "unitSubTypes").isEmpty() ? List.of("UnitSubType_NONE") : strings(l, "unitSubTypes"))
                && (q.containsKey("viewport") ? inViewport(address, q.get("viewport")) : atAddress(address, q))
                && between(price == null ? null : amount(price, "price"), q.get("priceMin"), q.get("priceMax"))
                && between(price == null ? null : amount(price, "price") + amount(price, "monthlyCondoFee"), null, q.get("rentalTotalPriceMax"))
                && between(first(l, "usableAreas"), q.get("usableAreasMin"), q.get("usableAreasMax"))
                && between(first(l, "bedrooms"), q.get("bedrooms"), null)
                && between(first(l, "bathrooms"), q.get("bathrooms"), null)
                && between(first(l, "parkingSpaces"), q.get("parkingSpaces"), null)
                && (!q.containsKey("amenities") || strings(l, "amenities").containsAll(Arrays.asList(q.get("amenities").split(","))))
                && (!q.containsKey("hasVideosOrVirtualTour") || l.toString().contains("\"VIDEO\""))
                && (!q.containsKey("q") || normal(text(l, "title") + " " + text(l, "description")).contains(normal(q.get("q"))));
    }

    /** The addresses asked for come as parallel comma lists; the listing must be at one of them. */
    private static boolean atAddress(JsonObject address, Map<String, String> q) {
        String[][] fields = {{"addressCity", "city"}, {"addressState", "state"}, {"addressNeighborhood", "neighborhood"},
                {"addressStreet", "street"}, {"addressZone", "zone"}};
        int count = 0;
        for (String[] f : fields) {
            count = Math.max(count, q.containsKey(f[0]) ? q.get(f[0]).split(",", -1).length : 0);
        }
        boolean named = false;
        for (int i = 0; i < count; i++) {
            boolean all = true;
            boolean place = false; // a slot with no field set is no place
            for (String[] f : fields) {
                String[] values = q.getOrDefault(f[0], "").split(",", -1);
                String value = i < values.length ? normal(values[i]) : "";
                place |= !value.isEmpty();
                all &= value.isEmpty() || value.equals(normal(text(address, f[1])))
                        || f[1].equals("state") && value.equals(normal(text(address, "stateAbbreviation")));
            }
            if (all && place) {
                return true;
            }
            named |= place;
        }
        return !named;
    }

    /** viewport: "neLat,neLon;swLat,swLon". */
    private static boolean inViewport(JsonObject address, String viewport) {
        String[] corners = viewport.split(";");
        double[] ne = Arrays.stream(corners[0].split(",")).mapToDouble(Double::parseDouble).toArray();
        double[] sw = Arrays.stream(corners[1].split(",")).mapToDouble(Double::parseDouble).toArray();
        JsonObject point = address.getAsJsonObject("point");
        double lat = point.get("lat").getAsDouble();
        double lon = point.get("lon").getAsDouble();
        return lat <= ne[0] && lat >= sw[0] && lon <= ne[1] && lon >= sw[1];
    }

    /** sort: "field DIRECTION [sortFilter...]" (the app joins them with "+"); else relevance. */
    private static Comparator<JsonObject> order(Map<String, String> q) {
        Comparator<JsonObject> relevance = Comparator.<JsonObject>comparingInt(l -> PUBLICATION_RANK.indexOf(text(l, "publicationType")))
                .thenComparing(l -> text(l, "updatedAt"), Comparator.reverseOrder());
        if (!q.containsKey("sort")) {
            return relevance;
        }
        String[] sort = q.get("sort").split("[+ ]");
        Function<JsonObject, Double> key = sort[0].equals("pricingInfos.price")
                ? l -> pricing(l, q.get("business")) == null ? 0 : amount(pricing(l, q.get("business")), "price")
                : sort[0].equals("updatedAt") ? GlueApi::timeOf
                : l -> first(l, sort[0]);
        Comparator<JsonObject> by = Comparator.comparing(key);
        return (sort.length > 1 && sort[1].equals("DESC") ? by.reversed() : by).thenComparing(relevance);
    }

    private static double timeOf(JsonObject l) {
        return java.time.Instant.parse(text(l, "updatedAt")).getEpochSecond();
    }

    private static JsonObject pricing(JsonObject l, String business) {
        for (JsonElement e : l.getAsJsonArray("pricingInfos")) {
            if (business == null || business.equals(text(e.getAsJsonObject(), "businessType"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // endregion

    // region page paths

    /** A page path: business/state/city[/neighborhood][/type], e.g. venda/sp/sao-paulo/pinheiros/apartamento_residencial. */
    private Response page(Request r) {
        String[] parts = URLDecoder.decode(r.params.get("path"), StandardCharsets.UTF_8).replaceAll("^/+|/+$", "").split("/");
        Map<String, String> businesses = Map.of("venda", "SALE", "aluguel", "RENTAL");
        if (parts.length < 3 || !businesses.containsKey(parts[0])) {
            return Response.status(404, "no page " + r.params.get("path"));
        }
        Map<String, String> q = new LinkedHashMap<>(r.query);
        q.put("business", businesses.get(parts[0]));
        q.put("listingType", "USED");
        JsonObject place = null;
        JsonObject type = null;
        for (int i = 1; i < parts.length; i++) {
            JsonObject types = data.getAsJsonObject("pageUnitTypes");
            if (types.has(parts[i])) {
                type = types.getAsJsonObject(parts[i]);
                q.put("unitTypes", text(type, "unitType"));
                q.put("usageTypes", text(type, "usageType"));
            }
        }
        for (JsonObject l : listings()) {
            JsonObject a = l.getAsJsonObject("address");
            boolean state = slug(text(a, "stateAbbreviation")).equals(parts[1]);
            if (state && slug(text(a, "city")).equals(parts[2])) {
                JsonObject at = new JsonObject();
                for (String field : new String[]{"city", "state", "stateAbbreviation", "zone"}) {
                    at.add(field, a.get(field));
                }
                if (Arrays.asList(parts).subList(3, parts.length).contains(slug(text(a, "neighborhood")))) { // after the city, or its zone
                    at.add("neighborhood", a.get("neighborhood"));
                    place = at;
                    break;
                }
                place = place == null ? at : place;
            }
        }
        if (place == null) {
            return Response.status(404, "no page " + r.params.get("path"));
        }
        q.put("addressCity", text(place, "city"));
        q.put("addressState", text(place, "state"));
        if (place.has("neighborhood")) {
            q.put("addressNeighborhood", text(place, "neighborhood"));
        }
        JsonObject fragments = new JsonObject();
        fragments.add("addresses", list(place));
        fragments.add("unitTypes", type == null ? new JsonArray() : list(type.get("unitType")));
        fragments.add("listingType", list(q.get("listingType")));
        fragments.addProperty("business", q.get("business"));
        for (String count : new String[]{"bathrooms", "bedrooms", "parkingSpaces"}) {
            fragments.addProperty(count, 0);
        }
        JsonObject out = search(q, q.getOrDefault("includeFields", "search").contains("search"));
        out.add("fullUriFragments", fragments);
        return Response.json(out);
    }

    // endregion

    // region locations

    /** Suggestions for the text typed (q): cities, neighborhoods and streets of the listings, and POIs unless the fields asked leave them out. */
    private JsonObject locations(Map<String, String> q) {
        String typed = normal(q.getOrDefault("q", ""));
        int size = number(q, "size", 6);
        String business = q.get("businessType");
        JsonObject out = new JsonObject();
        String[][] kinds = {{"city", "city"}, {"neighborhood", "neighborhood"}, {"street", "street"}};
        for (String[] kind : kinds) {
            Map<String, JsonObject> found = new LinkedHashMap<>();
            for (JsonObject l : listings()) {
                JsonObject a = l.getAsJsonObject("address");
                if ((business == null || pricing(l, business) != null) && words(text(a, kind[1]), typed)) {
                    found.putIfAbsent(locationId(a, kind[0]), suggestion(a, kind[0]));
                }
            }
            out.add(kind[0], category(new ArrayList<>(found.values()), typed, size, kind[1], false));
        }
        if (q.containsKey("fields") && !Arrays.asList(q.get("fields").split(",")).contains("pois")) {
            return out; // POIs only when asked for (no fields named, or "pois" among them)
        }
        List<JsonObject> pois = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("pois")) {
            JsonObject poi = e.getAsJsonObject();
            if (words(text(poi, "name"), typed)) {
                JsonObject address = suggestion(poi, "poi");
                address.add("name", poi.get("name"));
                pois.add(address);
            }
        }
        out.add("pois", category(pois, typed, size, "name", true));
        return out;
    }

    /** The address of a suggestion: its state is the glossary's state key (the abbreviation). */
    private static JsonObject suggestion(JsonObject a, String level) {
        JsonObject address = new JsonObject();
        for (String field : new String[]{"city", "neighborhood", "street", "zone", "point"}) {
            if (a.has(field) && (level.equals("poi") || Arrays.asList("city", "neighborhood", "street").indexOf(field)
                    <= Arrays.asList("city", "neighborhood", "street").indexOf(level))) {
                address.add(field, a.get(field));
            }
        }
        address.addProperty("state", text(a, "stateAbbreviation"));
        address.addProperty("country", "BR");
        address.addProperty("level", level.toUpperCase());
        address.addProperty("locationId", locationId(a, level));
        return address;
    }

    private static String locationId(JsonObject a, String level) {
        StringBuilder id = new StringBuilder("BR>" + text(a, "stateAbbreviation") + ">" + text(a, "city"));
        if (!level.equals("city")) {
            id.append(">").append(text(a, "neighborhood"));
        }
        if (level.equals("street") || level.equals("poi")) {
            id.append(">").append(level.equals("poi") ? text(a, "name") : text(a, "street"));
        }
        return id.toString();
    }

    private static JsonObject category(List<JsonObject> found, String typed, int size, String field, boolean pois) {
        found.sort(Comparator.comparingDouble(a -> -score(text(a, field), typed)));
        JsonArray array = new JsonArray();
        found.stream().limit(size).forEach(a -> array.add(wrap("address", a)));
        JsonObject result = new JsonObject();
        result.add("locations", pois ? new JsonArray() : array);
        result.add("pois", pois ? array : new JsonArray());
        JsonObject category = new JsonObject();
        category.addProperty("time", 0);
        category.addProperty("maxScore", found.isEmpty() ? 0 : score(text(found.get(0), field), typed));
        category.addProperty("totalCount", found.size());
        category.add("result", result);
        return category;
    }

    /** Every typed word starts a word of the name. */
    private static boolean words(String name, String typed) {
        List<String> words = Arrays.asList(normal(name).split("[^a-z0-9]+"));
        return !typed.isEmpty() && Arrays.stream(typed.split("\\s+")).allMatch(t -> words.stream().anyMatch(w -> w.startsWith(t)));
    }

    /** How much of the name the typed text covers. */
    private static double score(String name, String typed) {
        return (double) typed.length() / Math.max(normal(name).length(), 1);
    }

    // endregion

    // region recommendations and favourites

    /** Recommenders (up to "slots"): listings like "listing", listings near "location", and the newest. */
    private JsonObject recommendations(Map<String, String> q) {
        int quantity = number(q, "quantity", 10);
        List<JsonObject> all = listings();
        JsonArray out = new JsonArray();
        JsonObject base = q.containsKey("listing") ? listing(q.get("listing")) : null;
        if (base != null) {
            JsonObject basePrice = pricing(base, null);
            String business = text(basePrice, "businessType");
            out.add(recommender("similarity", "Imóveis parecidos", all.stream()
                    .filter(l -> l != base && pricing(l, business) != null
                            && text(l.getAsJsonObject("address"), "city").equals(text(base.getAsJsonObject("address"), "city")))
                    .sorted(Comparator.comparingDouble(l -> Math.abs(amount(pricing(l, business), "price") - amount(basePrice, "price")))),
                    quantity));
        }
        if (q.containsKey("location")) {
            double[] at = Arrays.stream(q.get("location").split(",")).mapToDouble(Double::parseDouble).toArray();
            out.add(recommender("nearby", "Perto de você", all.stream().sorted(Comparator.comparingDouble(l -> {
                JsonObject p = l.getAsJsonObject("address").getAsJsonObject("point");
                return Math.hypot(p.get("lat").getAsDouble() - at[0], p.get("lon").getAsDouble() - at[1]);
            })), quantity));
        }
        out.add(recommender("recent", "Novidades", all.stream().sorted(Comparator.comparing(l -> text(l, "updatedAt"), Comparator.reverseOrder())), quantity));
        JsonArray slots = new JsonArray();
        stream(out).limit(number(q, "slots", 1)).forEach(slots::add);
        return wrap("recommendations", slots);
    }

    private JsonObject recommender(String name, String description, java.util.stream.Stream<JsonObject> listings, int quantity) {
        JsonObject recommender = new JsonObject();
        recommender.addProperty("recommender", name);
        recommender.addProperty("description", description);
        recommender.addProperty("version", "1");
        JsonArray scores = new JsonArray();
        listings.limit(quantity).forEach(l -> scores.add(wrap("listing", response(l))));
        recommender.add("scores", scores);
        return recommender;
    }

    /** The user's favourites (kept by the user-interest back end), newest first, as whole listings. */
    private JsonObject favorites(JsonObject user) {
        JsonArray items = new JsonArray();
        if (user.has("favorites")) {
            for (JsonElement favorite : user.getAsJsonArray("favorites")) {
                JsonObject listing = listing(text(favorite.getAsJsonObject().getAsJsonObject("listing"), "id"));
                if (listing != null) {
                    items.add(wrap("listing", response(listing)));
                }
            }
        }
        return wrap("items", items);
    }

    // endregion

    // region helpers

    static String text(JsonObject object, String name) {
        return AccountApi.string(object, name);
    }

    private static List<String> strings(JsonObject l, String name) {
        return l.has(name) ? stream(l.getAsJsonArray(name)).map(JsonElement::getAsString).collect(Collectors.toList()) : List.of();
    }

    private static double first(JsonObject l, String name) {
        return l.has(name) && l.getAsJsonArray(name).size() > 0 ? l.getAsJsonArray(name).get(0).getAsDouble() : 0;
    }

    private static double amount(JsonObject price, String name) {
        String value = text(price, name);
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static boolean anyOf(Map<String, String> q, String key, List<String> values) {
        return !q.containsKey(key) || Arrays.stream(q.get(key).split(",")).anyMatch(values::contains);
    }

    private static boolean between(Double value, String min, String max) {
        return (min == null || value != null && value >= Double.parseDouble(min))
                && (max == null || value != null && value <= Double.parseDouble(max));
    }

    private static int number(Map<String, String> q, String key, int otherwise) {
        return q.containsKey(key) ? Integer.parseInt(q.get(key)) : otherwise;
    }

    static java.util.stream.Stream<JsonElement> stream(JsonArray array) {
        return java.util.stream.StreamSupport.stream(array.spliterator(), false);
    }

    static JsonObject wrap(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private static JsonArray list(Object value) {
        JsonArray array = new JsonArray();
        if (value instanceof JsonElement) {
            array.add((JsonElement) value);
        } else if (value != null) {
            array.add(value.toString());
        }
        return array;
    }

    /** Lower case without accents. */
    static String normal(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim();
    }

    private static String slug(String text) {
        return normal(text).replaceAll("[^a-z0-9]+", "-");
    }

    // endregion
}
