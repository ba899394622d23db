package com.project.vivareal.core.ui.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.project.vivareal.core.R
import com.project.vivareal.pojos.Property

/**
 * Hosts the report form for the property passed as "extra_property".
 */
class ReportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.generic_container_layout)

        // If the extra is missing, both ids given to the fragment are null.
        val property = intent.getParcelableExtra<Property>("extra_property")
        val reportFragment = ReportFragment(property?.propertyId, property?.account)
        // The fragment also receives all intent extras as its arguments.
        reportFragment.arguments = intent.extras

        setTitle(R.string.report_offer)

        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }

        supportFragmentManager.beginTransaction().apply {
            add(R.id.main_frame_content, reportFragment)
        }.commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button, shown as a close icon, leaves the screen the same way back does.
        return if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
