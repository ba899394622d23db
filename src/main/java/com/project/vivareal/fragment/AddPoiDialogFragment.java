/*
 * Shows a dialog for a point of interest the user is about to add, with its address (or its
 * place-type title when the address is blank) and an editable name with a live character counter.
 * The POI and its list position arrive as fragment arguments. Tapping Add checks the name and only
 * then writes it into the POI, hands both to OnPositiveButtonClickListener and closes. The
 * listener comes from setListener or, failing that, from a hosting TrackableActionBarActivity.
 */
package com.project.vivareal.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.project.vivareal.R;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.pojos.UserPOI;

/**
 * Show a POI that will be added by the user, allowing to rename the POI.
 */
public class AddPoiDialogFragment extends DialogFragment implements TextWatcher {

    public UserPOI poi;
    public EditText nameInput;
    public TextView lettersCountText;
    public int position;
    public int maxNameLength;
    public OnPositiveButtonClickListener listener;
    public TextView addressText;

    public AddPoiDialogFragment() {
    }

    /**
     * Arguments go in a Bundle rather than fields so they survive the fragment being recreated;
     * onCreate reads them back under the same keys.
     */
    public static AddPoiDialogFragment newInstance(UserPOI poi, int position) {

        final AddPoiDialogFragment fragment = new AddPoiDialogFragment();

        final Bundle args = new Bundle();
        args.putParcelable("com.project.vivareal.core.model.UserPOI", poi);
        args.putInt("AddPoiDialogFragment.EXTRA_POSITION", position);

        fragment.setArguments(args);

        return fragment;
    }

    public void setListener(OnPositiveButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The context is only used when no listener was set and it is a
        // TrackableActionBarActivity; for other hosts the listener stays as it was.
        if (listener == null && context instanceof TrackableActionBarActivity) {
            try {
                listener = (OnPositiveButtonClickListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException(context.getClass().getSimpleName()
                        + " must implement " + OnPositiveButtonClickListener.class.getSimpleName());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        poi = getArguments().getParcelable("com.project.vivareal.core.model.UserPOI");
        position = getArguments().getInt("AddPoiDialogFragment.EXTRA_POSITION");
        // The maximum comes from a resource and is used here only as the second number in the
        // counter text.
        maxNameLength = getResources().getInteger(R.integer.poi_name_max_length);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = View.inflate(getActivity(), R.layout.fragment_add_poi, null);
        addressText = view.findViewById(com.project.vivareal.propertyDetails.R.id.poi_address);
        nameInput = view.findViewById(com.project.vivareal.propertyDetails.R.id.poi_name);
        lettersCountText = view.findViewById(com.project.vivareal.propertyDetails.R.id.letters_count);

        //noinspection WrongConstant
        if (poi.getAddress() != null && !poi.getAddress().isEmpty()) {
            addressText.setText(poi.getAddress());
        } else {
            addressText.setText(poi.getPlaceType().titleResId);
        }

        nameInput.setText(poi.getName());
        lettersCountText.setText(getString(R.string.letters_count, nameInput.getText().length(), maxNameLength));

        nameInput.addTextChangedListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setView(view);

        final DialogInterface.OnClickListener addListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Names of length 0 or 1 are rejected with an inline error and the dialog stays
                // open; for example "A" (length 1) fails while "AB" is saved.
                if (nameInput.getText().length() <= 1) {
                    nameInput.setError(getString(R.string.error_invalid_name));
                } else {
                    poi.setName(nameInput.getText().toString());
                    listener.onSavePoiConfirmed(poi, position);
                    dialogInterface.dismiss();
                }
            }
        };
        builder.setPositiveButton(R.string.add, addListener);


        // The empty handler still lets the dialog's default behaviour dismiss it on Cancel.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });

        final AlertDialog dialog = builder.create();
        // AlertDialog buttons dismiss by default before any check, so once shown the positive
        // button's click is replaced to run addListener directly, and only a valid name calls
        // dismiss.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface shownDialog) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addListener.onClick(dialog, AlertDialog.BUTTON_POSITIVE);
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Ignore
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit clears a previous validation error and redraws the counter, e.g. a fourth
        // character passes 4 and maxNameLength to the letters_count format.
        nameInput.setError(null);
        lettersCountText.setText(getString(R.string.letters_count, s.length(), maxNameLength));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Ignore
    }

    public interface OnPositiveButtonClickListener {
        @SuppressWarnings("unused")
        void onSavePoiConfirmed(UserPOI poi, int position);
    }


}
