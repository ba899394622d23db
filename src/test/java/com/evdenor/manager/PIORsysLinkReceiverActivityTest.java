/*
 * Robolectric tests of the link handlers. The first starts a local Backend, points
 * ServerUrl.PROPERTY at it, and launches the receiver activity with a web link. It then polls the
 * main looper until an activity is started and checks the app link that activity was given. The
 * second registers and then unregisters a listener on the hyperlink handler, and checks that a
 * later link reaches neither of its callbacks.
 */
package com.evdenor.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalderex.core.ServerUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PIORsysLinkReceiverActivityTest {

    @Test
    public void anEmailLinkIsResolvedOnTheServerAndItsAppLinkOpened() throws Exception {
        // A process starts without the link handlers; Robolectric keeps them from earlier tests.
        PIORsysHyperlinkHandler.INSTANCE = null;
        PIORsysLinkRequestManager.INSTANCE = null;
        // Port 0 here, as in ServerTest's first start, leaves the port choice to the server; the
        // test reads it back through backend.url().
        Backend backend = Backend.start(0);
        System.setProperty(ServerUrl.PROPERTY, backend.url());
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://email-links.example/pub/pcc?id=welcome"));
            Robolectric.buildActivity(PIORsysLinkReceiverActivity.class, link).setup();
            Intent opened = null;
            // Polls every 20 ms for up to 5 seconds, because the link is resolved away from the
            // main thread. Each pass runs posted main-looper work and then checks for a started
            // activity.
            for (long end = System.currentTimeMillis() + 5000; opened == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
                opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // If nothing started within the time limit, opened is still null and this line fails
            // with a NullPointerException rather than an assertion message.
            assertEquals("vivareal://vivareal.com.br/?destination=home", opened.getDataString());
        } finally {
            // Runs even when the test fails, so later tests in the run don't reach a stopped
            // server through a leftover property.
            backend.stop();
            System.clearProperty(ServerUrl.PROPERTY);
        }
    }

    /** A screen that unregistered its hyperlink listener is not told about a later link. */
    @Test
    public void anUnregisteredListenerIsNotToldOfALink() {
        // Clearing the singleton makes getInstance build a fresh handler, so no listener from an
        // earlier test is still registered.
        PIORsysHyperlinkHandler.INSTANCE = null;
        PIORsysHyperlinkHandler handler = PIORsysHyperlinkHandler.getInstance(RuntimeEnvironment.getApplication());
        handler.setExecuteRsysWebUrl(true);
        List<String> told = new ArrayList<>();
        // Both callbacks record the url, so any call at all, success or failure, shows up in the
        // list.
        PIORsysIAMHyperlinkListener listener = new PIORsysIAMHyperlinkListener() {
            @Override
            public void onSuccess(String requestUrl, String deeplinkUrl, String weblinkUrl) {
                told.add(requestUrl);
            }

            @Override
            public void onFailure(String requestUrl, String reason) {
                told.add(requestUrl);
            }
        };
        handler.registerIAMHyperlinkListener(listener);
        handler.unregisterIAMHyperlinkListener(listener);
        // Not a pub-web url: the listeners are told it failed, without asking the server.
        handler.fetchDeeplinkUrlForWebUrl("https://www.vivareal.com.br/imoveis");
        // An empty list means neither callback ran.
        assertEquals(List.of(), told);
    }
}
