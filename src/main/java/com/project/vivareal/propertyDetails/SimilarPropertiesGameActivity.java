/*
 * Shows a run of listings one at a time in a details fragment, letting the user either dismiss the
 * current listing or send a lead for it, with both actions moving on to the next listing. onCreate
 * collects the intent extras and any deep link into an options map for the view model. The view
 * model's states come back through handleStates, which feeds loaded listings into
 * onEvent(SimilarListingsLoadedEvent) and then initialSetup. From there, loadNextFragment walks
 * mSimilarProperties by index, and askOrSendLead either opens the lead form or sends the stored
 * lead in the background before animating the buttons away. EventBus registration and the isPaused
 * flag follow onResume/onPause, so events and fragment swaps only happen while the screen is in
 * the foreground.
 */
package com.project.vivareal.propertyDetails;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.events.ScrollHitTopEvent;
import com.project.vivareal.core.common.events.SimilarListingsLoadFailedEvent;
import com.project.vivareal.core.common.events.SimilarListingsLoadedEvent;
import com.project.vivareal.core.enums.PreferredContact;
import com.project.vivareal.core.events.ExecuteLeadEvent;
import com.project.vivareal.core.tasks.SendLeadsTask;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.propertyDetails.viewmodel.SimilarPropertiesGameViewModel;
import com.project.vivareal.propertyDetails.viewmodel.states.SimilarPropertiesGameState;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class SimilarPropertiesGameActivity extends TrackableActionBarActivity {

    /**
     * Bundle key under which onSaveInstanceState stores mPendingLead and onCreate reads it back.
     */
    public static final String SAVE_INSTANCE_PENDING_LEAD = "SimilarPropertiesGameActivityVarB.pending_lead";
    /**
     * Request code for the lead form; onActivityResult only reacts to results carrying this code.
     */
    public static final int LEAD_FORM_REQUEST_CODE = 101;

    public ImageView mFavoriteButton;

    public AlertDialog mBackDialog;
    /**
     * Starts empty and is replaced wholesale by onEvent(SimilarListingsLoadedEvent), so checks
     * made before loading see an empty list.
     */
    public List<Property> mSimilarProperties = new ArrayList<>();
    public PropertyDetailsFragment mCurrentFragment;
    /**
     * Index into mSimilarProperties of the listing on screen; it starts at 0 and only
     * loadNextFragment increments it.
     */
    public int mCurrentPropertyPosition;
    public Property mCurrentProperty;
    public View mButtonsLayout;
    public String mScreenSource;
    /**
     * When true at onResume, the lead flow runs again; onPause resets it to false.
     */
    public boolean mPendingLead;
    public View mToolbarCloseButton;
    public View mToolbarElevation;
    /**
     * Set between onPause and onResume so that animation callbacks ending in the background do not
     * swap fragments.
     */
    public boolean isPaused;
    /**
     * Resolved lazily through Koin; onCreate reads the value into mSystemPreferences before
     * anything uses it.
     */
    public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);
    public SystemPreferences mSystemPreferences;
    public Lazy<SimilarPropertiesGameViewModel> viewModelLazy = KoinJavaComponent.inject(SimilarPropertiesGameViewModel.class);

    public SimilarPropertiesGameActivity() {
        mCurrentPropertyPosition = 0;
        mPendingLead = false;
        isPaused = false;
    }

    /**
     * Collapses the buttons layout from its centre over 500 ms, then hides it and advances. On API
     * 21+ it uses a circular reveal shrinking from half the width to 0 (a 400 px wide layout
     * shrinks from radius 200 around x=200). Older versions fade alpha from 1 to 0 instead. Both
     * branches end in loadNextFragment, which makes the buttons visible again once the next
     * listing slides in.
     */
    private void animateLeadButton() {
        int cx = (mButtonsLayout.getMeasuredWidth() / 2);
        int cy = (mButtonsLayout.getMeasuredHeight() / 2);

        int initialRadius = mButtonsLayout.getWidth() / 2;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(mButtonsLayout, cx, cy, initialRadius, 0);
            anim.setDuration(500);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // INVISIBLE rather than GONE keeps the layout's space, so the fragment area
                    // does not resize while the next listing slides in.
                    mButtonsLayout.setVisibility(View.INVISIBLE);
                    loadNextFragment();
                }
            });
            anim.start();
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mButtonsLayout.setVisibility(View.INVISIBLE);
                    loadNextFragment();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            mButtonsLayout.startAnimation(alphaAnimation);
        }
    }

    /**
     * The form opens when the stored lead is invalid, and also when it is valid but the
     * similar-game send notification has not been read. Only a valid lead with that notification
     * read is sent silently.
     */
    private void askOrSendLead() {
        Lead lead = mSystemPreferences.loadLead();

        if (!lead.isValid()) {
            openLeadForm();
        } else {
            if (mSystemPreferences.isSimilarGameSendNotificationRead()) {
                sendLead();
            } else {
                openLeadForm();
            }
        }
    }

    private void bind() {
        mButtonsLayout = findViewById(R.id.buttons_layout);
        mToolbarCloseButton = findViewById(R.id.toolbar_close_button);
        mToolbarElevation = findViewById(R.id.elevation);
        mFavoriteButton = (ImageView) findViewById(R.id.toolbar_favorite);
    }

    /**
     * Analytics label for the lead event; the onboarding source counts as "suggested" and every
     * other source as "similar".
     */
    private String getExtraLeadEvent() {
        if ("onboarding".equals(mScreenSource)) {
            return "Lead from Suggested";
        }
        return "Lead from Similar";
    }

    /**
     * Lead type passed to SendLeadsTask and to the dislike analytics call.
     */
    private String getLeadType() {
        if ("onboarding".equals(mScreenSource)) {
            return "suggested";
        }
        return "tinder";
    }

    /**
     * Both screen-option getters map the source the same way: onboarding gives the suggestions
     * page and anything else the similar-properties page.
     */
    private ScreenOption getPreviousScreenOption() {
        if ("onboarding".equals(mScreenSource)) {
            return ScreenOption.SUGGESTIONS_PAGE;
        }
        return ScreenOption.SIMILAR_PROPERTIES_PAGE;
    }

    private ScreenOption getScreenOption() {
        if ("onboarding".equals(mScreenSource)) {
            return ScreenOption.SUGGESTIONS_PAGE;
        }
        return ScreenOption.SIMILAR_PROPERTIES_PAGE;
    }

    private String getScreenVariation() {
        return "onboarding".equals(mScreenSource) ?
                "suggestedProperties" :
                "similarProperties";
    }

    /**
     * Routes the view model's loaded state into the same handler the EventBus event uses. The
     * properties are copied into a new ArrayList and wrapped with an empty Property as the event's
     * source listing. The empty-result, missing-property and load-error states all close the
     * screen.
     */
    private void handleStates(SimilarPropertiesGameState state) {
        if (state instanceof SimilarPropertiesGameState.OnRecommendationsLoaded) {
            onEvent(new SimilarListingsLoadedEvent(
                    new Property(),
                    new ArrayList<>(((SimilarPropertiesGameState.OnRecommendationsLoaded) state).getProperties())
            ));
        } else if (state instanceof SimilarPropertiesGameState.NoRecommendations
                || state instanceof SimilarPropertiesGameState.NoPropertyError
                || state instanceof SimilarPropertiesGameState.OnRecommendationsLoadError) {
            onNoSuggestedProperty();
        }
    }

    /**
     * Built once in onCreate and reused by onBackPressed. Continue only dismisses the dialog,
     * while Exit logs the exit with the "back" trigger and finishes.
     */
    private void initBackDialog() {
        mBackDialog = new AlertDialog.Builder(this)
                .setPositiveButton(R.string.label_continue, (dialogInterface, i) -> dialogInterface.dismiss())
                .setNegativeButton(R.string.label_exit, (dialogInterface, i) -> {
                    AnalyticsManager.getInstance().exitSimilarListings(mScreenSource, "back", getScreenVariation());
                    finish();
                })
                .setMessage(
                        R.string.continue_seeing_suggestions
                )
                .setCancelable(true)
                .create();
        // The window is dimmed to 70% behind the dialog so the listing stays faintly visible.
        mBackDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mBackDialog.getWindow().setDimAmount(0.7f);
    }

    /**
     * Adds the first listing's fragment. An empty list shows a toast and finishes instead.
     */
    private void initialSetup() {
        if (!mSimilarProperties.isEmpty()) {
            mCurrentProperty = mSimilarProperties.get(0);
            mCurrentFragment = PropertyDetailsFragment.newInstance(
                    mCurrentProperty,
                    true,
                    true,
                    false,
                    null
            );
            // Registered non-recursively, so this fires for every top-level fragment attached from
            // now on. Because loadNextFragment updates mCurrentProperty and
            // mCurrentPropertyPosition before committing its replace, each attachment logs the
            // impression of the listing just shown.
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
                    super.onFragmentAttached(fm, f, context);
                    AnalyticsManager.getInstance().addPropertyEEImpression(mCurrentProperty, mCurrentPropertyPosition, "Suggestions Dialog");
                }
            }, false);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, mCurrentFragment);
            fragmentTransaction.commit();

            // The bookmark click is delegated to whatever fragment is current when it happens, so
            // it keeps working after fragments are replaced.
            setupFavoriteButton();
            refreshFavoriteButton();
        } else {
            Toast.makeText(this, R.string.no_more_similar_properties, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Finishes when the last index is reached, and otherwise shows the next listing. With 3
     * listings, position 1 becomes 2 and shows the third, while position 2 finishes the activity.
     * Nothing happens during a configuration change or while paused.
     */
    private void loadNextFragment() {
        if (!isChangingConfigurations() && !isPaused) {
            if (mCurrentPropertyPosition == mSimilarProperties.size() - 1) {
                finish();
            } else {
                mCurrentProperty = mSimilarProperties.get(++mCurrentPropertyPosition);
                mCurrentFragment = PropertyDetailsFragment.newInstance(
                        mCurrentProperty,
                        true,
                        true,
                        false,
                        null
                );
                FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
                // The custom animations must be set before replace for the slide to apply to this
                // transaction.
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
                fragmentTransaction.replace(R.id.fragment_container, mCurrentFragment);
                fragmentTransaction.commit();

                // Waits 500 ms, about the slide's duration, before showing the buttons again. It
                // also resets the toolbar elevation to hidden for the new fragment;
                // ScrollHitTopEvent toggles it after that.
                mButtonsLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mButtonsLayout.setVisibility(View.VISIBLE);
                        mToolbarElevation.setVisibility(View.INVISIBLE);
                    }
                }, 500L);
            }
        }
    }

    private void onNoSuggestedProperty() {
        finish();
    }

    /**
     * Passes the current listing and the previous-screen option, with find-similar off. The
     * outcome arrives in onActivityResult under LEAD_FORM_REQUEST_CODE.
     */
    private void openLeadForm() {
        Intent intent = new Intent(this, LeadFormActivity.class);
        intent.putExtra("LeadDispatcherActivity.Property", mCurrentProperty);
        intent.putExtra("LeadFormActivity.PreviousScreen", getPreviousScreenOption());
        intent.putExtra("LeadFormActivity.FindSimilar", false);
        startActivityForResult(intent, LEAD_FORM_REQUEST_CODE);
    }

    /**
     * Shows the filled star only when the current fragment holds a listing that is saved; a
     * missing fragment or property falls back to the empty star.
     */
    private void refreshFavoriteButton() {
        if (mCurrentFragment == null || mCurrentFragment.getProperty() == null || !mCurrentFragment.getProperty().isSaved()) {
            Picasso.get().load(R.drawable.ic_star_white).into(mFavoriteButton);
        } else {
            Picasso.get().load(R.drawable.ic_star_on).into(mFavoriteButton);
        }
    }

    /**
     * Without a current listing there is nothing to address, so the screen closes. Otherwise the
     * stored lead is stamped as an EMAIL lead with this listing's type, id and account. The
     * preferred contact defaults to EMAIL when none is stored, and the lead is sent in the
     * background before advancing.
     */
    private void sendLead() {
        if (mCurrentProperty == null) {
            finish();
            return;
        }
        Lead lead = mSystemPreferences.loadLead();
        lead.setType("EMAIL");
        lead.setListingType(mCurrentProperty.getListingType());
        lead.setReference(mCurrentProperty.getPropertyId());
        lead.setAccountNumber(mCurrentProperty.getAccountLegacy());
        PreferredContact preferredContact = lead.getPreferredContactSource() == null ? PreferredContact.EMAIL : lead.getPreferredContactSource();
        new SendLeadsTask(
                this,
                mCurrentProperty,
                getScreenOption(),
                null,
                getLeadType(),
                null,
                mSimilarProperties.isEmpty(),
                preferredContact.name(),
                false
        ).sendBackgroundLead(lead);
        AnalyticsManager.getInstance().onboardingSendLead(getExtraLeadEvent());

        setLeadSent();
    }

    /**
     * Shared by the background send and a successful lead form, so both paths animate the buttons
     * away and move to the next listing.
     */
    private void setLeadSent() {
        animateLeadButton();
    }

    /**
     * The activity's own action bar is hidden because the layout provides its own toolbar views,
     * including this close button, which logs the "toolbar x" trigger.
     */
    private void setUpButtons() {
        mToolbarCloseButton.setOnClickListener(view -> {
            AnalyticsManager.getInstance().exitSimilarListings(mScreenSource, "toolbar x", getScreenVariation());
            finish();
        });
        getSupportActionBar().hide();
    }

    private void setupFavoriteButton() {
        mFavoriteButton.setOnClickListener(view -> {
            if (mCurrentFragment != null) {
                mCurrentFragment.onBookmarkButtonClicked();
            }
        });
    }

    /**
     * Only the onboarding source gets the tooltip. The listener removes itself after the first
     * layout pass, so one tooltip appears per creation.
     */
    private void setupToolTipAnchor() {
        if ("onboarding".equals(mScreenSource)) {
            // Show the tooltip once the buttons have been laid out
            mButtonsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    showTooltip();
                    mButtonsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Posted so it runs after the current frame, when the layout has a width. The tooltip width is
     * capped at 75% of the buttons layout, so 400 px gives 300 px. It closes on a touch inside or
     * outside.
     */
    private void showTooltip() {
        mButtonsLayout.post(new Runnable() {
            @Override
            public void run() {
                final Tooltip.Builder builder = new Tooltip.Builder(101)
                        .anchor(mButtonsLayout, Tooltip.Gravity.TOP)
                        .closePolicy(new Tooltip.ClosePolicy()
                                .insidePolicy(true, false)
                                .outsidePolicy(true, false), 0L)
                        .activateDelay(800L)
                        .showDelay(300L)
                        .text(getString(R.string.similar_listing_tooltip_message))
                        .maxWidth((int) (mButtonsLayout.getWidth() * 0.75))
                        .withArrow(true)
                        .withOverlay(false)
                        .fitToScreen(true)
                        .withStyleId(R.style.TooltipSimilarProperties)
                        .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                        .build();
                final Tooltip.TooltipView tooltip = Tooltip.make(SimilarPropertiesGameActivity.this, builder);
                tooltip.show();
            }
        });
    }

    /**
     * Only RESULT_OK counts as a sent lead; a cancelled form leaves the current listing on screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case LEAD_FORM_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    setLeadSent();
                    AnalyticsManager.getInstance().onboardingSendLead(getExtraLeadEvent());
                }
        }
    }

    /**
     * super is not called, so back never closes the screen directly; it only shows the
     * confirmation dialog. The exit analytics are logged on every press, even if the user then
     * continues.
     */
    @Override
    public void onBackPressed() {
        AnalyticsManager.getInstance().exitSimilarListings(mScreenSource, "backButton", getScreenVariation());
        if (!mBackDialog.isShowing()) {
            mBackDialog.show();
        }
    }

    /**
     * The view model observer is registered before onViewModelCreated so that states emitted in
     * response to the options reach handleStates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mPendingLead = savedInstanceState.getBoolean(SAVE_INSTANCE_PENDING_LEAD, false);
        }

        setContentView(R.layout.similar_game);

        bind();

        // Without a "screenSource" extra the source defaults to "propertyDetailScreen", which
        // takes the non-onboarding branch everywhere.
        mScreenSource =
                getIntent().hasExtra("screenSource") ?
                        getIntent().getStringExtra("screenSource") :
                        "propertyDetailScreen";

        if ("onboarding".equals(mScreenSource)) {
            setTitle(R.string.suggested_properties);
        } else {
            setTitle(R.string.similar_properties);
        }

        mSystemPreferences = systemPreferencesLazy.getValue();

        viewModelLazy.getValue().getState().observe(this, this::handleStates);

        Map<String, Object> currentPropertyOptions = new HashMap<>();
        Bundle bundle = getIntent().getExtras();
        // The property list comes from the top-level "propertyList" extra first, then from the
        // nested "extra_bundle"; a "PropertyId" alone asks for the listing's recommendations. With
        // none of them, the screen closes through the no-property state.
        if (bundle != null) {
            // PropertyId is always put whenever extras exist, holding null when the extra is
            // absent.
            currentPropertyOptions.put(
                    "PropertyId",
                    getIntent().getExtras().getString("PropertyId")
            );
            if (getIntent().hasExtra("propertyList")) {
                currentPropertyOptions.put(
                        "propertyList",
                        getIntent().getExtras().getParcelableArrayList("propertyList")
                );
            } else if (bundle.getBundle("extra_bundle") != null) {
                currentPropertyOptions.put(
                        "propertyList",
                        bundle.getBundle("extra_bundle").getParcelableArrayList("propertyList")
                );
            } else if (!bundle.containsKey("PropertyId")) {
                handleStates(SimilarPropertiesGameState.NoPropertyError.INSTANCE);
            }
        }
        // A deep link takes precedence for the listing id: its "listingId" query parameter
        // overwrites any PropertyId taken from the extras, and the link itself is passed along for
        // campaign tracking.
        if (getIntent().getData() != null) {
            Uri deeplink = getIntent().getData();
            viewModelLazy.getValue().trackDeepLinkCampaigns(this, deeplink);
            currentPropertyOptions.put("extra_deep_url", deeplink);
            currentPropertyOptions.put(
                    "PropertyId",
                    deeplink.getQueryParameter("listingId")
            );
        }
        // The map may hold "PropertyId", "propertyList" and "extra_deep_url"; the view model
        // decides from it what to load.
        viewModelLazy.getValue().onViewModelCreated(currentPropertyOptions);

        setupToolTipAnchor();

        setUpButtons();

        initBackDialog();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Refreshes the star when the menu is built, in addition to the refresh in initialSetup.
        refreshFavoriteButton();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Delivered by EventBus only while registered, that is, between onResume and onPause.
     */
    public void onEvent(ExecuteLeadEvent executeLeadEvent) {
        askOrSendLead();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with the register in onResume; skipping it would leave EventBus
        // delivering to a paused or destroyed activity.
        EventBus.getDefault().unregister(this);
        mPendingLead = false;
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // The pending-lead flow runs before isPaused is cleared.
        if (mPendingLead) {
            askOrSendLead();
        }
        isPaused = false;
    }

    @Override
    public String getScreenName() {
        return "similar_properties_game";
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the pending-lead flag so onCreate can restore it after recreation.
        outState.putBoolean(SAVE_INSTANCE_PENDING_LEAD, mPendingLead);
    }

    @SuppressWarnings("unused")
    public void onTextViewGameDismissPropertyClicked(View view) {
        // The guard avoids reading the fragment's swipe count before any listing has loaded. The
        // dislike is logged with the swipe count, the source, the lead type and the variation, and
        // then the next listing is shown.
        if (mSimilarProperties != null && !mSimilarProperties.isEmpty()) {
            final int numberOfSwipes = mCurrentFragment.getNumberOfSwipes();
            AnalyticsManager.getInstance().tinderTestPropertyDisliked(
                    mCurrentProperty,
                    null,
                    numberOfSwipes,
                    mScreenSource,
                    getLeadType(),
                    mSimilarProperties.isEmpty(),
                    getScreenVariation(),
                    null
            );

            loadNextFragment();
        }
    }

    @SuppressWarnings("unused")
    public void onTextViewSimilarSendLeadClicked(View v) {
        // Same path as ExecuteLeadEvent: either the form or a silent send, followed by the advance
        // animation.
        askOrSendLead();
    }

    /**
     * Replaces the whole list with the event's properties; a null or empty list closes the screen
     * instead of setting up a fragment.
     */
    public void onEvent(SimilarListingsLoadedEvent event) {
        mSimilarProperties = event.getProperties();
        if (mSimilarProperties == null || mSimilarProperties.isEmpty()) {
            onNoSuggestedProperty();
        } else {
            initialSetup();
        }
    }

    public void onEvent(SimilarListingsLoadFailedEvent event) {
        onNoSuggestedProperty();
    }

    /**
     * Shows the toolbar elevation while the fragment reports it is at the top, and hides it
     * otherwise.
     */
    public void onEvent(ScrollHitTopEvent event) {
        if (event.hitTop) {
            mToolbarElevation.setVisibility(View.VISIBLE);
        } else {
            mToolbarElevation.setVisibility(View.INVISIBLE);
        }
    }
}
