/*
 * Shows an editable dialog where the user corrects the email and phone of the lead stored in
 * preferences before it is sent for a property. The dialog loads the saved lead and prefills both
 * fields. On OK it validates the email, then the phone. A valid pair is written back, handed to
 * the listener, marks the one-click alert as seen and reports acceptance to analytics. Cancel,
 * back or an outside touch instead reports to analytics that the lead sending was undone. Callers
 * build it through newInstance, which stores the property in the arguments and the listener on the
 * instance.
 */
package com.project.vivareal.core.ui.fragments;

import static org.koin.java.KoinJavaComponent.inject;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.EmailUtil;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.PhoneUtil;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.Util;
import com.project.vivareal.core.enums.PreferredContact;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;

import kotlin.Lazy;

public class OneClickLeadChangeInfoDialogFragment extends DialogFragment {

    public static final String PROPERTY = "OneClickLeadDialogFragment.Property";

    public Property mProperty;
    public Lazy<IAnalyticsManager> analyticsManagerLazy = inject(IAnalyticsManager.class);
    public Lazy<SystemPreferences> systemPreferencesLazy = inject(SystemPreferences.class);
    /**
     * Receives the edited lead and may be null; saving and analytics still happen without it.
     */
    public OneClickLeadDialogFragment.OnPositiveButtonClickListener listener;

    public static DialogFragment newInstance(@Nullable Property property,
            OneClickLeadDialogFragment.OnPositiveButtonClickListener listener) {
        OneClickLeadChangeInfoDialogFragment fragment = new OneClickLeadChangeInfoDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(PROPERTY, property);
        fragment.setArguments(arguments);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back or an outside touch lands here, while the cancel button reports the same event
        // through its own click handler.
        analyticsManagerLazy.getValue().undoLeadSending();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.one_click_lead_dismiss_dialog, null);
        EditText emailEditText = view.findViewById(R.id.one_click_lead_dialog_email);
        EditText phoneEditText = view.findViewById(R.id.one_click_lead_dialog_phone);
        mProperty = getArguments().getParcelable(PROPERTY);
        Lead lead = systemPreferencesLazy.getValue().loadLead();
        emailEditText.setText(lead.getEmail());
        // The phone is shown formatted, and the watcher keeps reformatting it as the user types.
        phoneEditText.setText(Util.formatPhone(lead.getPhoneNumber()));
        PhoneUtil.setBrazilianPhoneFormattingTextWatcher(phoneEditText);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(view);

        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String email = emailEditText.getText().toString();
                String phone = phoneEditText.getText().toString();
                // Editing here always makes phone the preferred contact for the lead.
                lead.setPreferredContactSource(PreferredContact.PHONE);
                // Email is checked first, so with both fields wrong only the email toast appears
                // and the dialog stays open.
                if ((!EmailUtil.isValidEmailAddress(email))) {
                    Toast.makeText(getActivity(),
                            R.string.label_invalid_email,
                            Toast.LENGTH_SHORT)
                            .show();
                } else if (!Util.isValidPhone(phone)) {
                    Toast.makeText(getActivity(), R.string.label_invalid_phone, Toast.LENGTH_SHORT).show();
                } else {
                    lead.setEmail(email);
                    lead.setPhoneNumber(phone);
                    systemPreferencesLazy.getValue().saveLead(lead);
                    if (listener != null) {
                        listener.onPositiveButtonClicked(lead);
                    }
                    systemPreferencesLazy.getValue().setOneClickLeadScreenAlertSeen();
                    analyticsManagerLazy.getValue().oneClickLeadAlertAccepted(false);
                    dialogInterface.dismiss();
                }
            }
        };
        // A null click listener here only creates the button. The real handler is attached in the
        // show listener so that rejected input does not close the dialog, because AlertDialog
        // buttons otherwise dismiss on any click.
        alertDialogBuilder.setPositiveButton(android.R.string.ok, null);

        alertDialogBuilder.setNegativeButton(android.R.string.cancel, ((dialogInterface, i) -> {
            analyticsManagerLazy.getValue().undoLeadSending();
        }));

        AlertDialog alertDialog = alertDialogBuilder.create();
        // The button exists only once the dialog is shown, so the handler is swapped in from
        // onShow.
        alertDialog.setOnShowListener(d -> alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(v -> positiveListener.onClick(alertDialog, AlertDialog.BUTTON_POSITIVE)));
        return alertDialog;
    }

    public void setListener(OneClickLeadDialogFragment.OnPositiveButtonClickListener listener) {
        this.listener = listener;
    }
}
