/*
 * Supplies a ViewPager with one DevelopmentUnitTypeResourceFragment per unit; the page count is
 * the list size and each page gets its unit, index and the shared fullscreen flag.
 */
package com.project.vivareal.core.common.pdp;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.project.vivareal.core.common.pdp.fragment.DevelopmentUnitTypeResourceFragment;

import java.util.List;

/**
 * {@link androidx.viewpager.widget.PagerAdapter} to handle the Pager of {@link com.project.vivareal.core.common.pdp.fragment.DevelopmentUnitTypeResourceFragment}
 */
public class DevelopmentUnitPagerAdapter extends FragmentPagerAdapter
{

    public List<DevelopmentUnitTypeResourceAdapterCommon> developmentUnitTypeResourceList;
    public boolean fullscreen;

    public DevelopmentUnitPagerAdapter(final FragmentManager fragmentManager, final List<DevelopmentUnitTypeResourceAdapterCommon> developmentUnitTypeResourceList, final boolean fullscreen)
    {
        super(fragmentManager);
        this.developmentUnitTypeResourceList = developmentUnitTypeResourceList;
        this.fullscreen = fullscreen;
    }

    @Override
    public int getCount()
    {
        // A null list throws here; an empty list yields no pages.
        return developmentUnitTypeResourceList.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // later edits to the list or fullscreen do not reach pages already created.
        return DevelopmentUnitTypeResourceFragment.getInstance(developmentUnitTypeResourceList.get(position), position, fullscreen);
    }
}
