package com.project.vivareal.listener

import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Keeps the bottom navigation on the item of the page the pager shows (item n is page n).
 */
class BottomNavigationViewPageChangeListener(private val bottomNavigationView: BottomNavigationView) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        bottomNavigationView.menu.getItem(position).isChecked = true
    }
}
