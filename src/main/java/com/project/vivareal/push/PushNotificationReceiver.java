/*
 * Builds one inbox-style notification per group from an incoming push broadcast. onReceive reads
 * the message from the extras, holds a wake lock and the broadcast open, and queries the shown
 * notifications on an io thread. handleNotificationList receives those lines, adds the new body,
 * posts the notification under the group's tag and releases the wake lock.
 */
package com.project.vivareal.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.project.vivareal.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.NotificationListConsumer;

/**
 * Shows the pushes of the push-marketing tool, which hands them to the app as a broadcast whose
 * extras are the message: the lines of its group's notification still on screen are read off the
 * main thread, then the group's one notification lists them with the new one, and opens the app
 * with the message.
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without extras an empty bundle is used, so every value below takes its default.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String action = Intent.ACTION_VIEW;
        String title = extras.getString("title", context.getString(R.string.app_name));
        String body = extras.getString("alert", "");
        String channel = "VIVAREAL"; // the channel of the app's pushes, as VivaFirebaseMessagingService names it
        // Pushes without a group all share the channel's name as their group.
        String group = extras.getString("group", channel);
        // The lock times out after 10 seconds if handleNotificationList never releases it.
        PowerManager.WakeLock wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "vivareal:push");
        wakeLock.acquire(10_000);
        // Channels exist only from Android O. Creating one that already exists keeps the user's
        // settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(channel, context.getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setContentTitle(title)
                .setContentText(body)
                .setGroup(group)
                .setAutoCancel(true);
        // goAsync keeps the broadcast alive after onReceive returns. doFinally finishes it on
        // success or error.
        PendingResult pending = goAsync();
        Observable.fromCallable(() -> shownTexts(context, group))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(pending::finish)
                .subscribe(new NotificationListConsumer(this, context, intent, action, wakeLock, extras, title, body, channel, group, builder));
    }

    /**
     * Collects the text lines of shown notifications in the given group. getActiveNotifications
     * needs Android M, so older devices get an empty list and the notification lists only the new
     * body.
     */
    private static List<String> shownTexts(Context context, String group) {
        List<String> texts = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (StatusBarNotification shown : context.getSystemService(NotificationManager.class).getActiveNotifications()) {
                CharSequence[] lines = shown.getNotification().extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                // The group test sits in the loop condition, so notifications of other groups add
                // no lines.
                for (int i = 0; group.equals(shown.getNotification().getGroup()) && lines != null && i < lines.length; i++) {
                    texts.add(lines[i].toString());
                }
            }
        }
        return texts;
    }

    public void handleNotificationList(Context context, Intent intent, String action, PowerManager.WakeLock wakeLock, Bundle extras,
                                       String title, String body, String channel, String group, NotificationCompat.Builder builder, List<String> list) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle().setBigContentTitle(title);
        for (String line : list) {
            style.addLine(line);
        }
        style.addLine(body);
        // Example: two lines already shown plus the new body make three lines, and the number
        // shown is 3.
        builder.setStyle(style).setNumber(list.size() + 1);
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launch intent the notification is posted with no tap action.
        if (open != null) {
            // The group's hash as request code gives each group its own PendingIntent.
            // FLAG_UPDATE_CURRENT puts the newest push's extras into it.
            builder.setContentIntent(PendingIntent.getActivity(context, group.hashCode(), open.setAction(action).putExtras(extras),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        // Tag group and id 0 make each push replace the group's notification instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(group, 0, builder.build());
        // The 10-second timeout may already have released the lock, and releasing an unheld lock
        // throws.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
