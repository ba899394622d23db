package com.project.vivareal.core.ui.activities;

import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.jalderex.system.Sigma;

/**
 * Base of the screens with an action bar. The main screen also checks the store for a newer
 * version of the app from here.
 */
public abstract class TrackableActionBarActivity extends TrackableActivity {

    /**
     * Asks the in-app update manager whether this version must or may be updated.
     */
    public void setupVersionUpdaterCheckout() {
        try {
            Sigma.Companion.getInstance().start(this,
                    PackageInfoCompat.getLongVersionCode(getPackageManager().getPackageInfo(getPackageName(), 0)));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }
}
