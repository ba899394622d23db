/*
 * Shows one property, taken from the intent extras or built from a link's id. onCreate counts the
 * visit, finds the property, builds the app-indexing client, tracks an Adjust event and posts
 * showPropertyDetails. That method shows the spinner and places PropertyDetailsFragment, which
 * hides the spinner again through the Progressable callback dismissProgress. onStart reports an
 * App Indexing view when the property has the needed fields, and onStop ends it, so the two share
 * mClient and appUri. Activity results and back presses go to the detail fragment.
 */
package com.project.vivareal.propertyDetails;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.plugin.AdjustCriteo;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.instantapps.InstantApps;
import com.project.vivareal.core.common.FragmentUtil;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.UserIdentifier;
import com.project.vivareal.core.ext.StringExtensionsKt;
import com.project.vivareal.core.net.services.SaveLocationService;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.core.ui.fragments.GenericFragment;
import com.project.vivareal.pojos.Property;

import java.text.MessageFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * This Activity is responsible for showing details of a property.
 */
public class PropertyDetailsActivity extends TrackableActionBarActivity implements PropertyDetailsFragment.Progressable {

    public static final String TAG = PropertyDetailsActivity.class
            .getSimpleName();
    public static final String APP_URI = "android-app://{0}/vivareal/androidapp/pdp/listingId={1}?propertyType={2}";

    public GoogleApiClient mClient;
    public Uri appUri;

    public Property mProperty;

    /**
     * Either the fragment created in showPropertyDetails or the one already in the container.
     */
    public GenericFragment mPropDetailsFragment;

    public ProgressBar progressBar;

    public String mScreenName = "Property Detail Page Screen";

    public Lazy<SystemPreferences> systemPreferencesLazy = KoinJavaComponent.inject(SystemPreferences.class);
    public Lazy<UserIdentifier> userIdentifier = KoinJavaComponent.inject(UserIdentifier.class);

    /**
     * Takes the digits after the last "id-" in the link, because the leading .* is greedy, so
     * "casa-id-55-id-789" gives "789". Without "id-" the result is "0". With "id-" followed by no
     * digits, the result is an empty string.
     */
    private String getUsedId(String data) {
        String pattern = ".*id-(\\d*).*";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(data);
        if (m.matches()) {
            return m.group(1);
        } else {
            return "0";
        }
    }

    private boolean isFromDeeplink() {
        return "branch".equals(getIntent().getStringExtra("screenSource")) || !getIntent().hasExtra("extra_property");
    }

    private void retrieveProperty() {
        // Lookup order is a direct extra, then a property nested in "extra_bundle", then the
        // link's data string. If none is present, mProperty stays null.
        if (getIntent().hasExtra("extra_property")) {
            mProperty = getIntent().getExtras().getParcelable("extra_property");
        } else if (getIntent().hasExtra("extra_bundle")){
            mProperty = getIntent().getBundleExtra("extra_bundle").getParcelable("extra_property");
        } else {
            String data = getIntent().getDataString();
            if (data != null) {
                String usedIdRaw = getUsedId(data);
                // A link supplies only the id, so a bare Property is built with that id and marked
                // as not a development unit.
                mProperty = new Property();
                mProperty.setDevelopmentUnit(false);
                mProperty.setPropertyId(usedIdRaw);
                SaveLocationService.startActionSaveFromProperty(getApplicationContext(), mProperty);
            }
        }
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Show the property details
     */
    private void showPropertyDetails() {

        // Shown before the fragment exists, and it stays until the fragment calls dismissProgress.
        toggleProgressView(Boolean.TRUE);

        if(mProperty != null) {
            mPropDetailsFragment = PropertyDetailsFragment.newInstance(
                    mProperty,
                    !getIntent().hasExtra("extra_property"),
                    getIntent().getStringExtra("transportDistanceInformation"));

            FragmentManager fragmentMng = getSupportFragmentManager();
            FragmentTransaction fragmentTxn = fragmentMng.beginTransaction();
            fragmentTxn.replace(com.project.vivareal.core.R.id.main_frame_content, mPropDetailsFragment, "NewPropertyDetailsFragment");
            // This runs from a callback posted in onCreate, which may execute after state was
            // saved, where a plain commit would throw.
            fragmentTxn.commitAllowingStateLoss();
        } else {
            // Without a property, this reuses whatever fragment already fills the container, which
            // may be null.
            mPropDetailsFragment = (GenericFragment) FragmentUtil.getCurrentFragment(com.project.vivareal.core.R.id.main_frame_content, this);
        }

    }

    private void toggleProgressView(Boolean isToShow) {
        if (isToShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void trackAdjustEvent() {
        if (mProperty == null) {
            return;
        }
        AdjustEvent event = new AdjustEvent("spg3he");

        AdjustCriteo.injectViewProductIntoEvent(event, mProperty.getPropertyId());

        Adjust.trackEvent(event);
    }

    @Override
    public void dismissProgress() {
        toggleProgressView(false);
    }

    @Override
    public String getScreenName() {
        // Instant apps report the readable mScreenName, and the installed app reports
        // "propertyDetailScreen".
        return InstantApps.isInstantApp(this) ? mScreenName : "propertyDetailScreen";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPropDetailsFragment != null)
            mPropDetailsFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if(mPropDetailsFragment != null) {
            mPropDetailsFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }

        // finish runs after either branch, so back always closes this screen once the fragment has
        // been told.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  

        systemPreferencesLazy.getValue().incrementPDPSeenCount();

        retrieveProperty();
        mClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        setContentView(com.project.vivareal.core.R.layout.activity_property_details);
        progressBar = (ProgressBar) findViewById(com.project.vivareal.core.R.id.loading_spinner);
        setupActionBar();
        trackAdjustEvent();
        // Posting to the content view defers the fragment transaction until onCreate has returned
        // and the view is attached.
        findViewById(com.project.vivareal.core.R.id.main_frame_content).post(() -> showPropertyDetails());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Indexing needs all five values. If any is null, the client is not connected and appUri
        // is not set.
        if (mProperty != null && mProperty.getSiteUrl() != null && mProperty.getTitle() != null && mProperty.getPropertyId() != null && mProperty.getListingType() != null) {
            // Connect the client
            mClient.connect();

            appUri = Uri.parse(MessageFormat.format(APP_URI,
                    getPackageName(),
                    mProperty.getPropertyId(),
                    mProperty.getListingType()));
            Uri webUrl = Uri.parse(mProperty.getSiteUrl());
            String title = StringExtensionsKt.fromHtml(mProperty.getTitle());

            AppIndex.AppIndexApi.view(mClient, this, appUri, title, webUrl, null);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // appUri is set only in onStart's indexing branch, so viewEnd and disconnect run only
        // after a view was reported.
        if (mClient != null && appUri != null) {
            AppIndex.AppIndexApi
                    .viewEnd(mClient, this, appUri);
            // Disconnect the client
            mClient.disconnect();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Do not create any options menu on this screen
        return true;
    }
}
