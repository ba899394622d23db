/*
 * Shows the full description screen in the core module's generic container. The intent's extras
 * become the fragment's arguments, and the toolbar's up arrow closes the activity.
 */
package com.project.vivareal.propertyDetails;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** Hosts the listing's full description (PropertyDetailsMoreInfoFragment) for the "extra_property" extra. */
public class PropertyDetailsMoreInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.project.vivareal.core.R.layout.generic_container_layout);
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment itself, and adding another would stack two copies.
        if (savedInstanceState == null) {
            Fragment fragment = new PropertyDetailsMoreInfoFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(com.project.vivareal.core.R.id.main_frame_content, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity and returns to whatever started it. Other items get
        // the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
