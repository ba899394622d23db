/*
 * Provides an indeterminate progress dialog whose title and message travel in the fragment
 * arguments, so they survive recreation. newInstance fills in defaults, and onCreate reads the
 * values before onCreateDialog builds the dialog.
 */
package com.project.vivareal.core.ui.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    public static final String DIALOG_TAG = ProgressDialogFragment.class.getSimpleName();

    public static final String ARG_TITLE = "ProgressDialogFragment.Arg.Title";
    public static final String ARG_MESSAGE = "ProgressDialogFragment.Arg.Message";

    public String title;
    public String message;

    public static ProgressDialogFragment newInstance(String title, String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        // An empty or null title becomes an empty string and an empty message becomes a fixed
        // default text, so neither argument is stored as null.
        args.putString(ARG_TITLE, TextUtils.isEmpty(title) ? "" : title);
        args.putString(ARG_MESSAGE, TextUtils.isEmpty(message) ? "Aguarde ..." : message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = getArguments().getString(ARG_TITLE);
        message = getArguments().getString(ARG_MESSAGE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        // Back cancels the dialog, but touches outside it do not.
        progressDialog.setCancelable(true);
        progressDialog.setOnKeyListener(this);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key to the dialog's normal handling, so back still cancels
        // it.
        return false;
    }
}
