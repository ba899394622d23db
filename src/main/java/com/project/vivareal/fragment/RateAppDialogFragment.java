/*
 * Builds an alert dialog whose two buttons each report the user's choice to the legacy analytics.
 */
package com.project.vivareal.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.project.vivareal.R;
import com.project.vivareal.core.common.Navigation;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;

/**
 * Asks a user who gave a high NPS score to rate the app in the store.
 */
public class RateAppDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app_positive, (dialog, which) -> {
                    // The event is tracked before the store opens, with nps as the screen source.
                    // The alert dialog closes by itself after either button is tapped.
                    AnalyticsManager.getInstance().rateTheApp("nps");
                    Navigation.Companion.navToStore(requireContext());
                })
                .setNegativeButton(R.string.rate_app_negative, (dialog, which) -> AnalyticsManager.getInstance().dontRateTheApp())
                .create();
    }
}
