/*
 * Holds a snapshot of a push notification's context, intent, action, wake lock, extras, text
 * fields and builder, and when an RxJava stream emits a list, passes that list with the snapshot
 * to the receiver's handleNotificationList.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.project.vivareal.push.PushNotificationReceiver;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Forwards a received list, together with the captured notification state, to the receiver.
 */
public final class NotificationListConsumer implements Consumer {
    public final PushNotificationReceiver receiver;

    public final Context context;

    public final Intent intent;

    public final String action;

    /**
     * Passed on unchanged; this class neither acquires nor releases it.
     */
    public final PowerManager.WakeLock wakeLock;

    public final Bundle extras;

    public final String title;

    public final String body;

    public final String channel;

    public final String group;

    public final NotificationCompat.Builder builder;

    /**
     * Stores every argument as given, with no null checks, so the same objects reach the receiver
     * on each emission.
     */
    public NotificationListConsumer(PushNotificationReceiver receiver, Context context, Intent intent, String action, PowerManager.WakeLock wakeLock, Bundle extras, String title, String body, String channel, String group, NotificationCompat.Builder builder) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
        this.action = action;
        this.wakeLock = wakeLock;
        this.extras = extras;
        this.title = title;
        this.body = body;
        this.channel = channel;
        this.group = group;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // The raw Consumer type lets any value arrive; it must be a List, or the cast throws
        // ClassCastException before the receiver is called.
        this.receiver.handleNotificationList(this.context, this.intent, this.action, this.wakeLock, this.extras, this.title, this.body, this.channel, this.group, this.builder, (List)value);
    }
}
