/*
 * Part of the replacement server (see Backend): the visit scheduler's back end, whose host the
 * scheduler's RetrofitService names (scheduler-api.example). The free slots of a listing are its
 * weekly visiting hours over the coming week, less the past and the times already booked; a
 * booking takes a free slot, a broker's confirmation confirms it, a cancellation frees it.
 * Data: "schedulerListings" (by listing id) and "schedulerAppointments" in data.json; a listing of
 * the listings back end ("listings") is visited at the hours of "schedulerHours", its advertiser
 * being its publisher.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SchedulerApi {

    /** The dates the app reads and writes: local time with its numeric offset. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final int DAYS_AHEAD = 7;
    private static final String[] LISTING_FIELDS = {"externalId", "odinId", "account", "pricingInfos", "address", "medias"};

    private final JsonObject data;
    private final JsonObject listings;
    private final JsonArray appointments;

    private SchedulerApi(JsonObject data) {
        this.data = data;
        listings = data.getAsJsonObject("schedulerListings");
        appointments = data.getAsJsonArray("schedulerAppointments");
    }

    /** The scheduler's listing of that id; one of the listings back end gets its visiting hours here. */
    private JsonObject listing(String id) {
        if (!listings.has(id)) {
            for (JsonElement element : data.getAsJsonArray("listings")) {
                JsonObject found = element.getAsJsonObject();
                if (found.get("id").getAsString().equals(id)) {
                    JsonObject listing = data.getAsJsonObject("schedulerHours").deepCopy();
                    JsonObject address = found.getAsJsonObject("address");
                    JsonObject place = new JsonObject();
                    place.addProperty("street", GlueApi.text(address, "street") + ", " + GlueApi.text(address, "streetNumber"));
                    place.add("city", address.get("city"));
                    place.add("lat", address.getAsJsonObject("point").get("lat"));
                    place.add("lng", address.getAsJsonObject("point").get("lon"));
                    listing.add("externalId", found.get("externalId"));
                    listing.add("odinId", found.get("advertiserId"));
                    listing.add("account", data.getAsJsonObject("advertisers").get(found.get("advertiserId").getAsString()));
                    listing.add("pricingInfos", found.get("pricingInfos"));
                    listing.add("address", place);
                    listing.add("medias", found.get("medias"));
                    listings.add(id, listing);
                }
            }
        }
        return listings.getAsJsonObject(id);
    }

    static void register(Backend backend) {
        SchedulerApi api = new SchedulerApi(backend.data);
        backend.host("scheduler-api.example")
                .on("GET", "/listings/{listingId}/slots", api::slots)
                .on("GET", "/appointments", api::list)
                .on("GET", "/appointments/{id}", api::get)
                .on("POST", "/appointments", api::book)
                .on("POST", "/appointments/{id}/confirm", api::confirm)
                .on("POST", "/appointments/{id}/cancel", api::cancel);
    }

    private synchronized Response slots(Request request) {
        JsonObject listing = listing(request.params.get("listingId"));
        if (listing == null) {
            return Response.status(404, "unknown listing");
        }
        JsonArray days = new JsonArray();
        ZoneId zone = ZoneId.systemDefault();
        LocalDate today = LocalDate.now(zone);
        for (int i = 0; i < DAYS_AHEAD; i++) {
            LocalDate date = today.plusDays(i);
            if (!contains(listing.getAsJsonArray("weekdays"), date.getDayOfWeek().name())) {
                continue;
            }
            JsonArray slots = new JsonArray();
            boolean any = false;
            for (JsonElement time : listing.getAsJsonArray("times")) {
                boolean free = isFree(request.params.get("listingId"), date.atTime(LocalTime.parse(time.getAsString())).atZone(zone));
                any |= free;
                JsonObject slot = new JsonObject();
                slot.addProperty("time", time.getAsString());
                slot.addProperty("isAvailable", free);
                slots.add(slot);
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", DATE.format(date.atStartOfDay(zone)));
            day.addProperty("isAvailable", any);
            day.add("slots", slots);
            days.add(day);
        }
        return Response.json(days);
    }

    /** A slot is free when it is still ahead, among the listing's hours, and no live appointment holds it. */
    private boolean isFree(String listingId, ZonedDateTime at) {
        JsonObject listing = listing(listingId);
        if (!at.isAfter(ZonedDateTime.now(at.getZone()))
                || !contains(listing.getAsJsonArray("weekdays"), at.getDayOfWeek().name())
                || !contains(listing.getAsJsonArray("times"), at.toLocalTime().toString())) {
            return false;
        }
        for (JsonElement element : appointments) {
            JsonObject appointment = element.getAsJsonObject();
            if (appointment.get("listingId").getAsString().equals(listingId)
                    && !"CANCELED".equals(appointment.get("status").getAsString())
                    && parse(appointment.get("datetime").getAsString()).toInstant().equals(at.toInstant())) {
                return false;
            }
        }
        return true;
    }

    /** role consumer or broker: the appointments the user takes part in; publisher: those of the publisher's listings. */
    private synchronized Response list(Request request) {
        String role = request.query.getOrDefault("role", "");
        String userId = request.query.getOrDefault("userId", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : appointments) {
            JsonObject appointment = view(element.getAsJsonObject());
            boolean mine = role.equals("publisher")
                    ? appointment.get("odinId").getAsString().equals(userId)
                    : hasParticipant(appointment, userId, role.toUpperCase());
            if (mine) {
                found.add(appointment);
            }
        }
        found.sort(Comparator.comparing(a -> parse(a.get("datetime").getAsString()).toInstant()));
        return Response.json(found);
    }

    private synchronized Response get(Request request) {
        JsonObject appointment = find(request.params.get("id"));
        return appointment == null ? Response.status(404, "unknown appointment") : Response.json(view(appointment));
    }

    /** Takes the booked slot if it is free; the consumer who books is the first participant. */
    private synchronized Response book(Request request) {
        JsonObject booking = request.json().getAsJsonObject();
        String listingId = booking.get("listingId").getAsString();
        if (listing(listingId) == null) {
            return Response.status(404, "unknown listing");
        }
        ZonedDateTime at = parse(booking.get("scheduledAt").getAsString()).atZoneSameInstant(ZoneId.systemDefault());
        if (!isFree(listingId, at)) {
            return Response.status(409, "the slot is not free");
        }
        JsonObject appointment = new JsonObject();
        appointment.addProperty("id", "apt-" + (appointments.size() + 1));
        appointment.addProperty("listingId", listingId);
        appointment.addProperty("datetime", DATE.format(at));
        appointment.addProperty("status", "SCHEDULED");
        appointment.add("participants", new JsonArray());
        addParticipant(appointment, booking.get("consumerId"), booking.get("consumerName"), "CONSUMER");
        appointments.add(appointment);
        return Response.json(201, view(appointment));
    }

    /** A consumer or a broker joins; with both, the visit is confirmed. */
    private synchronized Response confirm(Request request) {
        JsonObject appointment = find(request.params.get("id"));
        if (appointment == null) {
            return Response.status(404, "unknown appointment");
        }
        if ("CANCELED".equals(appointment.get("status").getAsString())) {
            return Response.status(409, "the appointment is canceled");
        }
        JsonObject confirmation = request.json().getAsJsonObject();
        addParticipant(appointment, confirmation.get("userId"), confirmation.get("userName"), "CONSUMER");
        addParticipant(appointment, confirmation.get("brokerId"), confirmation.get("brokerName"), "BROKER");
        if (hasParticipant(appointment, null, "CONSUMER") && hasParticipant(appointment, null, "BROKER")) {
            appointment.addProperty("status", "CONFIRMED");
        }
        return Response.status(204, null);
    }

    private synchronized Response cancel(Request request) {
        JsonObject appointment = find(request.params.get("id"));
        if (appointment == null) {
            return Response.status(404, "unknown appointment");
        }
        appointment.addProperty("status", "CANCELED");
        return Response.status(204, null);
    }

    private JsonObject find(String id) {
        for (JsonElement element : appointments) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The appointment as the app reads it: with its listing's code, publisher, price, address and pictures. */
    private JsonObject view(JsonObject appointment) {
        JsonObject view = appointment.deepCopy();
        JsonObject listing = listing(appointment.get("listingId").getAsString());
        for (String field : LISTING_FIELDS) {
            view.add(field, listing.get(field).deepCopy());
        }
        return view;
    }

    private static void addParticipant(JsonObject appointment, JsonElement id, JsonElement name, String role) {
        if (id == null || id.isJsonNull() || hasParticipant(appointment, id.getAsString(), role)) {
            return;
        }
        JsonObject participant = new JsonObject();
        participant.add("id", id);
        participant.add("name", name);
        participant.addProperty("role", role);
        appointment.getAsJsonArray("participants").add(participant);
    }

    /** Whether the user (any user, for a null id) takes part in the role. */
    private static boolean hasParticipant(JsonObject appointment, String id, String role) {
        for (JsonElement element : appointment.getAsJsonArray("participants")) {
            JsonObject participant = element.getAsJsonObject();
            if ((id == null || participant.get("id").getAsString().equals(id))
                    && participant.get("role").getAsString().equals(role)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static OffsetDateTime parse(String date) {
        return OffsetDateTime.parse(date, DATE);
    }
}
