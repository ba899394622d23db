/*
 * Static wrappers over ShortcutBadger that set a number on the app's launcher icon or remove it.
 */
package com.project.vivareal.util;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

/** The unread-message count on the launcher icon. */
public class BadgeUtils {

    public static void setBadgeCount(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    public static void removeBadge(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
