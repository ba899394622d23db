/*
 * Tracks unread message badges by delegating storage to the application's message badge
 * repository, then telling the rest of the app and the launcher icon about each change. Every
 * mutation posts a sticky event on the default EventBus: an update event carrying the badge after
 * an add, and a deleted event after a read or clear. The icon count is then recomputed from the
 * repository, so the repository stays the single source of the number shown.
 */
package com.project.vivareal.manager;

import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.data.MessageBadgeRepository;
import com.project.vivareal.pojos.Badge;
import com.project.vivareal.util.BadgeUtils;
import com.project.vivareal.util.events.BadgeDeletedEvent;
import com.project.vivareal.util.events.BadgeUpdateEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class BadgeManager {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    public static BadgeManager mInstance;

    public static BadgeManager getInstance(){
        if (mInstance == null) {
            mInstance = new BadgeManager();
        }
        return mInstance;
    }

    /**
     * Only when the repository's add returns true does anything else happen; on false no event is
     * posted and the icon count is left as it was.
     */
    public void add(String id) {
        MessageBadgeRepository messageBadgeRepository = VivaApplication.getInstance().getMessageBadgeRepository();
        if (messageBadgeRepository.add(id)){
            Badge badge = messageBadgeRepository.getBadge(id);
            BadgeUpdateEvent event = new BadgeUpdateEvent(badge, id);
            EventBus.getDefault().postSticky(event);
            BadgeUtils.setBadgeCount(VivaApplication.getInstance(), count());
        }
    }

    /**
     * Unlike read, this always posts the deleted event and removes the icon badge, even if the
     * repository was already empty.
     */
    public void clear() {
        VivaApplication.getInstance().getMessageBadgeRepository().clear();
        EventBus.getDefault().postSticky(new BadgeDeletedEvent());
        BadgeUtils.removeBadge(VivaApplication.getInstance());
    }

    public int count() {
        return VivaApplication.getInstance().getMessageBadgeRepository().count();
    }

    public Map<String, Badge> list() {
        return VivaApplication.getInstance().getMessageBadgeRepository().list();
    }

    /**
     * When the delete succeeds, a count of zero removes the icon badge instead of setting it to 0;
     * for example, 1 badge left before the read gives count 0 and removeBadge, while 3 before
     * gives setBadgeCount with 2.
     */
    public void read(String id) {
        if (VivaApplication.getInstance().getMessageBadgeRepository().delete(id)){
            EventBus.getDefault().postSticky(new BadgeDeletedEvent());

            Integer badgeCount = count();
            if (badgeCount == 0) {
                BadgeUtils.removeBadge(VivaApplication.getInstance());
            } else {
                BadgeUtils.setBadgeCount(VivaApplication.getInstance(), count());
            }
        }
    }
}
