/*
 * Hosts the onboarding steps as fragments in one container, starting with the welcome fragment. It
 * listens for EventBus events only between onStart and onStop. A non-final OnboardingDoneEvent
 * swaps in the location fragment on the back stack. The final one opens the main screen with the
 * listing-loading screen on top, reports the chosen filter to analytics and closes onboarding.
 * Footer visibility follows the back stack, the footer click acts as Back, and a deeplink event
 * closes the activity.
 */
package com.project.vivareal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.core.ui.fragments.GenericFragment;
import com.project.vivareal.fragment.OnboardingLocationFragment;
import com.project.vivareal.fragment.OnboardingWelcomeFragment;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.util.MainActivityIntentCreator;
import com.project.vivareal.util.events.DeeplinkLaunched;
import com.project.vivareal.util.events.OnboardingDoneEvent;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class OnboardingActivity extends TrackableActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This changes the JVM-wide default locale, so formatting throughout the process uses
        // Portuguese from this point on.
        Locale.setDefault(new Locale("pt"));

        setContentView(R.layout.activity_onboarding);

        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The welcome fragment is added without a back stack entry, so the back stack count is
        // zero while it is showing.
        fragmentTransaction.add(R.id.fragment_container, new OnboardingWelcomeFragment());
        fragmentTransaction.commit();

        final View onboardingFooter = findViewById(R.id.onboarding_footer);
        // Footer is hidden on the first step and on the location step
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // A count of zero means the welcome step is showing. INVISIBLE keeps the footer's
            // space in the layout, whereas GONE below removes it.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                onboardingFooter.setVisibility(View.INVISIBLE);
            } else {
                // Only the first fragment in the manager's list is checked; when it is the
                // location fragment, the footer is removed from the layout.
                if (getSupportFragmentManager().getFragments().size() > 0 && getSupportFragmentManager().getFragments().get(0) instanceof OnboardingLocationFragment) {
                    onboardingFooter.setVisibility(View.GONE);
                } else {
                    onboardingFooter.setVisibility(View.VISIBLE);
                }
            }
        });

        // The footer routes through onBackPressed, so the current fragment's hook runs and then
        // the back stack pops.
        onboardingFooter.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The current GenericFragment gets its own back hook first. Super then always runs
        // afterwards and either pops the location step or closes the activity.
        if (fragment instanceof GenericFragment) {
            ((GenericFragment) fragment).onBackPressed();
        }

        super.onBackPressed();
    }

    @Override
    public String getScreenName() {
        return "onboarding";
    }

    public void onEvent(OnboardingDoneEvent onboardingDoneEvent) {
        if (onboardingDoneEvent.lastStep) {
            // The main screen is started first and the listing-loading screen on top of it, so
            // when the loading screen finishes it leaves the main screen showing.
            startActivity(MainActivityIntentCreator.create(this));
            startActivity(new Intent(this, ListingLoadingActivity.class));

            dispatchInfoToAnalytics();
            // Finishing keeps onboarding out of the task once the main screen is reached.
            finish();
        } else {
            OnboardingLocationFragment onboardingLocationFragment = new OnboardingLocationFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                    R.anim.slide_out_left, R.anim.slide_in_left,
                    R.anim.slide_out_right);
            fragmentTransaction.replace(R.id.fragment_container, onboardingLocationFragment);
            // Adding to the back stack lets Back return to the welcome step, and the back stack
            // listener then hides the footer again.
            fragmentTransaction.addToBackStack(OnboardingActivity.class.getName());
            fragmentTransaction.commit();
        }
    }

    private void dispatchInfoToAnalytics() {
        final SystemPreferences systemPreferences = VivaApplication.getInstance().getSystemPreferences();
        final PropertyFilter filter = systemPreferences.loadCurrentFilter();
        // A business id of "RENTA" is reported as rent and any other id as buy. The interval is
        // the two prices joined, for example 100000 and 500000 give "100000 - 500000".
        String businessType = filter.getBusinessId().contentEquals("RENTA") ? "rent" : "buy";
        String interval = filter.getInitialPrice() + " - " + filter.getFinalPrice();

        IAnalyticsManager iAnalyticsManager = AnalyticsManager.getInstance();
        iAnalyticsManager.onboardingDone(businessType, interval, "specific");
        iAnalyticsManager.userAppliesFilter(filter, "onboarding", "", systemPreferences.getSortParams(), 1, "onboarding");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means both onEvent handlers only
        // receive events while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    public void onEvent(DeeplinkLaunched event) {
        // A launched deeplink closes onboarding.
        finish();
    }
}
