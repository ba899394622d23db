/*
 * Bottom sheet that asks for a score from a spinner and reports the user's choice to its host.
 * onAttach requires the host context to implement NpsDialogFragmentHandler and keeps it as the
 * callback target. The spinner is filled from the nps_list array, and the positive button is
 * enabled only when an entry other than the first is selected. The negative button calls
 * onNegativeButton. The positive button parses the selected entry into the score of a new Nps and
 * passes it to onPositiveButton. Both buttons then dismiss the sheet.
 */
package com.project.vivareal.nps.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.project.vivareal.R;
import com.project.vivareal.nps.NpsDialogFragmentHandler;
import com.project.vivareal.pojos.Nps;

public class NpsDialogFragment extends BottomSheetDialogFragment {

    public Button negativeButton;
    public Button positiveButton;
    /**
     * Assigned in onAttach and read by both click listeners through getHandler().
     */
    public NpsDialogFragmentHandler handler;

    public static NpsDialogFragment newInstance() {
        return new NpsDialogFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes attachment throw a RuntimeException,
        // so the problem shows up when the sheet is attached rather than on a later click.
        if (context instanceof NpsDialogFragmentHandler) {
            handler = (NpsDialogFragmentHandler) context;
        } else {
            throw new RuntimeException("NpsDialogFragmentHandler not implemented in context");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container argument is not used for layout parameters.
        View view = View.inflate(getActivity(), R.layout.fragment_nps_dialog, null);

        final Spinner spinner = view.findViewById(R.id.spinner_nps);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getContext(),
                R.array.nps_list,
                R.layout.default_simple_spinner_item
        );

        adapter.setDropDownViewResource(R.layout.default_simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 disables the positive button, so a score can only be submitted after
                // a later entry is picked.
                if (position == 0) {
                    getPositiveButton().setEnabled(false);
                } else if (!getPositiveButton().isEnabled()) {
                    getPositiveButton().setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        negativeButton = view.findViewById(R.id.negative_button);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHandler().onNegativeButton();
                dismiss();
            }
        });

        positiveButton = view.findViewById(R.id.positive_button);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Nps nps = new Nps();

                // The selected entry must be a numeric string, or Integer.parseInt throws
                // NumberFormatException; for example, an entry "9" gives a score of 9.
                nps.setScore(Integer.parseInt((String) spinner.getSelectedItem()));
                getHandler().onPositiveButton(nps);
                dismiss();
            }
        });

        return view;
    }

    /**
     * Delegates to the base implementation and returns its result unchanged.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    private NpsDialogFragmentHandler getHandler() {
        return handler;
    }

    private Button getPositiveButton() {
        return positiveButton;
    }
}
