/*
 * Lists promotional properties and turns a lead event from that list into an email lead. onCreate
 * places the list fragment and feeds it the property list from the intent, and bus events arrive
 * only between onStart and onStop. A lead event goes to performLeadFlow. A valid stored lead is
 * sent at once if the one-click alert was already seen, and otherwise through the alert's
 * callback. An invalid lead opens the lead form instead.
 */
package com.project.vivareal.propertyDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.events.ExecuteLeadAnimatedEvent;
import com.project.vivareal.core.common.events.ShareMessagePreparedEvent;
import com.project.vivareal.core.ui.activities.LeadDispatcherActivity;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.core.ui.fragments.OneClickLeadDialogFragment;
import com.project.vivareal.core.ui.fragments.PromotionPropertyListFragment;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class PromotionPropertiesActivity extends TrackableActionBarActivity {

	/**
	 * Resolved through Koin on the first getValue, not when the activity is built.
	 */
	public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);

	private void openLeadForm(Property property, ScreenOption screenSource) {
		Intent intent = new Intent(this, LeadFormActivity.class);
		intent.putExtra("LeadDispatcherActivity.Property", property);
		intent.putExtra("LeadFormActivity.PreviousScreen", screenSource);
		startActivity(intent);
	}

	private void performLeadFlow(ExecuteLeadAnimatedEvent event) {

		final SystemPreferences systemPreferences = systemPreferencesLazy.getValue();

		Lead lead = systemPreferences.loadLead();

		// Only a valid stored lead can be sent without the form. Otherwise the user fills the lead
		// in LeadFormActivity.
		if (lead.isValid()) {
			if (systemPreferences.hasOneClickLeadScreenAlertSeen()) {
				sendLead(lead, event);
			} else {
				OneClickLeadDialogFragment oneClickLeadDialogFragment =
						OneClickLeadDialogFragment.newInstance(event.getProperty(), leadLoaded -> {
							sendLead(leadLoaded, event);
						});
				oneClickLeadDialogFragment.show(getSupportFragmentManager(), "oneClickLeadAlert");
			}
		} else {
			openLeadForm(event.getProperty(), event.getScreenSource());
		}
	}

	private void sendLead(Lead lead, ExecuteLeadAnimatedEvent event) {
		lead.setType("EMAIL");
		lead.setListingType(event.getProperty().getListingType());
		lead.setReference(event.getProperty().getPropertyId());
		lead.setAccountNumber(event.getProperty().getAccountLegacy());
		lead.setMoreInfoOptIn(false);

		// Centre of the tapped view, in the coordinates of getViewPosition. A view at (100, 400)
		// that is 200 wide and 60 high gives (200, 430). Integer division drops half pixels.
		int xPoint = event.getViewPosition()[0] + (event.getClickedViewWidth() / 2);
		int yPoint = event.getViewPosition()[1] + (event.getClickedViewHeight() / 2);

		LeadDispatcherActivity.launch(this, lead, event.getProperty(), xPoint, yPoint,
				event.getScreenSource(), null, "email", "", false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(com.project.vivareal.core.R.layout.activity_promotion_list);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		transaction.add(com.project.vivareal.core.R.id.container_frame_layout,
				PromotionPropertyListFragment.newInstance(
						getIntent().getParcelableArrayListExtra("PromotionPropertyListFragment.property_extra")
				));

		transaction.commit();

	}

	/**
	 * A plain onEvent handler is called by EventBus on the posting thread, unlike
	 * onEventMainThread below.
	 */
	public void onEvent(ExecuteLeadAnimatedEvent event) {
		performLeadFlow(event);
	}

	public void onEventMainThread(ShareMessagePreparedEvent event) {
		// Skips the share sheet when the event arrives while the activity is closing.
		if (!isFinishing()) {
			GUIUtils.launchShareIntent(this, event, "listScreen", "promotionPropertiesScreen");
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// After finish, control still reaches super, and its result is returned.
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairing register here with unregister in onStop keeps a stopped activity from receiving
		// lead or share events.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);

		super.onStop();
	}

	@Override
	public String getScreenName() {
		return "PromotionPropertiesActivity";
	}
}
