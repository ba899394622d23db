/*
 * Checks that the shared BadgeManager counts repeated adds per key, removes one key on read and
 * empties on clear, and that these changes leave sticky events on the default EventBus.
 */
package com.project.vivareal.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.project.vivareal.util.events.BadgeDeletedEvent;
import com.project.vivareal.util.events.BadgeUpdateEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BadgeManagerTest {

    @Test
    public void messageBadgesAreCountedPerMessageReadOneByOneAndCleared() {
        // The default bus outlives a single test, so sticky events left by earlier code are
        // removed first; otherwise the assertNotNull checks could pass on an old event.
        EventBus.getDefault().removeAllStickyEvents();
        BadgeManager badges = BadgeManager.getInstance();
        badges.add("chat-1");
        badges.add("chat-1");
        badges.add("chat-2");

        // Three adds over two keys: count() is expected to give the keys, 2, and the repeated
        // key's entry keeps its own count of 2.
        assertEquals(2, badges.count());
        assertEquals(2, badges.list().get("chat-1").getCount());
        assertNotNull(EventBus.getDefault().getStickyEvent(BadgeUpdateEvent.class));

        badges.read("chat-2");
        assertEquals(1, badges.count());
        badges.clear();
        assertEquals(0, badges.count());
        assertNotNull(EventBus.getDefault().getStickyEvent(BadgeDeletedEvent.class));
    }
}
