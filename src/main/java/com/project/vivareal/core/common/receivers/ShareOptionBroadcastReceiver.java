/*
 * Receives the share chooser's callback once the user picks an app. It rebuilds a minimal Property
 * from the extras that Params names and passes it, with the chosen app's package name, to
 * sendShareClicked on the Analytics that Koin provides. Any error from that call is recorded
 * through ErrorHandler.
 */
package com.project.vivareal.core.common.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.project.vivareal.analytics.Analytics;
import com.project.vivareal.core.analytics.ShareClickedExtKt;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyMetadata;

import org.koin.java.KoinJavaComponent;

/** Told by the share chooser which app the user shared a listing with; reports it to analytics. */
public class ShareOptionBroadcastReceiver extends BroadcastReceiver {

    /** The listing's extras of the chooser's callback intent. */
    public enum Params {
        /**
         * Extras are keyed by each constant's name(), so renaming a constant changes the key the
         * sender must use.
         */
        BUSINESS_TYPE, LISTING_ID, DEVELOPMENT_UNIT
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // Without a chosen app or a listing id there is nothing to report, so the broadcast is
        // dropped.
        if (chosen == null || !intent.hasExtra(Params.LISTING_ID.name())) {
            return;
        }
        Property property = new Property();
        property.setPropertyId(intent.getStringExtra(Params.LISTING_ID.name()));
        // Only the business type and the development-unit flag are known here; the other metadata
        // slots stay null, and a missing flag counts as false.
        property.setMetadata(new PropertyMetadata(intent.getStringExtra(Params.BUSINESS_TYPE.name()),
                intent.getBooleanExtra(Params.DEVELOPMENT_UNIT.name(), false), null, null, null, null, null, null));
        ShareClickedExtKt.sendShareClicked(KoinJavaComponent.<Analytics>get(Analytics.class), property, chosen.getPackageName(), error -> {
            ErrorHandler.INSTANCE.recordException(error);
            return null;
        });
    }
}
