/*
 * Exercises the favourites and contacted flows end to end. A bookmark made through
 * UserPropertyManager is polled for until the server account holds it. A lead sent through
 * SendAldoLeadInteractor marks a second listing contacted, and the loaded lists come back as
 * EventBus events. The test registers itself on the default bus. Its onEvent handlers push into a
 * blocking queue, and next drains that queue into received, so events can be matched by type
 * whatever order they arrive in.
 */
package com.project.vivareal.core.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jalderex.core.ServerTest;
import com.jalderex.core.domain.interactor.events.SendAldoLeadInteractor;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.events.ContactedPropertiesLoadedEvent;
import com.project.vivareal.core.common.events.SavedPropertiesLoadedEvent;
import com.project.vivareal.core.data.ContactedRepository;
import com.project.vivareal.core.data.FavoriteRepository;
import com.project.vivareal.core.events.PropertyRemovedEvent;
import com.project.vivareal.core.managers.UserPropertyManager;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.user.UserControllerImplTest;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/** The favourites and contacted lists, kept by the job queue's jobs against the server. */
public class UserListingJobsTest extends ServerTest {

    /**
     * Filled by the bus handlers, which may run on other threads, hence a thread-safe queue that
     * next can poll with a timeout.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    /**
     * This EventBus finds subscriber methods by the onEvent name and the parameter type, so each
     * handler receives only its own event class.
     */
    public void onEvent(SavedPropertiesLoadedEvent event) {
        events.add(event);
    }

    public void onEvent(ContactedPropertiesLoadedEvent event) {
        events.add(event);
    }

    public void onEvent(PropertyRemovedEvent event) {
        events.add(event);
    }

    /**
     * Keeps every event taken off the queue, so an event of another type polled while waiting is
     * not lost. For example, if ContactedPropertiesLoadedEvent arrives while next waits for
     * SavedPropertiesLoadedEvent, it is kept here and the later next call returns it without
     * polling.
     */
    private final java.util.List<Object> received = new java.util.ArrayList<>();

    /** The event of that type among those the jobs posted, waiting for it a while. */
    private <T> T next(Class<T> type) throws InterruptedException {
        // Stops polling as soon as a matching event is in received, or after 20 one-second polls.
        // If none ever came, findFirst().get() throws and the test fails.
        for (int i = 0; i < 20 && received.stream().noneMatch(type::isInstance); i++) {
            Object event = events.poll(1, TimeUnit.SECONDS);
            if (event != null) {
                received.add(event);
            }
        }
        return type.cast(received.stream().filter(type::isInstance).findFirst().get());
    }

    /**
     * Counts the test account's favourites on the server's data, 0 while the account has no
     * favorites array, and reads it under the backend.data monitor.
     */
    private static int serverFavourites() {
        synchronized (backend.data) {
            JsonObject ana = account("ana@example.com");
            return ana.has("favorites") ? ana.getAsJsonArray("favorites").size() : 0;
        }
    }

    @Test
    public void favouritesAndContactsGoToTheServerAndComeBack() throws Exception {
        UserControllerImplTest.signIn();
        EventBus.getDefault().register(this);
        Property property = new Property();
        property.setPropertyId("1001");

        UserPropertyManager.getInstance().bookmarkProperty(VivaApplication.getInstance(), property);
        // The bookmark reaches the server asynchronously, so this polls up to 200 times 50 ms
        // before asserting.
        for (int i = 0; i < 200 && serverFavourites() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, serverFavourites());

        JsonObject lead = new JsonObject();
        lead.addProperty("name", "Ana");
        lead.addProperty("email", "ana@example.com");
        get(SendAldoLeadInteractor.class).execute(lead, true, "USED", "1002").blockingGet();
        UserPropertyManager.getInstance().loadPropertiesByContacted();

        Property saved = next(SavedPropertiesLoadedEvent.class).properties.get(0);
        assertEquals("1001", saved.getPropertyId());
        // The saved entry carries server data such as a positive sale price, not just the id set
        // on the local Property.
        assertTrue(saved.isSaved() && saved.getSalePrice() > 0);
        Property contacted = next(ContactedPropertiesLoadedEvent.class).properties.get(0);
        assertEquals("1002", contacted.getPropertyId());
        assertTrue(contacted.isContacted() && contacted.getLeadId() != null);
        // The contacted listing is also kept locally in ContactedRepository.
        assertEquals("1002", get(ContactedRepository.class).getContactedProperties().get(0).getPropertyId());

        UserPropertyManager.getInstance().unbookmarkProperty(VivaApplication.getInstance(), saved);
        assertEquals("1001", next(PropertyRemovedEvent.class).getProperty().getPropertyId());
        // Checked right after the removal event, so the server side must already be updated by the
        // time PropertyRemovedEvent is posted.
        assertEquals(0, serverFavourites());
        assertTrue(get(FavoriteRepository.class).getFavorites().isEmpty());
        EventBus.getDefault().unregister(this);
    }
}
