package com.project.vivareal.analytics;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalderex.core.ServerUrl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;

import backend.Backend;

/** The app starts with the tracking endpoint down: its events wait on the device and go out on a later tick. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsOfflineTest {

    private static int port;
    private static Backend backend;

    @BeforeClass
    public static void pointAtADownServer() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty(ServerUrl.PROPERTY, "http://127.0.0.1:" + port);
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
        System.clearProperty(ServerUrl.PROPERTY);
    }

    @Test
    public void eventsAreKeptWhileTheEndpointIsDownAndSentOnALaterTick() throws Exception {
        // The app sends its A/B test enrolment as it starts; the first tick finds the endpoint down.
        for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        backend = Backend.start(port);
        assertNotNull(AnalyticsTest.awaitEvent(backend, "AB Test", "instantApp", "false", 20000));
    }
}
