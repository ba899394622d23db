/*
 * Shows a non-cancelable dialog whose content is the late scheduling layout bound to a
 * SchedulingModel. newInstance packs the property, calendar, hour and minute into the fragment
 * arguments; onCreate reads them back into the public fields, and onCreateDialog, which runs after
 * onCreate, hands those fields to the model. A fragment created without newInstance has no
 * arguments, so its fields stay null or 0.
 */
package com.project.vivareal.propertyDetails;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.project.vivareal.pojos.Property;
import com.project.vivareal.propertyDetails.databinding.FragmentLateSchedulingDialogBinding;
import com.project.vivareal.propertyDetails.viewmodel.SchedulingModel;

import java.util.Calendar;

public class LateSchedulingDialogFragment extends DialogFragment {

    public static final String TAG = LateSchedulingDialogFragment.class.getSimpleName();

    public Property property;
    public Calendar calendar;
    public int hour;
    public int minute;

    /**
     * The argument keys written here must match the ones read in onCreate; the calendar travels as
     * a Serializable and the property as a Parcelable.
     */
    public static LateSchedulingDialogFragment newInstance(Property property, Calendar calendar, int selectedHour, int selectedMinute) {
        LateSchedulingDialogFragment fragment = new LateSchedulingDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_property", property);
        args.putSerializable("EXTRA_CALENDAR", calendar);
        args.putInt("EXTRA_HOUR", selectedHour);
        args.putInt("EXTRA_MINUTE", selectedMinute);

        fragment.setArguments(args);
        // Together with setCanceledOnTouchOutside(false) below, neither the back key nor a tap
        // outside dismisses the dialog.
        fragment.setCancelable(false);

        return  fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            property    = args.getParcelable("extra_property");
            calendar    = (Calendar) args.getSerializable("EXTRA_CALENDAR");
            hour        = args.getInt("EXTRA_HOUR");
            minute      = args.getInt("EXTRA_MINUTE");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // The view is inflated without a parent and bound directly, because the AlertDialog
        // supplies its container through setView.
        FragmentLateSchedulingDialogBinding binding =
                FragmentLateSchedulingDialogBinding.bind(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_late_scheduling_dialog, null, false));
        binding.setModel(new SchedulingModel(this, property, calendar, hour, minute));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setView(binding.getRoot());

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
