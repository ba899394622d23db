/*
 * Hosts the visit-scheduling fragment. onCreate sets up the action bar with a close icon and reads
 * the screen and button sources from the extras, defaulting to empty strings. It adds
 * SchedulingFragment only on first creation, because on recreation the fragment manager restores
 * it. The home button and the back key both go through onBackPressed, which hides the keyboard
 * first.
 */
package com.project.vivareal.propertyDetails;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;

public class SchedulingActivity extends TrackableActionBarActivity{

    public String screenSource = "";
    public String buttonSource = "";
    public static final int REQUEST_CODE_SCHEDULING = 1666;
    /**
     * SchedulingDialogFragment also uses these keys to store the date, hour and minute in its
     * arguments.
     */
    public static final String EXTRA_CALENDAR = "EXTRA_CALENDAR";
    public static final String EXTRA_HOUR = "EXTRA_HOUR";
    public static final String EXTRA_MINUTE = "EXTRA_MINUTE";
    public static final String EXTRA_OBSERVATIONS = "EXTRA_OBSERVATIONS";

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(com.project.vivareal.core.R.string.label_scheduling_title);
        actionBar.setHomeAsUpIndicator(com.project.vivareal.core.R.drawable.ic_close_white_24dp);
    }

    @Override
    public String getScreenName() {
        return SchedulingActivity.class.getSimpleName();
    }

    @Override
    public void onBackPressed() {
        GUIUtils.hideSoftKeyboard(this);
        // Pops one entry from getFragmentManager's back stack if it has any. Otherwise back closes
        // the activity as usual.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.project.vivareal.core.R.layout.generic_container_layout);

        setupActionBar();

        if (getIntent().getExtras() != null) {
            screenSource = getIntent().getExtras().getString("screenSource", "");
            buttonSource = getIntent().getExtras().getString("buttonSource", "");
        }

        // Requires the container in the layout. With saved state the fragment is already restored,
        // so adding it again would place a second copy.
        if (null != findViewById(com.project.vivareal.core.R.id.main_frame_content)) {
            if (null != savedInstanceState) {
                return;
            }
            Fragment fragment = SchedulingFragment.newInstance(screenSource, buttonSource);
            // The fragment's arguments become the whole intent extras bundle.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(com.project.vivareal.core.R.id.main_frame_content, fragment, SchedulingFragment.TAG)
                    .commit();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Items other than home are reported as not handled.
        return false;
    }

}
