/*
 * Shows a confirmation alert that sums up the lead stored in preferences before it is sent with
 * one click for a property. Accepting passes the lead to the listener, marks the one-click alert
 * as seen and reports acceptance to analytics. Declining, back or an outside touch opens
 * OneClickLeadChangeInfoDialogFragment with the same property and listener so the details can be
 * edited. When the stored lead has a phone number, the single OK button is replaced by buttons
 * that also record phone or email as the preferred contact. The interface declared here is also
 * the callback type the edit dialog uses.
 */
package com.project.vivareal.core.ui.fragments;

import static org.koin.java.KoinJavaComponent.inject;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.Util;
import com.project.vivareal.core.enums.PreferredContact;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;

import kotlin.Lazy;

public class OneClickLeadDialogFragment extends DialogFragment {

    public static final String PROPERTY = "OneClickLeadDialogFragment.Property";

    public Property mProperty;
    public Lazy<SystemPreferences> systemPreferencesLazy = inject(SystemPreferences.class);
    public Lazy<IAnalyticsManager> analyticsManagerLazy = inject(IAnalyticsManager.class);
    /**
     * May be null; acceptance then still marks the alert as seen and logs analytics.
     */
    public OnPositiveButtonClickListener listener;

    public static OneClickLeadDialogFragment newInstance(@Nullable Property property, OnPositiveButtonClickListener listener) {
        OneClickLeadDialogFragment fragment = new OneClickLeadDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(PROPERTY, property);
        fragment.setArguments(arguments);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or an outside touch opens the edit dialog in the parent fragment manager. It uses
        // the property read in onCreateDialog.
        OneClickLeadChangeInfoDialogFragment.newInstance(mProperty, listener).show(
                getFragmentManager(),
                "changeInfoDialog"
        );
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The property is kept in a field because onCancel and the button handlers pass it on to
        // the edit dialog.
        mProperty = getArguments().getParcelable(PROPERTY);
        // The lead is read once, and every button handler shares and changes this same object.
        Lead lead = systemPreferencesLazy.getValue().loadLead();

        // Used only when the lead has no phone; the phone branch below replaces this button.
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null) {
                    listener.onPositiveButtonClicked(lead);
                }
                systemPreferencesLazy.getValue().setOneClickLeadScreenAlertSeen();
                // Reports true here, as the phone and email handlers do, while the edit dialog
                // reports false.
                analyticsManagerLazy.getValue().oneClickLeadAlertAccepted(true);
            }
        });

        // Without a phone the cancel button opens the edit dialog. With a phone, the neutral
        // button takes over this role and the negative button becomes email.
        alertDialogBuilder.setNegativeButton(android.R.string.cancel,
                (dialogInterface, i) -> OneClickLeadChangeInfoDialogFragment.newInstance(mProperty, listener)
                        .show(
                                getFragmentManager(),
                                "changeInfoDialog"
                        )
        );
        // With a phone number the user picks the preferred contact channel instead
        if (lead.getPhoneNumber() != null && !lead.getPhoneNumber().isEmpty()) {
            alertDialogBuilder.setPositiveButton(R.string.label_phone_number, (dialog, which) -> {
                lead.setPreferredContactSource(PreferredContact.PHONE);
                if (listener != null) {
                    listener.onPositiveButtonClicked(lead);
                }
                systemPreferencesLazy.getValue().setOneClickLeadScreenAlertSeen();
                analyticsManagerLazy.getValue().oneClickLeadAlertAccepted(true);
            });

            alertDialogBuilder.setNegativeButton(R.string.label_email, (dialog, which) -> {
                lead.setPreferredContactSource(PreferredContact.EMAIL);
                if (listener != null) {
                    listener.onPositiveButtonClicked(lead);
                }
                systemPreferencesLazy.getValue().setOneClickLeadScreenAlertSeen();
                analyticsManagerLazy.getValue().oneClickLeadAlertAccepted(true);
            });

            alertDialogBuilder.setNeutralButton(android.R.string.cancel,
                    (dialog, which) -> OneClickLeadChangeInfoDialogFragment.newInstance(
                            mProperty,
                            listener
                    ).show(
                            getFragmentManager(),
                            "changeInfoDialog"
                    )
            );
            // Message arguments are name, formatted phone and email, in that order; the phoneless
            // variant takes only name and email.
            alertDialogBuilder.setMessage(getString(R.string.one_click_lead_alert_message_variation,
                    lead.getName(),
                    Util.formatPhone(lead.getPhoneNumber()),
                    lead.getEmail()));
        } else {
            alertDialogBuilder.setMessage(getString(R.string.one_click_lead_alert_message_phoneless,
                    lead.getName(),
                    lead.getEmail()));
        }

        return alertDialogBuilder.create();
    }

    public void setListener(OnPositiveButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller that sends the lead; both dialogs in this package call it only
     * after the user accepts.
     */
    public interface OnPositiveButtonClickListener {
        void onPositiveButtonClicked(Lead lead);
    }
}
