/*
 * Sends two marketing-tool pushes through the PushMarketingTool taken from Koin. It then checks
 * that the NotificationManager shows them as a single notification whose text lines hold both
 * alerts, in the order they arrived. The helper polls the Robolectric shadow of the manager and
 * idles the main looper between checks. It stops as soon as the first shown notification has the
 * wanted number of lines, or after five seconds.
 */
package com.project.vivareal.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.project.vivareal.core.common.PushMarketingTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationReceiverTest {

    /**
     * Gives back whatever is shown when the five seconds run out instead of failing, so the
     * caller's asserts report the mismatch. It checks every 20 ms.
     */
    private List<Notification> awaitNotificationWithLines(int lines) throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            // Running the main looper's queued work lets a notification posted from there reach
            // the manager before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            List<Notification> shown = shadowOf(manager).getAllNotifications();
            if (!shown.isEmpty() && shown.get(0).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES).length == lines) {
                return shown;
            }
        }
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void theMarketingToolsPushesAreShownTogetherInOneNotification() throws Exception {
        PushMarketingTool tool = KoinJavaComponent.get(PushMarketingTool.class);
        RemoteMessage first = new RemoteMessage.Builder("app").addData("evdenor_message_id", "m1").addData("alert", "Novo imóvel na sua busca").build();
        assertTrue(tool.pushIsFromMarketingTool(first));

        tool.handleMessage(first);
        // Waiting until the first alert is on screen means the second message meets a notification
        // that is already shown, rather than both being handled together.
        awaitNotificationWithLines(1);
        tool.handleMessage(new RemoteMessage.Builder("app").addData("evdenor_message_id", "m2").addData("alert", "Baixou o preço").build());

        List<Notification> shown = awaitNotificationWithLines(2);
        // Both pushes must be merged into one notification, not posted as two.
        assertEquals(1, shown.size());
        assertArrayEquals(new CharSequence[]{"Novo imóvel na sua busca", "Baixou o preço"},
                shown.get(0).extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES));
    }
}
