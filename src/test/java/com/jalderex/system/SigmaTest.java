/*
 * Checks that Sigma picks the in-app update flow by comparing the app's version code with a limit
 * from Firebase Remote Config. At or below the limit it shows the immediate flow, and above it the
 * confirmation dialog of the flexible flow. Each check gives Sigma a fake store offering a newer
 * version and idles the main looper so the asynchronous check completes.
 */
package com.jalderex.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalderex.system.data.datasources.impl.FirebaseVersionDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SigmaTest {

    /** The store has an update; the app at a version up to the remote limit must take it at once, above it may defer it. */
    private FakeAppUpdateManager checkForUpdate(AppCompatActivity activity, long versionCode) {
        FakeAppUpdateManager store = new FakeAppUpdateManager(activity);
        // Always one above the running version, so an update exists in every check.
        store.setUpdateAvailable((int) versionCode + 1);
        Sigma sigma = Sigma.Companion.initialize(store);
        sigma.unregister();
        sigma.start(activity, versionCode);
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    @Test
    public void asksForAnImmediateUpdateUpToTheRemoteLimitAndNotAbove() {
        // The limit is set as a default value, not fetched, and is 10.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap(FirebaseVersionDataSource.REMOTE_KEY_LIMIT_VERSION, 10));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // Version 10 equals the limit and must get the immediate flow; 11 is above it and must get
        // only the confirmation dialog.
        assertTrue(checkForUpdate(activity, 10).isImmediateFlowVisible());
        FakeAppUpdateManager above = checkForUpdate(activity, 11);
        assertFalse(above.isImmediateFlowVisible());
        assertTrue(above.isConfirmationDialogVisible());
    }
}
