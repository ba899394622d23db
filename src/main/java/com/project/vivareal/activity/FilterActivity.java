package com.project.vivareal.activity;

import android.os.Bundle;

import com.project.vivareal.R;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.view.filter.FilterFragment;

/**
 * The filter screen the main screen opens (request 100): FilterFragment with the screen and button
 * the user came from; it saves the filter and answers RESULT_OK.
 */
public class FilterActivity extends TrackableActionBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_container_layout);
        if (savedInstanceState == null) {
            FilterFragment filterFragment = new FilterFragment();
            filterFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.main_frame_content, filterFragment).commit();
        }
    }

    @Override
    public String getScreenName() {
        return "filter";
    }
}
