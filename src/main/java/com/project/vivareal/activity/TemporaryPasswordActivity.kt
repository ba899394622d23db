/*
 * Shows the temporary-password layout, tracked as "temporaryPassword". Its confirm button just
 * finishes the activity.
 */
package com.project.vivareal.activity

import android.os.Bundle
import android.widget.TextView
import com.project.vivareal.R
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity

class TemporaryPasswordActivity : TrackableActionBarActivity() {

    override fun getScreenName(): String {
        return "temporaryPassword"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_temporary_password)

        // The !! throws during onCreate if the layout has no view with this id.
        findViewById<TextView>(R.id.temporary_password_confirm_button)!!.setOnClickListener {
            finish()
        }
    }
}
