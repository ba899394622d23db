/*
 * Supplies a map-screen pager with one MapPropertyPageFragment per property–marker pair. Each page
 * is built from the pair's Property alone, and the Marker half is not read here.
 */
package com.project.vivareal.adapter;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.gms.maps.model.Marker;
import com.project.vivareal.fragment.MapPropertyPageFragment;
import com.project.vivareal.pojos.Property;

import java.util.List;

public class MapPropertyPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference, so the caller's edits change getCount directly; the pager only notices
     * them after notifyDataSetChanged.
     */
    public List<Pair<Property,Marker>> propertyMarkerPairs;

    public MapPropertyPagerAdapter(List<Pair<Property,Marker>> propertyMarkerPairs, FragmentManager fm) {
        super(fm);
        this.propertyMarkerPairs = propertyMarkerPairs;
    }

    @Override
    public int getCount() {
        return propertyMarkerPairs.size();
    }

    @Override
    public Fragment getItem(int position) {

        // A position past the end falls back to the last pair, so with three pairs position 5
        // shows the third property.
        if (position >= propertyMarkerPairs.size()) {
            return MapPropertyPageFragment.newInstance(propertyMarkerPairs.get(propertyMarkerPairs.size() - 1).first);
        } else {
            return MapPropertyPageFragment.newInstance(propertyMarkerPairs.get(position).first);
        }

    }




}
