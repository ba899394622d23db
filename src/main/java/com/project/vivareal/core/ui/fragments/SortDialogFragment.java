/*
 * Lets the user pick how property results are sorted and stores the choice in SystemPreferences as
 * a numeric code. The dialog checks the radio button that matches the stored code. OK saves or
 * clears the code for the checked button, posts a sticky SortAppliedEvent and dismisses the
 * dialog.
 */
package com.project.vivareal.core.ui.fragments;

import static org.koin.java.KoinJavaComponent.inject;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.project.vivareal.core.R;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.events.SortAppliedEvent;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

public class SortDialogFragment extends DialogFragment {

    public RadioGroup mRadioGroup;
    public Lazy<SystemPreferences> systemPreferencesLazy = inject(SystemPreferences.class);

    public SortDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_sort, null);

        mRadioGroup = view.findViewById(R.id.dialog_sort_group);
        SystemPreferences prefs = systemPreferencesLazy.getValue();
        int propertySort = prefs.getPropertySort();
        // Stored sort codes: 1003 higher price, 1002 lower price, 1008 most recent, -1 none
        switch (propertySort) {
            case 1003:
                mRadioGroup.check(R.id.dialog_sort_radio_button_higher_price);
                break;
            case 1002:
                mRadioGroup.check(R.id.dialog_sort_radio_button_lower_price);
                break;
            case 1008:
                mRadioGroup.check(R.id.dialog_sort_radio_button_recent);
                break;
            case -1:
                mRadioGroup.check(R.id.dialog_sort_radio_button_no_sorting);
        }

        // This is a plain Dialog, so the OK button is wired by hand and closing the dialog needs
        // the explicit dismiss call.
        Dialog dialog = new Dialog(getActivity());
        dialog.setTitle(R.string.sort_by);
        dialog.setContentView(view);
        view.findViewById(R.id.dialog_sort_btn_ok).setOnClickListener(ev -> {
            int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();

            // With nothing checked, getCheckedRadioButtonId returns -1, so no branch matches and
            // the stored sort stays as it was, though the event is still posted.
            if (checkedRadioButtonId == R.id.dialog_sort_radio_button_no_sorting)
                prefs.clearPropertySort();
            else if (checkedRadioButtonId == R.id.dialog_sort_radio_button_higher_price)
                prefs.savePropertySort(1003);
            else if (checkedRadioButtonId == R.id.dialog_sort_radio_button_lower_price)
                prefs.savePropertySort(1002);
            else if (checkedRadioButtonId == R.id.dialog_sort_radio_button_recent)
                prefs.savePropertySort(1008);

            // Posting sticky keeps the latest event on the bus, so a subscriber that registers
            // after the dialog closes still receives it.
            EventBus.getDefault().postSticky(new SortAppliedEvent());
            dismiss();
        });
        return dialog;
    }

}
