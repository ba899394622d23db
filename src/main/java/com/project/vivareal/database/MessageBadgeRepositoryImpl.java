/*
 * Tracks a Badge per message id in a Paper map under BADGE_KEY. Every read goes through
 * getMessageIds, which turns an id set stored under OLD_BADGE_KEY into the map, each with count 1,
 * and deletes that old key; afterwards reads go straight to the map. add raises an id's count and
 * stamps its last date, delete drops an id, and count is the number of distinct ids.
 */
package com.project.vivareal.database;

import android.text.TextUtils;

import com.project.vivareal.core.data.MessageBadgeRepository;
import com.project.vivareal.pojos.Badge;

import io.paperdb.Paper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class MessageBadgeRepositoryImpl implements MessageBadgeRepository {

    public static String BADGE_KEY = "badge_count";
    public static String OLD_BADGE_KEY = "badge";

    private Map<String, Badge> getMapOfMessageIds(){

        return Paper.book().read(BADGE_KEY, new HashMap<String, Badge>());
    }

    private Map<String, Badge> getMessageIds() {
        if (modelIsUpdated()) {
            return getMapOfMessageIds();
        } else {
            HashSet<String> oldMessageIds = Paper.book().read(OLD_BADGE_KEY, new HashSet<String>());

            // Deleting the old key is what makes modelIsUpdated true afterwards, so the conversion
            // runs once. With an empty old set nothing is written here and an empty map is
            // returned.
            Paper.book().delete(OLD_BADGE_KEY);

            Map<String, Badge> newList = new HashMap<>();

            if (oldMessageIds.size() > 0) {
                for (String id : oldMessageIds) {
                    Badge badge = new Badge();
                    badge.setCount(1);
                    newList.put(id, badge);
                }

                Paper.book().write(BADGE_KEY, newList);
            }

            return newList;
        }
    }

    /**
     * The absence of the old key marks the storage as already converted.
     */
    private boolean modelIsUpdated() {
        return !Paper.book().exist(OLD_BADGE_KEY);
    }

    @Override
    public boolean add(String messageId) {
        // Null or empty ids are rejected with false before storage is touched.
        if (TextUtils.isEmpty(messageId)) return false;
        Map<String, Badge> messageIds = this.getMessageIds();
        if (messageIds == null) {
            messageIds = new HashMap<>();
        }

        // A new id starts at 1; an id stored with count 2 becomes 3. The old Badge is replaced,
        // carrying over only its count.
        Integer count = 1;

        if (messageIds.containsKey(messageId)) {

            Badge badgeOld = messageIds.get(messageId);
            count += badgeOld.getCount();

        }

        Badge badge = new Badge();

        badge.setCount(count);

        badge.setLastDate(Calendar.getInstance().getTimeInMillis());

        Badge previousBadge = messageIds.put(messageId, badge);
        Paper.book().write(BADGE_KEY, messageIds);
        // Compares the in-memory size with count(), which re-reads the stored map after the write.
        return messageIds.size() == this.count();
    }

    @Override
    public void clear() {
        Paper.book().delete(BADGE_KEY);
    }

    @Override
    public int count() {
        Map<String, Badge> messageIds = this.getMessageIds();
        return messageIds != null ? messageIds.size() : 0;
    }

    @Override
    public boolean delete(String messageId) {
        Map<String, Badge> messageIds = this.getMessageIds();
        boolean isDeleted = false;
        if (messageIds != null) {
            // True only when the id was present; the map is written back in both cases.
            isDeleted = (messageIds.remove(messageId) == null) ? false : true;
            Paper.book().write(BADGE_KEY, messageIds);
        }
        return isDeleted;
    }

    @Override
    public Badge getBadge(String propertyId) {
        // Returns null when the key is absent.
        return getMessageIds().get(propertyId);
    }

    @Override
    public Map<String, Badge> list() {
        return getMessageIds();
    }
}
