package com.project.vivareal.listener

import android.app.Activity
import androidx.viewpager.widget.ViewPager

/**
 * Rebuilds the activity's option menu on each page change, since its items depend on the page.
 */
class MainOptionMenuValidationListener(private val activity: Activity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.invalidateOptionsMenu()
    }
}
