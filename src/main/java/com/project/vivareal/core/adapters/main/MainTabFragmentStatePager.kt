/*
 * Supplies five tab fragments to a ViewPager and tracks an open event when a page is selected.
 * Pages come from the configured MainTabListener list, except that in map view mode position 0
 * uses the separately set map listener.
 */
package com.project.vivareal.core.adapters.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

class MainTabFragmentStatePager(
        supportFragmentManager: FragmentManager
) : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), ViewPager.OnPageChangeListener {

    /**
     * Must be assigned before the pager asks for items, with at least five entries that are also
     * Fragments.
     */
    lateinit var configuration: Configuration
    var inMapViewMode: Boolean = false
    var mapTabListenerInstance: MainTabListener? = null

    override fun getCount(): Int {
        return TOTAL_COUNT
    }

    override fun getItem(position: Int): Fragment {
        return if (inMapViewMode && position == MAP_POSITION) {
            mapTabListenerInstance?.let { it as Fragment }
                    ?: throw IllegalArgumentException("Map Tab Listener instance not configured")
        } else {
            configuration.fragments[position] as Fragment
        }
    }

    /**
     * POSITION_NONE makes each notifyDataSetChanged rebuild every page, so a changed inMapViewMode
     * reaches fresh getItem calls.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nothing to do
    }

    /**
     * Tracking uses the configured list even at position 0 in map view mode.
     */
    override fun onPageSelected(position: Int) {
        configuration.fragments[position].trackOpenFragmentEvent()
    }

    override fun onPageScrollStateChanged(state: Int) {
        // nothing to do
    }

    data class Configuration(
            val fragments: List<MainTabListener>
    )

    companion object {
        @JvmStatic
        val TOTAL_COUNT = 5
        @JvmStatic
        val MAP_POSITION = 0
    }
}
