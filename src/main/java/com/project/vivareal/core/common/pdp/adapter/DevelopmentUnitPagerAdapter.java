/*
 * Supplies a FragmentPagerAdapter with one page per entry of a unit type wrapper list. Each page
 * is a DevelopmentUnitTypeResourceFragment built from the entry, its index and the fullscreen
 * flag. The flag stays false when the two-argument constructor is used.
 */
package com.project.vivareal.core.common.pdp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.project.vivareal.core.common.pdp.DevelopmentUnitTypeResourceAdapterCommon;
import com.project.vivareal.core.common.pdp.fragment.DevelopmentUnitTypeResourceFragment;

import java.util.List;

public class DevelopmentUnitPagerAdapter extends FragmentPagerAdapter {
    public List<DevelopmentUnitTypeResourceAdapterCommon> developmentUnitTypeResourceList;
    public boolean fullscreen;

    public DevelopmentUnitPagerAdapter(FragmentManager fm, List<DevelopmentUnitTypeResourceAdapterCommon> developmentUnitTypeResourceList) {
        super(fm);

        this.developmentUnitTypeResourceList = developmentUnitTypeResourceList;
    }

    public DevelopmentUnitPagerAdapter(FragmentManager fm, List<DevelopmentUnitTypeResourceAdapterCommon> developmentUnitTypeResourceList, boolean fullscreen) {
        super(fm);

        this.developmentUnitTypeResourceList = developmentUnitTypeResourceList;
        this.fullscreen = fullscreen;
    }

    @Override
    public int getCount() {
        // The list must be non-null, and the page count follows its current size.
        return this.developmentUnitTypeResourceList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment manager calls this only for pages it has not already created. Later changes
        // to the list or to fullscreen therefore do not reach pages that already exist.
        return DevelopmentUnitTypeResourceFragment.getInstance(developmentUnitTypeResourceList.get(position), position, fullscreen);
    }
}
