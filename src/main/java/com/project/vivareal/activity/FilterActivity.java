package com.project.vivareal.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.view.filter.FilterFragment;

/**
 * The filter screen: hosts FilterFragment with the screenSource and buttonSource extras; the
 * fragment sets the result and finishes on apply.
 */
public class FilterActivity extends TrackableActionBarActivity {

    public FilterFragment fragment;

    @Override
    public String getScreenName() {
        return FilterActivity.class.getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            fragment = new FilterFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        } else {
            fragment = (FilterFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes the location search, if it is open.
        if (!fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
