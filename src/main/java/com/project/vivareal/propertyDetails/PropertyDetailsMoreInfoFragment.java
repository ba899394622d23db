/*
 * Shows the full description of a property passed under "extra_property". onCreate reads the
 * property, and onViewCreated titles the host's action bar, sets a close icon and renders the
 * legend, converted from HTML, into the description view.
 */
package com.project.vivareal.propertyDetails;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.project.vivareal.core.ext.StringExtensionsKt;
import com.project.vivareal.pojos.Property;

public class PropertyDetailsMoreInfoFragment extends Fragment {
	
	public Property mProperty;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read here so the property is set before onViewCreated uses it.
		mProperty = getArguments().getParcelable("extra_property");
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.property_details_more_info_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The cast requires the host to be PropertyDetailsMoreInfoActivity. Any other host throws
		// ClassCastException.
		ActionBar actionBar = ((PropertyDetailsMoreInfoActivity)getActivity()).getSupportActionBar();
		actionBar.setTitle(mProperty.getMainTitle(getActivity()));
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeAsUpIndicator(R.drawable.ic_menu_close);
		
		Spanned descriptionHtml = StringExtensionsKt.fromHtmlToSpanned(mProperty.getLegend());
		TextView propertyDesc = (TextView) view.findViewById(R.id.property_details_fragment_description);
		propertyDesc.setText(descriptionHtml);
	}

}
