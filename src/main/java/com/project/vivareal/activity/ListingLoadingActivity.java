/*
 * Shown at the end of onboarding to offer a few suggested listings. On creation it subscribes to
 * the injected OnBoardingViewModel and asks it for suggestions, but only when earlier search
 * locations are stored. When the fetched state arrives, up to five listings are chosen at random
 * and the message and buttons are filled in. The switcher then moves from the loading view to the
 * results. The next button passes those listings on to the similar-properties game, while every
 * other path simply finishes this activity.
 */
package com.project.vivareal.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.ui.activities.TrackableActivity;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.viewmodel.onboarding.OnBoardingState;
import com.project.vivareal.viewmodel.onboarding.OnBoardingViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ListingLoadingActivity extends TrackableActivity {

    public Button nextButton;
    public View loading;
    public Button closeButton;
    public TextView mainMessageText;
    public ViewSwitcher mViewSwitcher;
    /**
     * Starts empty, so a tap on next before any results arrive takes the plain finish branch.
     */
    public ArrayList<Property> mProperties = new ArrayList<>();

    /**
     * Koin resolves the view model lazily, on the first getValue call.
     */
    public Lazy<OnBoardingViewModel> onBoardingViewModelLazy = KoinJavaComponent.inject(OnBoardingViewModel.class);

    private void bind() {
        nextButton = findViewById(R.id.btn_listing_loading_next);
        loading = findViewById(R.id.loading_home);
        closeButton = findViewById(R.id.btn_listing_loading_close);
        mainMessageText = findViewById(R.id.main_message_text);
        mViewSwitcher = findViewById(R.id.loading_switcher);
    }

    /**
     * Only finishes this activity; no intent is started here.
     */
    private void goToMainActivity() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listing_loading);

        bind();

        // The observer is registered before loading is requested, so the fetched state reaches
        // handleStates. It is tied to this activity's lifecycle.
        onBoardingViewModelLazy.getValue().getState().observe(this, this::handleStates);

        // Without stored search locations there is nothing to base suggestions on, so the screen
        // closes immediately.
        if (VivaApplication.getInstance().getSystemPreferences().getLastSearchLocations().size() > 0) {
            onBoardingViewModelLazy.getValue().loadSuggestedProperties();
        } else {
            goToMainActivity();
        }
    }

    /**
     * State types other than OnSuggestedListingsFetched are ignored.
     */
    private void handleStates(OnBoardingState state) {
        if (state instanceof OnBoardingState.OnSuggestedListingsFetched) {
            handleOnSuggestedListingsFetched(((OnBoardingState.OnSuggestedListingsFetched) state));
        }
    }

    private void handleOnSuggestedListingsFetched(OnBoardingState.OnSuggestedListingsFetched onSuggestedListingsFetched) {
        onPropertyLoaded(onSuggestedListingsFetched.getListings(), onSuggestedListingsFetched.getPropertyCount().getListingsCount());
    }

    private void onPropertyLoaded(List<Property> properties, int propertyCount) {
        AnalyticsManager.getInstance().onboardingResults(propertyCount);
        // At least two listings are required. A null list, an empty list or a single listing falls
        // through to the else branch and closes the screen.
        if (properties != null && properties.size() > 1) {
            // Suggest at most five randomly picked properties
            Collections.shuffle(properties);
            ArrayList<Property> propertiesToSuggest = new ArrayList<>();
            if (properties.size() > 5) {
                propertiesToSuggest.addAll(properties.subList(0, 5));
            } else {
                propertiesToSuggest.addAll(properties);
            }
            mProperties = propertiesToSuggest;

            // The count is passed twice: once to pick the plural form and once as the format
            // argument.
            nextButton.setText(getResources().getQuantityString(R.plurals.see_x_suggested_properties,
                    mProperties.size(), mProperties.size()));

            // The total count decides the message. For example, 25 total with 5 picked shows the
            // full result message using both numbers, while 7 total uses the few-results message,
            // which shows only the picked count.
            if (propertyCount >= 10) {
                mainMessageText.setText(getString(R.string.onboarding_result_message, propertyCount + "", mProperties.size() + ""));
            } else {
                mainMessageText.setText(getString(R.string.onboarding_few_results_message, mProperties.size() + ""));
            }

            mainMessageText.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            // The switcher only advances while the loading view is showing. Since showNext cycles
            // between the two children, a second fetched state would otherwise flip back to
            // loading.
            if (loading.getVisibility() == View.VISIBLE) {
                mViewSwitcher.showNext();
            }
        } else {
            // The zero-results event fires only for an empty non-null list; a null list or a
            // single listing closes the screen without it.
            if (properties != null && properties.size() == 0) {
                AnalyticsManager.getInstance().onboardingZeroResults();
            }

            goToMainActivity();
        }
    }

    public void onButtonListingLoadingCloseToHomeClicked(View v) {
        AnalyticsManager.getInstance().onboardingSkipSuggestions();
        goToMainActivity();
    }

    public void onButtonListingLoadingNextClicked(View v) {
        if (!mProperties.isEmpty()) {
            Bundle onBoardingSuggestionTransition = new Bundle();
            onBoardingSuggestionTransition.putString("screenSource", "onboarding");
            onBoardingSuggestionTransition.putParcelableArrayList("propertyList", mProperties);

            GUIUtils.launchSimilarPropertiesGameActivity(this, onBoardingSuggestionTransition);
            // Finishing after the launch keeps this screen out of the back stack behind the game.
            finish();
        } else {
            goToMainActivity();
        }
    }

    @Override
    public String getScreenName() {
        return "listing-loading";
    }
}
