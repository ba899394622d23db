/*
 * Runs the app's home screen: a ViewPager of tabs driven by a bottom navigation bar, plus a
 * map/list toggle, a floating filter button and an offline banner. onCreate first resolves a
 * deep-link path and builds the tab configuration from it. It then keeps weak references to the
 * tab fragments so that later activity results, EventBus events and filter changes can reach
 * whichever fragments are still alive. For logged-out users it looks up saved Smart Lock
 * credentials and sends them to email, Google or Facebook login, all of which report back through
 * the observed LoginViewModel state. EventBus delivery is limited to the resumed window, and a
 * lead event saved across recreation is replayed on resume.
 */
package com.project.vivareal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.plugin.AdjustCriteo;
import com.apptimize.ApptimizeVar;
import com.facebook.CallbackManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.instantapps.InstantApps;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.jalderex.madmetrics.events.consumers.account.LoginEmailEvent;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.account.TokenMigration;
import com.project.vivareal.analytics.Analytics;
import com.project.vivareal.base.api.FacebookAPI;
import com.project.vivareal.base.util.MD5;
import com.project.vivareal.core.adapters.main.MainTabFragmentStatePager;
import com.project.vivareal.core.adapters.main.MainTabListener;
import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.UnityTypeUtil;
import com.project.vivareal.core.common.Util;
import com.project.vivareal.core.common.Utils;
import com.project.vivareal.core.common.events.DeepLinkedFilterErrorEvent;
import com.project.vivareal.core.common.events.ExecuteLeadAnimatedEvent;
import com.project.vivareal.core.common.events.PropertySavedEvent;
import com.project.vivareal.core.common.events.ShareMessagePreparedEvent;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.core.events.PropertyRemovedEvent;
import com.project.vivareal.core.mainlist.MainListFragment;
import com.project.vivareal.core.ui.activities.LeadDispatcherActivity;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.core.ui.fragments.OneClickLeadDialogFragment;
import com.project.vivareal.factories.MainTabFragmentFactory;
import com.project.vivareal.fragment.BookmarkedPropertiesFragment;
import com.project.vivareal.fragment.DiscoverFragment;
import com.project.vivareal.fragment.MainMapFragment;
import com.project.vivareal.fragment.RateAppDialogFragment;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.listener.BottomNavigationViewPageChangeListener;
import com.project.vivareal.listener.MainBottomNavigationListener;
import com.project.vivareal.listener.MainOptionMenuValidationListener;
import com.project.vivareal.listener.UserManagerListener;
import com.project.vivareal.login.LoginErrorHandler;
import com.project.vivareal.login.LoginViewModel;
import com.project.vivareal.manager.NpsManager;
import com.project.vivareal.nps.NpsDialogFragmentHandler;
import com.project.vivareal.nps.activity.NpsActivity;
import com.project.vivareal.nps.fragment.NpsDialogFragment;
import com.project.vivareal.pojos.DeepLinkedFilter;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Nps;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.pojos.User;
import com.project.vivareal.propertyDetails.LeadFormActivity;
import com.project.vivareal.receiver.NetworkReceiver;
import com.project.vivareal.similarProperties.SimilarPropertiesTabFragment;
import com.project.vivareal.task.UserLoginTask;
import com.project.vivareal.task.google.GoogleLoginTask;
import com.project.vivareal.task.google.GoogleRequestListener;
import com.project.vivareal.user.LoginState;
import com.project.vivareal.util.SmartlockUtil;
import com.project.vivareal.util.events.OpenResultsList;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import retrofit.RetrofitError;

/**
 * Acts as the callback target for the NPS dialog, the network receiver, the list and map
 * fragments, logout and Google sign-in requests, so those components talk to the pager's fragments
 * only through this activity.
 */
public class MainActivity extends TrackableActionBarActivity implements NpsDialogFragmentHandler, NetworkReceiver.NetworkReceiverListener, MainListFragment.MainListFragmentListeners, MainMapFragment.MainMapFragmentListeners, UserManagerListener, GoogleRequestListener {

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    public static final String SAVE_INSTANCE_PENDING_LEAD = "MainActivity.pending_lead_event";
    public static final String SAVE_INSTANCE_MAP_VISIBLE = "MainActivity.map_visible";
    /**
     * Remotely configurable NPS cutoff with a default of 8. With the default, a score of 8 or more
     * opens the rate-app dialog and a score of 7 opens NpsActivity.
     */
    public static ApptimizeVar<Integer> rateAppThresholdScore = ApptimizeVar.createInteger("rateAppThresholdScore", 8);

    public BottomNavigationView bottomNavigationView;
    public ViewPager mViewPager;
    public ViewFlipper mOfflineBanner;
    public Toolbar mToolbar;
    public NetworkReceiver mNetworkReceiver;

    /**
     * Reported as the source screen to the install-banner analytics and to the token migration in
     * onCreate.
     */
    public String mSourceScreen = "mainScreen";

    /**
     * Each reference starts empty, so get() returns null until onCreate and setupWeakReferences
     * fill it. Every caller must check for null because the pager, not this activity, owns the
     * fragments' lifetimes.
     */
    public WeakReference<MainMapFragment> mMainMapFragmentRef = new WeakReference<>(null);
    public WeakReference<BookmarkedPropertiesFragment> mBookmarkedPropertiesFragmentRef = new WeakReference<>(null);
    public WeakReference<DiscoverFragment> mDiscoverFragmentRef = new WeakReference<>(null);
    public WeakReference<SimilarPropertiesTabFragment> mSimilarPropertiesRef = new WeakReference<>(null);
    public WeakReference<MainListFragment> mMainListFragmentRef = new WeakReference<>(null);

    /**
     * Restored from the saved bundle in onCreate and replayed in onResume. performLeadFlow and
     * openLeadForm clear it first, so one event is replayed at most once.
     */
    public ExecuteLeadAnimatedEvent pendingLeadEvent = null;
    public FloatingActionButton mFab;
    /**
     * Laid-out Y position of the FAB, captured in bind; every FAB animation moves it relative to
     * this value.
     */
    public float mFabInitialY;
    /**
     * Map-mode flag. toggleMapView flips it and onSaveInstanceState persists it. It picks the
     * screen source sent with the filter, the menu item's title and icon, whether the list
     * fragment gets updates, and whether back presses go to the map.
     */
    public boolean isMapVisible = false;

    public GoogleApiClient mGoogleApiClient;
    public GoogleLoginTask mGoogleLoginTask;
    public CredentialRequest mCredentialRequest;
    public User mUser;
    public UserLoginTask mUserLoginTask;
    public CallbackManager callbackManager;

    public FacebookAPI mFacebookAPI;
    public SystemPreferences prefs;

    public String mDeepLink;
    /**
     * Set only after a resolution has started, and checked by resolveResult so a second resolution
     * is not started on top of it.
     */
    public boolean mIsResolving;
    public AppCompatButton mBtnInstall;

    public MainTabFragmentStatePager fragmentStatePagerAdapter;
    /**
     * Koin lazy injections; each dependency is resolved on its first getValue() call, not at
     * construction.
     */
    public Lazy<Analytics> analytics = KoinJavaComponent.inject(Analytics.class);
    public Lazy<LoginViewModel> loginViewModel = KoinJavaComponent.inject(LoginViewModel.class);
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    public void loginGoogleError(Throwable error) {

    }

    public void loginGoogleSuccess(User user) {

    }

    /**
     * Offsets in dp above mFabInitialY, converted through Utils.dpToPx. VISIBLE (160) lifts the
     * FAB above the property info card and HIDDEN (95) is the smaller lift used otherwise. For
     * example, if dpToPx turns 95 into 190, the FAB moves to initialY − 190.
     */
    private interface FabPosition {
        int VISIBLE = 160;
        int HIDDEN = 95;
    }

    /**
     * The adapter is created at construction, so onCreate and every later callback can use it
     * without a null check.
     */
    public MainActivity() {
        fragmentStatePagerAdapter = new MainTabFragmentStatePager(getSupportFragmentManager());
    }

    /**
     * Only forces the pager to ask its adapter for pages again; the menu handler calls it just
     * before toggleMapView.
     */
    private void backToDiscover() {
        fragmentStatePagerAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated main_layout.
     */
    private void bind() {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        mViewPager = findViewById(R.id.main_view_pager);
        mToolbar = findViewById(R.id.toolbar);
        mOfflineBanner = findViewById(R.id.list_offline_banner);
        mBtnInstall = findViewById(R.id.btn_install);

        // A null tint list makes the bottom navigation icons draw in their own drawable colours
        // instead of the selection tint.
        bottomNavigationView.setItemIconTintList(null);

        // The install button is shown only inside an instant app, although its click listener is
        // attached in every case.
        if (InstantApps.isInstantApp(this)) {
            mBtnInstall.setVisibility(View.VISIBLE);
        }

        mBtnInstall.setOnClickListener(view -> installApp());

        mFab = findViewById(R.id.fab);
        // Posting defers the read until after layout, so mFabInitialY holds the laid-out position
        // rather than the pre-layout one.
        mFab.post(() -> mFabInitialY = mFab.getY());
        mFab.setOnClickListener(view -> openFilter("scrollButton"));
    }

    /**
     * Handles launch extras in this order. A "destination" of favorites selects the favorites tab,
     * and contacted does nothing. Otherwise an "extra_deep_action" of listView saves "locationid"
     * as the last location and, when "accountid" is present, writes it into the stored filter;
     * resultPage or an empty action does nothing. onCreate calls this after the bottom-navigation
     * listener is set, so the tab selection also moves the pager.
     */
    private void checkIfHasDeepLinkAction() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            final String currentOpenScreen = extras.getString("destination");
            if ("favorites".equals(currentOpenScreen)) {
                bottomNavigationView.setSelectedItemId(R.id.main_menu_favorite);
            } else if ("contacted".equals(currentOpenScreen)) {
                return;
            } else {
                final String deepAction = extras.getString("extra_deep_action");
                if (deepAction != null && !deepAction.equals("")) {
                    if (deepAction.equals("resultPage")) {
                        return;
                    } else if (deepAction.equals("listView")) {
                        String locationId = extras.getString("locationid");
                        VivaApplication.getInstance().getSystemPreferences().saveLastLocation(new SearchLocation(locationId));
                        if (extras.containsKey("accountid")) {
                            // Load, modify and save, so that every other field of the stored
                            // filter survives and only the account id changes.
                            PropertyFilter propertyFilter = VivaApplication.getInstance().getSystemPreferences().loadCurrentFilter();
                            propertyFilter.setAccountId(extras.getString("accountid"));
                            VivaApplication.getInstance().getSystemPreferences()
                                    .saveCurrentFilter(propertyFilter);
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when "extra_deep_action" is non-empty; onCreate uses it to skip the Smart Lock
     * prompt for deep-link launches.
     */
    private boolean fromDeepLinking() {
        if (getIntent().getExtras() != null) {
            return !TextUtils.isEmpty(
                    getIntent().getExtras().getString("extra_deep_action"));
        }
        return false;
    }

    /**
     * Records the exception, then hands mUser to LoginErrorHandler. That user is whichever one the
     * credential or login path stored last.
     */
    private void handleLoginError(Throwable throwable) {
        errorHandler.getValue().recordException(throwable);
        LoginErrorHandler.INSTANCE.handle(this, throwable, mUser);
    }

    /**
     * Used for the login screen's result. Nothing happens unless the extras carry "extra_property"
     * as a Property; in that case the list fragment toggles that property's favorite state.
     */
    private void handleLoginResult(Intent intent) {
        if (intent == null || intent.getExtras() == null || intent.getExtras().get("extra_property") == null) {
            return;
        }

        Property resultProperty = null;
        if (intent.getExtras().get("extra_property") instanceof Property) {
            resultProperty = (Property) intent.getExtras().get("extra_property");
        }
        if (resultProperty != null) {
            mMainListFragmentRef.get().toggleFavorite(resultProperty);
        }
    }

    /**
     * Logs the install-banner click, then shows the Play install prompt with request code 1001.
     * The browsable VIEW intent is what the platform opens once the install finishes.
     */
    private void installApp() {
        AnalyticsManager.getInstance().showInstallBanner(mSourceScreen);

        Intent postInstallIntent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://www.listingsapp.example/apps_download"))
                .addCategory(Intent.CATEGORY_BROWSABLE);

        com.google.android.gms.instantapps.InstantApps.showInstallPrompt(
                MainActivity.this,
                postInstallIntent,
                1001,
                "instant_app");
    }

    /**
     * A credential whose getAccountType() is null is logged in directly with the stored email and password.
     * Credentials whose getAccountType() matches one of the two provider URLs only open a confirmation dialog.
     * Any other getAccountType() value starts no login. mUser is set in every case, so the login error handler
     * receives this user.
     */
    private void onCredentialRetrieved(Credential credential) {
        User user = new User();

        // The credential id holds the stored email for password credentials, so it becomes the
        // User's email.
        user.setEmail(credential.getId());
        user.setName(credential.getName());
        user.setPassword(credential.getPassword());

        if (credential.getAccountType() == null) {
            analytics.getValue().sendEvent(
                    new LoginEmailEvent(),
                    null
            );
            mUserLoginTask = new UserLoginTask(user);
            mUserLoginTask.execute();
        } else if (credential.getAccountType().equals("https://www.facebook.com")) {
            alertDialogFacebookLogin();
        } else if (credential.getAccountType().equals("https://accounts.google.com")) {
            alertDialogGoogleLogin();
        }
        mUser = user;
    }

    /**
     * The reported screen source follows map mode. Request code 100 is matched in
     * onActivityResult, which refreshes every live list when the filter returns RESULT_OK.
     */
    private void openFilter(String buttonSource) {
        String screenSource = "listScreen";

        if (isMapVisible) {
            screenSource = "mapScreen";
        }

        AnalyticsManager.getInstance().filterButtonClicked(screenSource, buttonSource);

        Intent intent = new Intent(this, FilterActivity.class);
        intent.putExtra("screenSource", screenSource);
        intent.putExtra("buttonSource", buttonSource);
        startActivityForResult(intent, 100);
    }

    /**
     * Clearing the pending event keeps onResume from replaying this lead after the form returns.
     * The property and screen source travel as extras under the form's keys.
     */
    private void openLeadForm(Property property, ScreenOption screenSource) {
        pendingLeadEvent = null;
        Intent intent = new Intent(this, LeadFormActivity.class);
        intent.putExtra("LeadDispatcherActivity.Property", property);
        intent.putExtra("LeadFormActivity.PreviousScreen", screenSource);
        startActivity(intent);
    }

    /**
     * Chooses between three lead paths using the lead saved in preferences. A valid lead whose
     * one-click alert has been seen is sent at once. A valid lead whose alert has not been seen
     * shows OneClickLeadDialogFragment, and the lead that dialog returns on its positive button is
     * sent. An invalid lead opens the full LeadFormActivity instead.
     */
    private void performLeadFlow(final ExecuteLeadAnimatedEvent event) {
        pendingLeadEvent = null;

        SystemPreferences prefs = VivaApplication.getInstance().getSystemPreferences();
        final Lead lead = prefs.loadLead();

        if (lead.isValid()) {
            if (prefs.hasOneClickLeadScreenAlertSeen()) {
                sendLead(lead, event);
            } else {
                OneClickLeadDialogFragment dialog = OneClickLeadDialogFragment.newInstance(event.getProperty(), new OneClickLeadDialogFragment.OnPositiveButtonClickListener() {
                    @Override
                    public void onPositiveButtonClicked(Lead lead) {
                        sendLead(lead, event);
                    }
                });
                dialog.show(getSupportFragmentManager(), "oneClickLeadAlert");
            }
        } else {
            openLeadForm(event.getProperty(), event.getScreenSource());
        }
    }

    /**
     * Asks each live fragment to search again with the stored filter. The map is refreshed only
     * while it is visible, but the list, discover and similar-listings tabs are refreshed whenever
     * their references are alive.
     */
    private void refreshPropertiesList() {
        if (mMainMapFragmentRef.get() != null && isMapVisible) {
            mMainMapFragmentRef.get().newSearch();
        }
        if (mMainListFragmentRef.get() != null) {
            mMainListFragmentRef.get().newSearch();
        }
        if (mDiscoverFragmentRef.get() != null) {
            mDiscoverFragmentRef.get().refresh();
        }
        if (mSimilarPropertiesRef.get() != null) {
            mSimilarPropertiesRef.get().refresh();
        }
    }

    private void reloadTabLayout() {
        // Makes the pager rebuild its pages, which is how toggleMapView's new map mode reaches the
        // visible tab.
        fragmentStatePagerAdapter.notifyDataSetChanged();
        if (getIntent().getExtras() != null) {
            final String titleExtra = getIntent().getExtras().getString("EXTRA_ORIGIN");

            if (titleExtra != null) {
                switch (titleExtra) {
                    case "chat":
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Starts the platform resolution UI for a Smart Lock status. The requestCode (9 from
     * smartLockLogin) brings the chosen credential back to onActivityResult. If the status has no
     * resolution, or sending the intent fails, mIsResolving stays false.
     */
    private void resolveResult(Status status, int requestCode) {
        // Avoid starting a second resolution while one is in progress.
        if (mIsResolving) {
            return;
        }

        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(this, requestCode);
                mIsResolving = true;
            } catch (IntentSender.SendIntentException e) {
                errorHandler.getValue().recordException(e);
            }
        }
    }

    /**
     * Prefers the logged-in user's email and falls back to the saved lead's email. The MD5 hash of
     * the chosen email is injected into Criteo events through the Adjust plugin, and nothing is
     * sent when both emails are empty. For logged-in users this also sets mUser.
     */
    private void sendEmailHashToAjustIfNecessary() {
        UserController userController = VivaApplication.getInstance().getUserController();
        Lead lead = VivaApplication.getInstance().getSystemPreferences().loadLead();
        if (userController.isUserLogged()) {
            mUser = userController.getUser();
            if (!TextUtils.isEmpty(mUser.getEmail())) {
                AdjustCriteo.injectHashedEmailIntoCriteoEvents(MD5.hash(mUser.getEmail()));
            }
        } else if (lead != null && !TextUtils.isEmpty(lead.getEmail())) {
            AdjustCriteo.injectHashedEmailIntoCriteoEvents(MD5.hash(lead.getEmail()));
        }
    }

    /**
     * Fills the saved lead with the property's listing type, id and legacy account, marks it as an
     * email lead and sets the more-info opt-in to false. It then launches the dispatcher from the
     * centre of the clicked view.
     */
    private void sendLead(Lead lead, ExecuteLeadAnimatedEvent event) {
        lead.setType("EMAIL");
        lead.setListingType(event.getProperty().getListingType());
        lead.setReference(event.getProperty().getPropertyId());
        lead.setAccountNumber(event.getProperty().getAccountLegacy());
        lead.setMoreInfoOptIn(false);

        // The animation origin is the clicked view's top-left corner plus half its size. For
        // example, a position of [100, 400] with width 200 and height 80 gives 200 and 440.
        LeadDispatcherActivity.launch(
                MainActivity.this,
                lead,
                event.getProperty(),
                event.getViewPosition()[0] + (event.getClickedViewWidth() / 2),
                event.getViewPosition()[1] + (event.getClickedViewHeight() / 2),
                event.getScreenSource(),
                null,
                "email",
                "",
                false
        );
    }

    /**
     * Takes the deep-link path from the intent data first, then from "extra_deep_url". Failing
     * both, it builds a path from "bussiness_type" and "location_path": "sale" adds the prefix
     * "venda" and any other value adds "aluguel", so "rent" with "/sp/" gives "aluguel/sp/". The
     * path is kept only if it contains "venda", "aluguel" or "result"; otherwise mDeepLink stays
     * null for MainTabFragmentFactory.
     */
    private void setupDeepLink() {
        Uri deepLinkData = getIntent().getData();
        // The Router hands a result-page link over as an extra; an app-scheme one (no web url) as its business and place.
        String deepLinkPath = deepLinkData != null ? deepLinkData.toString() : getIntent().getStringExtra("extra_deep_url");
        if (deepLinkPath == null && getIntent().getStringExtra("location_path") != null) {
            deepLinkPath = ("sale".equals(getIntent().getStringExtra("bussiness_type")) ? "venda" : "aluguel") + getIntent().getStringExtra("location_path");
        }
        if (deepLinkPath != null) {
            if (deepLinkPath.contains("venda") || deepLinkPath.contains("aluguel") || deepLinkPath.contains("result")) {
                mDeepLink = deepLinkPath;
            }
        }
    }

    /**
     * Only the saved, discover, similar listings and list tabs are tracked here. Other tab types
     * in the configuration are ignored.
     */
    private void setupWeakReferences(List<MainTabListener> configuration) {
        // When the configuration holds two tabs of the same type, the later one replaces the
        // earlier reference.
        for (MainTabListener listener : configuration) {
            if (listener instanceof BookmarkedPropertiesFragment) {
                this.mBookmarkedPropertiesFragmentRef = new WeakReference<>((BookmarkedPropertiesFragment) listener);
            } else if (listener instanceof DiscoverFragment) {
                this.mDiscoverFragmentRef = new WeakReference<>((DiscoverFragment) listener);
            } else if (listener instanceof MainListFragment) {
                this.mMainListFragmentRef = new WeakReference<>((MainListFragment) listener);
            } else if (listener instanceof SimilarPropertiesTabFragment) {
                this.mSimilarPropertiesRef = new WeakReference<>((SimilarPropertiesTabFragment) listener);
            }
        }
    }

    /**
     * adaptFab receives the value from before the flip. Leaving the map (true) moves the FAB back
     * to its initial Y, and entering the map lifts it by HIDDEN. The new mode then goes to the
     * adapter and analytics, the menu is invalidated so onPrepareOptionsMenu retitles it, and the
     * pager reloads. Returns the new map state.
     */
    private boolean toggleMapView() {
        adaptFab(isMapVisible);

        isMapVisible = !isMapVisible;
        fragmentStatePagerAdapter.setInMapViewMode(isMapVisible);

        AnalyticsManager.getInstance().switchResultsVisualizationMode(isMapVisible ? "mapScreen" : "listScreen");
        supportInvalidateOptionsMenu();
        reloadTabLayout();
        return isMapVisible;
    }

    /**
     * The listener set in onCreate moves the pager when this tab is selected.
     */
    public void moveToResultPage() {
        bottomNavigationView.setSelectedItemId(R.id.main_menu_property);
    }

    /**
     * true returns the FAB to mFabInitialY; false lifts it by the HIDDEN offset.
     */
    private void adaptFab(boolean visible) {
        float y = visible ? mFabInitialY : mFabInitialY - Utils.dpToPx(this, FabPosition.HIDDEN);
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(mFab);
        viewPropertyAnimatorCompat.y(y);
        viewPropertyAnimatorCompat.start();
    }

    /**
     * When offline the banner is shown and starts cycling its children every 3 seconds, as set in
     * onCreate; when online it is hidden.
     */
    private void toggleOfflineBanner(boolean isOnline) {
        if (isOnline) {
            mOfflineBanner.setVisibility(View.GONE);
        } else {
            mOfflineBanner.setVisibility(View.VISIBLE);
            mOfflineBanner.startFlipping();
        }
    }

    /**
     * Only URIs that use the app's own scheme are reported to Adjust as campaign opens; web links
     * and null are ignored.
     */
    private void trackCampaignWithUri(Uri deepLink) {
        if ((deepLink != null) &&
                (deepLink.toString().contains("vivareal://"))) {
            Adjust.appWillOpenUrl(deepLink, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager and to the Google login task first,
        // so their sign-in flows finish whatever the code below does. Both are created in
        // onCreate.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        mGoogleLoginTask.onActivityResult(requestCode, resultCode, data);
        // A completed NPS survey returns its answer under the same key it was sent with, and the
        // answer is sent from here.
        if (requestCode == NpsActivity.REQUEST_CODE_NPS_ACTIVITY && resultCode == RESULT_OK) {
            Nps nps = data.getParcelableExtra("NPSObjectKey");
            NpsManager npsManager = new NpsManager();
            npsManager.send(nps);
        } else if (requestCode == Constants.REQUEST_AC_PROPERTY_DETAILS && resultCode == RESULT_OK) {
            if (data.hasExtra("extra_property")) {
                Property property = data.getParcelableExtra("extra_property");
                if (data.hasExtra("actionBookmark") ||
                        data.hasExtra("actionSendLead")) {
                    boolean toggleFavorite = false;
                    if (data.getBooleanExtra("actionBookmark", false)) {
                        toggleFavorite = true;
                        if (!isMapVisible) {
                            if (mMainListFragmentRef.get() != null) {
                                mMainListFragmentRef.get().updateBookmark(property);
                            }
                        }
                        if (mBookmarkedPropertiesFragmentRef.get() != null) {
                            mBookmarkedPropertiesFragmentRef.get().toggleFavorite(property);
                        }
                    }
                    if (!isMapVisible) {
                        if (mMainListFragmentRef.get() != null) {
                            mMainListFragmentRef.get().updateFavoriteState(property, toggleFavorite);
                        }
                    }
                }
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            refreshPropertiesList();
        } else if (requestCode == Constants.REQUEST_OPEN_ACCOUNT && resultCode == Constants.RESULT_USER_LOGOUT) {
            onLogoutClicked();
        } else if (requestCode == Constants.REQUEST_OPEN_ACCOUNT && resultCode == RESULT_OK) {
            mBookmarkedPropertiesFragmentRef.get().reloadFavorites();
        } else if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
            if (credential != null) {
                onCredentialRetrieved(credential);
            }
        } else if (requestCode == Constants.REQUEST_OPEN_LOGIN && resultCode == RESULT_OK) {
            handleLoginResult(data);
        }
    }

    @Override
    public void onBackPressed() {
        // In map mode the map fragment gets the back press first. If it does not consume it, the
        // screen switches back to the list instead of leaving the activity.
        final MainMapFragment mapFragment = mMainMapFragmentRef.get();
        if (isMapVisible && mapFragment != null) {
            if (!mapFragment.onBackPressed()) {
                toggleMapView();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the launching intent's data, so app-scheme campaign links are reported before any
        // UI is built.
        trackCampaignWithUri(getIntent().getData());

        // The listener is tied to this activity and only logs that a token arrived; the token
        // itself is not stored.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, instanceIdResult ->
                Log.e("FirebaseInstanIdToken", "Instance id token received"));

        // Window features must be requested before setContentView. Any exception is ignored so the
        // screen still builds without content transitions.
        try {
            supportRequestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        } catch (Exception ignored) {
        }

        setContentView(R.layout.main_layout);
        // Must come before MainTabFragmentFactory.create, which builds the tab list from
        // mDeepLink.
        setupDeepLink();
        final List<MainTabListener> configuration = MainTabFragmentFactory.create(mDeepLink);
        // The map fragment is not part of the tab configuration. It is created here and given to
        // the adapter as the map tab's listener, and the adapter starts in the default list mode.
        this.mMainMapFragmentRef = new WeakReference<>(new MainMapFragment());
        this.fragmentStatePagerAdapter.setMapTabListenerInstance(mMainMapFragmentRef.get());
        this.fragmentStatePagerAdapter.setInMapViewMode(isMapVisible);
        this.fragmentStatePagerAdapter.setConfiguration(new MainTabFragmentStatePager.Configuration(configuration));
        setupWeakReferences(configuration);
        prefs = VivaApplication.getInstance().getSystemPreferences();

        bind();

        setSupportActionBar(mToolbar);
        //restore values
        if (savedInstanceState != null) {
            // Restored values override the defaults used above. The adapter's map mode is set
            // again because it was first configured with false.
            pendingLeadEvent = savedInstanceState.getParcelable(SAVE_INSTANCE_PENDING_LEAD);
            isMapVisible = savedInstanceState.getBoolean(SAVE_INSTANCE_MAP_VISIBLE);
            this.fragmentStatePagerAdapter.setInMapViewMode(isMapVisible);
        }
        //offline banner
        AlphaAnimation inAnim = new AlphaAnimation(0.0f, 1.0f);
        inAnim.setDuration(300);
        AlphaAnimation outAnim = new AlphaAnimation(1.0f, 0.0f);
        outAnim.setDuration(300);
        mOfflineBanner.setInAnimation(inAnim);
        mOfflineBanner.setOutAnimation(outAnim);
        mOfflineBanner.setFlipInterval(3000);
        //main viewpager
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(fragmentStatePagerAdapter);
        // The adapter, the bottom-navigation sync and the options-menu check each hear every page
        // change.
        mViewPager.addOnPageChangeListener(fragmentStatePagerAdapter);
        mViewPager.addOnPageChangeListener(new BottomNavigationViewPageChangeListener(bottomNavigationView));
        mViewPager.addOnPageChangeListener(new MainOptionMenuValidationListener(this));

        // Bottom-navigation selections drive the pager, FAB and toolbar. This listener is set
        // before checkIfHasDeepLinkAction selects a tab.
        bottomNavigationView.setOnNavigationItemSelectedListener(new MainBottomNavigationListener(mViewPager, mFab, mToolbar));

        getSupportActionBar().setTitle(R.string.main_tab_search);

        checkIfHasDeepLinkAction();

        // The first connectivity check runs 3 seconds after creation; later changes arrive through
        // the receiver registered below.
        mOfflineBanner.postDelayed(new Runnable() {

            @Override
            public void run() {
                toggleOfflineBanner(Util.isOnline(MainActivity.this));
            }
        }, 3000);

        // Listens for connectivity broadcasts until onDestroy unregisters the receiver; each
        // change calls onNetworkStateChanged.
        IntentFilter networkIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkReceiver = new NetworkReceiver(this);
        registerReceiver(mNetworkReceiver, networkIntentFilter);

        sendEmailHashToAjustIfNecessary();
        new TokenMigration().migrateUserToken(this, mSourceScreen);

        // The Smart Lock prompt runs only after onboarding, only for launches that are not deep
        // links, and only while no user is logged in.
        if (prefs.hasFinishedOnboarding() && !fromDeepLinking() && !VivaApplication.getInstance().getUserController().isUserLogged()) {
            smartLockLogin();
        }

        // onActivityResult uses this task and the callback manager below without null checks, so
        // both must be created in onCreate.
        mGoogleLoginTask = new GoogleLoginTask(this, Constants.RESULT_CODE_MAIN_GOOGLE_LOGIN, this);

        this.callbackManager = CallbackManager.Factory.create();

        setupVersionUpdaterCheckout();

        // Success saves the user to Smart Lock and keeps it in mUser. A Google error also calls
        // signOut() on the task's sign-in client.
        this.loginViewModel.getValue().getState().observe(this, state -> {
            if (state instanceof LoginState.Success) {
                AnalyticsManager.getInstance().loginSuccess();
                SmartlockUtil smartlock = new SmartlockUtil(this);
                LoginState.Success successState = ((LoginState.Success) state);
                smartlock.saveCredential(successState.getUser(), null);
                mUser = successState.getUser();
                // Only Google logins show the Smart Lock feedback toast; other providers finish
                // silently.
                if (mUser.getProvider().equals("GOOGLE")) {
                    Toast.makeText(this, R.string.label_message_smartlock_google_feedback, Toast.LENGTH_LONG).show();
                }
            } else if (state instanceof LoginState.Error) {
                final LoginState.Error errorState = ((LoginState.Error) state);
                handleLoginError(errorState.getError());

                if (errorState.getProvider().equals("GOOGLE")) {
                    if (mGoogleLoginTask != null) {
                        mGoogleLoginTask.getSignInClient().signOut();
                    }
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main_activity, menu);
        // The title offers the other view: "see list" while the map shows, "see map" otherwise.
        menu.findItem(R.id.menu_search_list).setTitle(isMapVisible ? R.string.label_see_list : R.string.label_see_map);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver always exists after onCreate, but the API client exists only if
        // smartLockLogin ran, hence the separate null checks.
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Delivered on the posting thread while registered. Events that arrive while paused are not
     * received here; a lead saved in pendingLeadEvent is replayed by onResume instead.
     */
    public void onEvent(final ExecuteLeadAnimatedEvent event) {
        performLeadFlow(event);
    }

    /**
     * Switches to the results tab on the main thread; the bottom-navigation listener moves the
     * pager.
     */
    public void onEventMainThread(OpenResultsList openResultsList) {
        bottomNavigationView.setSelectedItemId(R.id.main_menu_property);
    }

    @Override
    public void onFilterClicked(String buttonSource) {
        openFilter(buttonSource);
    }

    /**
     * Moves the FAB to the smaller HIDDEN lift (95 dp) once the card is gone, which is 65 dp lower
     * than the VISIBLE lift used while the card shows.
     */
    @Override
    public void onHidePropertyInfoCard() {
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(mFab);
        viewPropertyAnimatorCompat.y(mFabInitialY - Utils.dpToPx(this, MainActivity.FabPosition.HIDDEN));
        viewPropertyAnimatorCompat.start();
    }

    @Override
    public void onListClicked() {
        toggleMapView();
    }

    /**
     * Only the saved and discover tabs react to logout; the list and map tabs are not told.
     */
    @Override
    public void onLogoutClicked() {
        if (mBookmarkedPropertiesFragmentRef.get() != null) {
            mBookmarkedPropertiesFragmentRef.get().onLogoutClicked();
        }
        if (mDiscoverFragmentRef.get() != null) {
            mDiscoverFragmentRef.get().onLogoutClicked();
        }
    }

    @Override
    public void onNegativeButton() {
        VivaApplication.getInstance().getSystemPreferences().setNpsResponded();
        AnalyticsManager.getInstance().npsDismiss();
    }

    @Override
    public void onNetworkStateChanged(boolean isOnline) {
        toggleOfflineBanner(isOnline);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if ((intent.getData() != null) &&
                (intent.getData().toString().contains("vivareal")) &&
                (intent.getData().toString().contains("result"))) {
            VivaApplication.getInstance()
                    .getAnalyticsManager()
                    .openNotification();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The map/list menu item rebuilds the pages and then flips the mode. Other items go only
        // to the base class.
        if (item.getItemId() == R.id.menu_search_list) {
            backToDiscover();
            toggleMapView();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerSticky in onResume, so events are delivered only while the activity
        // is resumed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPositiveButton(Nps nps) {
        final int rateAppThreshold = rateAppThresholdScore.value();

        if (nps.getScore() >= rateAppThreshold) {
            NpsManager npsManager = new NpsManager();
            npsManager.send(nps);
            RateAppDialogFragment dialog = new RateAppDialogFragment();
            dialog.show(getSupportFragmentManager(), "rateAppDialog");
        } else {
            final Intent i = new Intent(this, NpsActivity.class);
            i.putExtra("NPSObjectKey", nps);
            startActivityForResult(i, NpsActivity.REQUEST_CODE_NPS_ACTIVITY);
        }
        VivaApplication.getInstance().getSystemPreferences().setNpsResponded();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isMapVisible) {
            menu.getItem(0).setIcon(R.drawable.ic_menu_list);
            menu.getItem(0).setTitle(R.string.label_see_list);
        } else {
            menu.getItem(0).setIcon(com.project.vivareal.propertyDetails.R.drawable.ic_menu_map);
            menu.getItem(0).setTitle(R.string.label_see_map);
        }

        menu.getItem(0).setVisible(
                this.mViewPager != null && this.mViewPager.getCurrentItem() == MainTabFragmentStatePager.getMAP_POSITION()
        );

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The menu is invalidated so the item's visibility matches the current page after
        // returning.
        supportInvalidateOptionsMenu();
        // Sticky registration delivers the latest sticky events posted while paused, such as
        // deep-linked filters, right after resume.
        EventBus.getDefault().registerSticky(this);

        // Replays a lead restored from a recreated instance; performLeadFlow clears the field so
        // it runs once.
        if (this.pendingLeadEvent != null) {
            performLeadFlow(this.pendingLeadEvent);
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        // The tag check keeps a second NPS dialog from being added when the fragment manager has
        // already restored one.
        final Fragment npsDialogFragment = getSupportFragmentManager().findFragmentByTag("npsDialogFragment");

        if (VivaApplication.getInstance().getSystemPreferences().isNpsAvailable() && npsDialogFragment == null) {
            NpsDialogFragment.newInstance().show(getSupportFragmentManager(), "npsDialogFragment");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The pending lead and map mode are the only state carried across recreation; onCreate
        // reads both back.
        outState.putParcelable(SAVE_INSTANCE_PENDING_LEAD, pendingLeadEvent);
        outState.putBoolean(SAVE_INSTANCE_MAP_VISIBLE, isMapVisible);
    }

    @Override
    public void onShowPropertyInfoCard() {
        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = ViewCompat.animate(mFab);
        viewPropertyAnimatorCompat.y(mFabInitialY - Utils.dpToPx(this, MainActivity.FabPosition.VISIBLE));
        viewPropertyAnimatorCompat.start();
    }

    @Override
    public String getScreenName() {
        return "homeScreen";
    }

    @Deprecated
    public void onEventMainThread(PropertySavedEvent event) {
        // Forwards a saved property to the list and saved tabs when their references are still
        // alive.
        if (mMainListFragmentRef.get() != null) {
            mMainListFragmentRef.get().onPropertySaved(event);
        }

        if (mBookmarkedPropertiesFragmentRef.get() != null) {
            mBookmarkedPropertiesFragmentRef.get().onPropertySaved(event);
        }
    }

    @Deprecated
    public void onEventMainThread(PropertyRemovedEvent event) {
        // The sticky copy is removed so the next registerSticky in onResume does not deliver it
        // again.
        EventBus.getDefault().removeStickyEvent(event);

        if (mMainListFragmentRef.get() != null) {
            mMainListFragmentRef.get().onPropertyRemoved(event);
        }

        if (mBookmarkedPropertiesFragmentRef.get() != null) {
            mBookmarkedPropertiesFragmentRef.get().onPropertyRemoved(event);
        }
    }

    /**
     * Builds a fresh location and filter from the deep link and saves both, replacing the stored
     * filter completely instead of merging into it. It then refreshes every live list. The sticky
     * event is removed first so a later resume does not apply it again.
     */
    public void onEvent(DeepLinkedFilter deepLinkedFilter) {
        EventBus.getDefault().removeStickyEvent(deepLinkedFilter);

        SearchLocation filterLocation = new SearchLocation();
        filterLocation.setName(deepLinkedFilter.locationName());
        filterLocation.setLocationId(deepLinkedFilter.getLocationId());

        // Coordinates are copied only when both latitude and longitude are present; otherwise only
        // the name and id are saved.
        boolean hasCoordinates = deepLinkedFilter.getLatitude() != null & deepLinkedFilter.getLongitude() != null;
        if (hasCoordinates) {
            filterLocation.setLatitude(deepLinkedFilter.getLatitude());
            filterLocation.setLongitude(deepLinkedFilter.getLongitude());
        }

        VivaApplication.getInstance().getSystemPreferences().saveLastLocation(filterLocation);

        PropertyFilter filter = new PropertyFilter();
        filter.setBusinessId(deepLinkedFilter.getBussiness());
        filter.setDevelopmentUnit(deepLinkedFilter.isDevelopment());
        // The property type id is split into its unit type ids only when present; otherwise the
        // new filter keeps its default.
        if (deepLinkedFilter.getPropertyTypeId() != null) {
            filter.setUnityTypeIds(UnityTypeUtil.splitUnityTypeIds(deepLinkedFilter.getPropertyTypeId()));
        }
        filter.setBathrooms(deepLinkedFilter.getBathroomsFrom());
        filter.setGarages(deepLinkedFilter.getGaragesFrom());
        filter.setRooms(deepLinkedFilter.getRoomsFrom());
        filter.setInitialPrice(deepLinkedFilter.getInitialPrice());
        filter.setFinalPrice(deepLinkedFilter.getFinalPrice());
        filter.setInitialArea(deepLinkedFilter.getAreaFrom());
        filter.setFinalArea(deepLinkedFilter.getAreaUpTo());

        VivaApplication.getInstance().getSystemPreferences().saveCurrentFilter(filter);
        refreshPropertiesList();
    }

    /**
     * A failed deep-link filter still refreshes the lists, using whatever filter was stored
     * before.
     */
    public void onEvent(DeepLinkedFilterErrorEvent e) {
        EventBus.getDefault().removeStickyEvent(e);
        refreshPropertiesList();
    }

    public void onEvent(ShareMessagePreparedEvent event) {
        if (!isFinishing()) {
            // Maps the current page to a screen name: 0 is the list, 1 the saved list, 2 the
            // contacted list. Any other position leaves the name empty.
            int position = mViewPager.getCurrentItem();
            String screenName = "";

            switch (position) {
                case 0:
                    screenName = "listScreen";
                    break;
                case 1:
                    screenName = "savedPropList";
                    break;
                case 2:
                    screenName = "contactedList";
                    break;
            }
            GUIUtils.launchShareIntent(this, event, "listScreen", screenName);
        }
    }

    /**
     * Login is attempted only when both getIdToken() and getEmail() are present. Otherwise the request is
     * dropped silently.
     */
    @Override
    public void requestGoogleSuccess(GoogleSignInAccount account) {
        if (account.getIdToken() != null && account.getEmail() != null) {
            loginViewModel.getValue().loginWithGoogle(account.getIdToken(), account.getEmail());
        }
    }

    @Override
    public void requestGoogleError(ApiException e) {
        // A failed Google request is only recorded; no login state changes here.
        errorHandler.getValue().recordException(e);
    }

    /**
     * Sets up a Credentials API client and asks for a stored password or Facebook-type credential.
     * On success the credential goes straight to onCreditialRetrieved and the client disconnects.
     * When the status needs user input, resolveResult shows the picker with code 9, and the choice
     * comes back through onActivityResult. Any other failure ends the flow silently.
     */
    public void smartLockLogin() {
        // Pede login
        GoogleApiClient.ConnectionCallbacks mConnectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
            }

            @Override
            public void onConnectionSuspended(int i) {
            }
        };
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(mConnectionCallbacks)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        mGoogleApiClient.connect();
        CredentialRequest.Builder builder = new CredentialRequest.Builder();
        builder.setPasswordLoginSupported(true);
        builder.setAccountTypes("https://www.facebook.com");
        mCredentialRequest = builder.build();
        Auth.CredentialsApi.request(mGoogleApiClient, mCredentialRequest).setResultCallback(
                new ResultCallback<CredentialRequestResult>() {
                    @Override
                    public void onResult(CredentialRequestResult credentialRequestResult) {
                        Status status = credentialRequestResult.getStatus();
                        Credential credential;
                        if (credentialRequestResult.getStatus().isSuccess()) {
                            // A credential was read without user interaction.
                            credential = credentialRequestResult.getCredential();
                            try {
                                onCredentialRetrieved(credential);
                                mGoogleApiClient.disconnect();
                            } catch (RetrofitError retrofitError) {
                                errorHandler.getValue().recordException(retrofitError);
                            }
                        } else {
                            if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
                                resolveResult(status, 9);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Accepting starts sign-in through GoogleLoginTask. Its result comes back through
     * onActivityResult into the task, which then calls requestGoogleSuccess or requestGoogleError.
     */
    private void alertDialogGoogleLogin() {
        // Skip if the activity is finishing.
        if (isFinishing()) {
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.label_title_smartlock_google)
                .setMessage(R.string.label_message_smartlock_google)
                .setPositiveButton(R.string.label_login, (dialog, which) -> mGoogleLoginTask.startSignInFromActivity(MainActivity.this))
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }

    /**
     * Accepting creates a FacebookAPI and logs in. The shared callbackManager is returned to the
     * SDK so the results forwarded in onActivityResult reach this login. On success the user is
     * kept in mUser and its signed request goes to the view model, whose observed state reports
     * the outcome.
     */
    private void alertDialogFacebookLogin() {
        // Skip if the activity is finishing.
        if (isFinishing()) {
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.label_title_smartlock_facebook)
                .setMessage(R.string.label_message_smartlock_facebook)
                .setPositiveButton(R.string.label_login, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mFacebookAPI = new FacebookAPI(MainActivity.this);
                        mFacebookAPI.login(new FacebookAPI.OnLoginListener() {
                            @Override
                            public void onFbLoginFailed(Exception e) {

                            }

                            @Override
                            public void onFbLoginSuccess(User user) {
                                mUser = user;
                                loginViewModel.getValue().checkFacebook(user.getFbSignedRequest());
                            }

                            @Override
                            public CallbackManager getCallBackManager() {
                                return callbackManager;
                            }
                        });
                    }
                })
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }
}
