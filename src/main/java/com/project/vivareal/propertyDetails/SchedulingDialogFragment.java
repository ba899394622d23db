/*
 * Dialog that shows a scheduling layout for a property, a date, an hour and a minute. newInstance
 * stores the four values under the scheduling extra keys, onCreate reads them back into fields,
 * and onCreateDialog binds the inflated layout to a SchedulingModel built from those fields and
 * this fragment. The user cannot dismiss it with back or by touching outside.
 */
package com.project.vivareal.propertyDetails;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.project.vivareal.pojos.Property;
import com.project.vivareal.propertyDetails.databinding.FragmentSchedulingDialogBinding;
import com.project.vivareal.propertyDetails.viewmodel.SchedulingModel;

import java.util.Calendar;

public class SchedulingDialogFragment extends DialogFragment {

    public static final String TAG = SchedulingDialogFragment.class.getSimpleName();

    public Property property;
    public Calendar calendar;
    public int hour;
    public int minute;

    public static SchedulingDialogFragment newInstance(Property property, Calendar calendar, int hour, int minute) {
        SchedulingDialogFragment dialogFragment = new SchedulingDialogFragment();
        Bundle args = new Bundle();

        args.putParcelable("extra_property", property);
        args.putSerializable(SchedulingActivity.EXTRA_CALENDAR, calendar);
        args.putInt(SchedulingActivity.EXTRA_HOUR, hour);
        args.putInt(SchedulingActivity.EXTRA_MINUTE, minute);
        dialogFragment.setArguments(args);
        // setCancelable(false) stops back from dismissing the dialog. Outside touches are blocked
        // separately on the dialog in onCreateDialog.
        dialogFragment.setCancelable(false);

        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Without arguments, the fields keep their defaults: null property and calendar, and hour
        // and minute of 0.
        if (args != null) {
            property = args.getParcelable("extra_property");
            calendar = (Calendar) args.getSerializable(SchedulingActivity.EXTRA_CALENDAR);
            hour = args.getInt(SchedulingActivity.EXTRA_HOUR);
            minute = args.getInt(SchedulingActivity.EXTRA_MINUTE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent, because the view goes into the alert dialog rather than a
        // container.
        FragmentSchedulingDialogBinding binding = FragmentSchedulingDialogBinding.bind(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_scheduling_dialog, null, false));
        // onCreate runs before onCreateDialog, so the fields already hold the argument values
        // here.
        binding.setModel(new SchedulingModel(this, property, calendar, hour, minute));

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

        builder.setView(binding.getRoot());

        // Create the AlertDialog object and return it
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }
}
