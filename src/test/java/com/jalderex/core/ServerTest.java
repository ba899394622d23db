package com.jalderex.core;

import backend.Backend;

import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Single;

/** Runs the app (its Koin modules and Alfred) against the replacement server, started once per test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected static Backend backend;
    /** One port for the whole run: clients the app builds once a process (e.g. the scheduler's) keep reaching the server. */
    private static int port;

    @BeforeClass
    public static void startServer() throws IOException {
        backend = Backend.start(port);
        port = java.net.URI.create(backend.url()).getPort();
        System.setProperty(ServerUrl.PROPERTY, backend.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ServerUrl.PROPERTY);
        backend.stop();
    }

    /** The device's ANDROID_ID, which a device has and Robolectric leaves unset (the CUID is built from it). */
    @Before
    public void deviceId() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
    }

    protected static <T> T get(Class<T> type) {
        return KoinJavaComponent.get(type);
    }

    /** The token the server mailed to the address (kind: "emailTokens" or "resetTokens"). */
    protected static String mailed(String kind, String email) {
        return backend.data.getAsJsonObject(kind).entrySet().stream()
                .filter(e -> e.getValue().getAsJsonObject().get("email").getAsString().equals(email))
                .findFirst().get().getKey();
    }

    protected static JsonObject account(String email) {
        return java.util.stream.StreamSupport.stream(backend.data.getAsJsonArray("accounts").spliterator(), false).map(JsonElement::getAsJsonObject)
                .filter(a -> a.get("email").getAsString().equals(email)).findFirst().get();
    }

    protected static Throwable error(Observable<?> call) {
        return call.test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).errors().get(0);
    }

    /** Runs the main looper until the condition holds (the app's requests run on background threads). */
    protected static void await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static Throwable error(Single<?> call) {
        return error(call.toObservable());
    }
}
