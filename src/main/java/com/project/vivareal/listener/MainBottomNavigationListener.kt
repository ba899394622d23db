/*
 * Routes bottom-navigation selections to the rest of the screen. The chosen menu item sets the
 * view pager page, shows the floating button only on the property tab, and copies the item's title
 * to the toolbar. Each of the three views is optional and is skipped when null.
 */
package com.project.vivareal.listener

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.project.vivareal.R

class MainBottomNavigationListener(

        private val viewPager: ViewPager?,
        private val fab: View?,
        private val toolbar: Toolbar?

) : BottomNavigationView.OnNavigationItemSelectedListener{

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        viewPager?.let {
            // Any menu id without a position here throws, so a new tab must be mapped before it is
            // added to the menu.
            val position = when (item.itemId) {
                R.id.main_menu_property -> 0
                R.id.main_menu_favorite -> 1
                R.id.main_menu_more_challenges -> 2
                R.id.main_menu_saved_search -> 3
                R.id.main_menu_shared_elements -> 4
                else -> throw NotMappedTabException()
            }
            it.currentItem = position
        }

        fab?.let {
            it.isVisible = item.itemId == R.id.main_menu_property
        }

        toolbar?.let {
            it.title = item.title
        }

        // Returning true lets the navigation view mark the tapped item as selected.
        return true
    }

    class NotMappedTabException : Throwable()
}
