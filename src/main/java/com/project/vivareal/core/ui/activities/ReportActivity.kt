package com.project.vivareal.core.ui.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.project.vivareal.core.R

/**
 * Hosts the report form for the property passed as "extra_property".
 */
class ReportActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.generic_container_layout)

        // The fragment reads the property from its arguments, all intent extras; if the extra is
        // missing, both ids it reports are null.
        val reportFragment = ReportFragment()
        reportFragment.arguments = intent.extras

        setTitle(R.string.report_offer)

        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp)
        }

        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.main_frame_content, reportFragment)
            }.commit()
        }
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
