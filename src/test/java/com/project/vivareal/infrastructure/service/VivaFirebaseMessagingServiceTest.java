package com.project.vivareal.infrastructure.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.project.vivareal.core.common.RemoteConfigContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivaFirebaseMessagingServiceTest {

    private List<Notification> deliver(String alert) {
        Robolectric.buildService(VivaFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("alert", alert).putExtra("destination", "home"))
                .create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aPushTheChatDeclinesIsShownOnlyWhileTheChatToggleIsOn() {
        assertTrue(deliver("Nova mensagem").isEmpty());

        KoinJavaComponent.get(RemoteConfigContract.class).putAll(Collections.singletonMap("chat_android", "true"));
        List<Notification> shown = deliver("Nova mensagem");
        assertEquals(1, shown.size());
        assertEquals("Nova mensagem", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(VivaFirebaseMessagingService.CHANNEL_ID, shown.get(0).getChannelId());
    }
}
