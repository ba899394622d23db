/*
 * Hosts the contacted-properties layout under the tracked screen name "Contacted Properties", with
 * an up arrow shown in the action bar.
 */
package com.project.vivareal.activity

import android.os.Bundle
import com.project.vivareal.R
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity

class ContactedPropertiesActivity : TrackableActionBarActivity() {

    override fun getScreenName() = "Contacted Properties"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacted_properties)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Up is routed through onBackPressed, so it returns to whichever screen opened this one.
     * Returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
