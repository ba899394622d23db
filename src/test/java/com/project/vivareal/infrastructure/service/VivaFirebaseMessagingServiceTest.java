/*
 * Feeds push intents to VivaFirebaseMessagingService and inspects the notifications it posts.
 * deliver builds the service with the messaging action, runs one start command and returns every
 * notification posted so far. The first test shows that a push the chat does not take is only
 * shown after the server's remote config has been fetched. The second test shows that a chat
 * message raises its conversation's badge count, and that its tap intent, opened through the
 * deep-link activity, leads to the contacted destination and clears that badge.
 */
package com.project.vivareal.infrastructure.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.jalderex.chat.Chat;
import com.jalderex.core.ServerTest;
import com.project.vivareal.activity.DeepLinkVivaRealSchemeActivity;
import com.project.vivareal.activity.MainActivity;
import com.project.vivareal.core.common.RemoteConfigContract;
import com.project.vivareal.manager.BadgeManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

public class VivaFirebaseMessagingServiceTest extends ServerTest {

    /**
     * The list is everything posted so far, not only this push's. In the first test the earlier
     * push posted nothing, so the second list holds exactly one notification.
     */
    private List<Notification> deliver(Intent push) {
        Robolectric.buildService(VivaFirebaseMessagingService.class, push.setAction("com.google.firebase.MESSAGING_EVENT"))
                .create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The remote values that the server ships, as the start fetches them. */
    private static void fetchRemoteConfig() {
        get(RemoteConfigContract.class).fetch().test();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPushTheChatDeclinesIsShownOnlyWhileTheChatToggleIsOn() {
        // Before the remote config is fetched, the same push posts nothing.
        assertTrue(deliver(new Intent().putExtra("alert", "Nova mensagem").putExtra("destination", "home")).isEmpty());

        fetchRemoteConfig();
        List<Notification> shown = deliver(new Intent().putExtra("alert", "Nova mensagem").putExtra("destination", "home"));
        assertEquals(1, shown.size());
        assertEquals("Nova mensagem", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(VivaFirebaseMessagingService.CHANNEL_ID, shown.get(0).getChannelId());
    }

    @Test
    public void aShownChatMessageIsCountedForItsConversationUntilItsTapOpensItsMessages() {
        // On a device the chat's init provider starts it with the app.
        Chat.init(RuntimeEnvironment.getApplication());
        fetchRemoteConfig();
        // The conversation id makes this a chat push; its notification raises the count for
        // "conv-7" to 1.
        Notification shown = deliver(new Intent().putExtra("chat_conversation_id", "conv-7").putExtra("alert", "Olá")).get(0);
        assertEquals(1, BadgeManager.getInstance().list().get("conv-7").getCount());

        // The activity is built from the notification's content intent, so the tap is replayed
        // exactly as posted.
        Activity link = Robolectric.buildActivity(DeepLinkVivaRealSchemeActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup().get();
        // Idling the looper for one second lets delayed posts run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent messages = shadowOf(link).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("contacted", messages.getStringExtra("destination"));
        // Opening the messages removes the conversation's badge entry entirely.
        assertFalse(BadgeManager.getInstance().list().containsKey("conv-7"));
    }
}
