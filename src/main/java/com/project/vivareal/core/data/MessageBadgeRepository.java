/*
 * Contract for message badges: add or delete by message id, count, clear, list, and look up a
 * badge by property id.
 */
package com.project.vivareal.core.data;

import com.project.vivareal.pojos.Badge;
import java.util.Map;

public interface MessageBadgeRepository {

    boolean add(String messageId);

    void clear();

    int count();

    boolean delete(String messageId);

    Badge getBadge(String propertyId);

    Map<String, Badge> list();
}
