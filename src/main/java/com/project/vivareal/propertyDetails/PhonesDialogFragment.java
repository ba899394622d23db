/*
 * Bottom sheet that offers up to two contact numbers for a property and passes a tapped number to
 * the phone dialer. newInstance packs the property and screen source into the arguments, and
 * onCreateView reads them back, sets the title and wires each number. A number that is null or
 * empty is hidden. A tap first reports to analytics, with 1 for the main number and 2 for the cell
 * number, and then opens the dialer through onPhoneClicked.
 */
package com.project.vivareal.propertyDetails;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.pojos.Property;

public class PhonesDialogFragment extends BottomSheetDialogFragment {
    /**
     * Argument key for the screen source. The property itself goes under the plain key "Property",
     * and both keys must match what onCreateView reads.
     */
    public static final String SCREEN_SOURCE_EXTRA = "com.project.vivareal.propertyDetails.PhonesDialogFragment.screen_source_extra";

    /**
     * Filled from the arguments in onCreateView. The click listeners read it later, when the user
     * taps.
     */
    public Property mProperty;
    public TextView mFirstPhone;
    public TextView mSecondPhone;
    public TextView mPhoneDialogTitle;
    public String mScreenSource;

    public PhonesDialogFragment() {
    }

    /**
     * Use this rather than the empty constructor, because onCreateView expects both arguments to
     * be present.
     */
    public static PhonesDialogFragment newInstance(Property property, String screenSource) {
        PhonesDialogFragment fragment = new PhonesDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putParcelable("Property", property);
        arguments.putString(SCREEN_SOURCE_EXTRA, screenSource);
        fragment.setArguments(arguments);

        return fragment;
    }

    // Shows the touched phone in bold while it is pressed
    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ((TextView) v).setTypeface(Typeface.DEFAULT);
                    break;
                case MotionEvent.ACTION_DOWN:
                    ((TextView) v).setTypeface(Typeface.DEFAULT_BOLD);
                    break;
            }
            // Returning false leaves the event unconsumed, so the click listeners set in
            // onCreateView still fire.
            return false;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mProperty = getArguments().getParcelable("Property");
        mScreenSource = getArguments().getString(SCREEN_SOURCE_EXTRA);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.phone_dialog, null);

        mFirstPhone = view.findViewById(R.id.phone_dialog_number);
        mSecondPhone = view.findViewById(R.id.cell_phone_dialog_number);
        mPhoneDialogTitle = view.findViewById(R.id.phone_dialog_title);

        mFirstPhone.setOnTouchListener(touchListener);
        mSecondPhone.setOnTouchListener(touchListener);

        // Without an account name, the title falls back to a generic string instead of formatting
        // an empty name.
        if(TextUtils.isEmpty(mProperty.getAccountName())){
            mPhoneDialogTitle.setText(R.string.see_phone);
        } else {
            mPhoneDialogTitle.setText(getString(R.string.call_number_x, mProperty.getAccountName()));
        }
        if (mProperty.getContactPhoneNumber() != null && !mProperty.getContactPhoneNumber().isEmpty()) {
            mFirstPhone.setText(getString(R.string.call_number_x, mProperty.getContactPhoneNumber()));
            mFirstPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance().callsProperty(1, mScreenSource);
                    onPhoneClicked(mProperty.getContactPhoneNumber());
                }
            });
        } else {
            // GONE also removes the row's space, so the sheet shrinks to the remaining number.
            mFirstPhone.setVisibility(View.GONE);
        }

        if (mProperty.getContactCellPhoneNumber() != null && !mProperty.getContactCellPhoneNumber().isEmpty()) {
            mSecondPhone.setText(getString(R.string.call_number_x, mProperty.getContactCellPhoneNumber()));
            mSecondPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsManager.getInstance().callsProperty(2, mScreenSource);
                    onPhoneClicked(mProperty.getContactCellPhoneNumber());
                }
            });
        } else {
            mSecondPhone.setVisibility(View.GONE);
        }

        return view;
    }

    private void onPhoneClicked(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call. For example, "1133334444" becomes the URI "tel:1133334444".
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phone));
        // Started from the host activity, so any result arrives in that activity's
        // onActivityResult with this request code, not in this fragment.
        getActivity().startActivityForResult(callIntent, 8888);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops the target-fragment link after the base class has saved its state.
        setTargetFragment(null, -1);
    }
}
