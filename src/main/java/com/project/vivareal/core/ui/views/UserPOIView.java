/*
 * Shows a card listing the user's saved points of interest nearest to a property location. Each
 * constructor inflates the container layout and looks up the empty-state and list views. setData,
 * updateUserPOIList and notifyDataSetChanged all lead to updateCard, which measures each POI's
 * distance to propertyLocation, sorts the POIs nearest first and passes them to populateList to
 * draw at most MAX_PLACES rows. A null or empty list shows the empty-state layout instead.
 * setPropertyLocation only stores the location, so the card changes on the next
 * notifyDataSetChanged.
 */
package com.project.vivareal.core.ui.views;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.project.vivareal.core.R;
import com.project.vivareal.core.common.SystemLog;
import com.project.vivareal.core.common.Util;
import com.project.vivareal.pojos.UserPOI;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class UserPOIView extends FrameLayout{

    public View emptyUserPoiLayout;
    public LinearLayout poiLinearLayout;

    /**
     * Caps the rows drawn, so with five POIs only the three nearest appear.
     */
    public final int MAX_PLACES = 3;
    public List<UserPOI> userPOIs = new ArrayList<>();
    /**
     * Distances are measured from (0,0) until a location is given through a constructor, setData
     * or setPropertyLocation.
     */
    public LatLng propertyLocation = new LatLng(0,0);

    public UserPOIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public UserPOIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Renders at once. The given list becomes the field itself, so later setData or
     * updateUserPOIList calls clear and refill that same list object.
     */
    public UserPOIView(Context context, List<UserPOI> userPOIs, LatLng propertyLocation) {
        super(context);
        this.userPOIs = userPOIs;
        this.propertyLocation = propertyLocation;
        init();
        notifyDataSetChanged();
    }

    /**
     * Must run before any update, because populateList and the empty branch of updateCard both use
     * the two views found here.
     */
    private void init() {
        inflate(getContext(), R.layout.container_user_poi, this);

        emptyUserPoiLayout = findViewById(R.id.empty_user_poi_layout);
        poiLinearLayout = (LinearLayout)findViewById(R.id.user_poi_layout);
    }

    private void populateList(List<Map.Entry<UserPOI, Float>> poiDistanceList) {
        // Clearing first keeps rows from an earlier refresh from piling up under the new ones.
        if(poiLinearLayout.getChildCount() > 0)
            poiLinearLayout.removeAllViews();

        emptyUserPoiLayout.setVisibility(GONE);
        poiLinearLayout.setVisibility(VISIBLE);
        LayoutInflater songLayoutInflater = LayoutInflater.from(getContext());

        // Stops at the smaller of MAX_PLACES and the list size; since the list arrives sorted, the
        // rows are the closest places.
        for (int i = 0; i < MAX_PLACES && i < poiDistanceList.size(); i++){
            UserPOI userPOI = poiDistanceList.get(i).getKey();

            // Inflated without a parent and attached by the addView call below.
            View poiLayout = songLayoutInflater.inflate(R.layout.poi_list_item_thin, null);
            ((TextView)poiLayout.findViewById(R.id.tv_place_name)).setText(userPOI.getName());
            ((TextView)poiLayout.findViewById(R.id.tv_subtitle)).setText(Util.formatDistance(poiDistanceList.get(i).getValue()));

            poiLinearLayout.addView(poiLayout);
        }

    }

    private void updateCard() {
        List<Map.Entry<UserPOI, Float>> poiDistanceList = new ArrayList<>();
        long millis = System.currentTimeMillis();
        SystemLog.showLog(UserPOIView.class.getSimpleName(), "userPOIS.size() == " + (this.userPOIs == null ? "null" : String.valueOf(this.userPOIs.size())));

        if (userPOIs != null && userPOIs.size() > 0) {

            for (UserPOI userPOI : userPOIs) {
                // distanceBetween writes the distance in metres into element 0; a one-element
                // array receives only the distance and no bearings.
                float[] distance = new float[1];
                Location.distanceBetween(userPOI.getLatitude(), userPOI.getLongitude(), propertyLocation.latitude, propertyLocation.longitude, distance);
                poiDistanceList.add(new AbstractMap.SimpleEntry<>(userPOI, distance[0]));
            }

            // Ascending by distance: distances 800, 120 and 450 become 120, 450, 800, and equal
            // distances compare as 0.
            Collections.sort(poiDistanceList, new Comparator<Map.Entry<UserPOI, Float>>() {
                @Override
                public int compare(Map.Entry<UserPOI, Float> obj1, Map.Entry<UserPOI, Float> obj2) {
                    if (obj1.getValue() < obj2.getValue()) return -1;
                    if (obj1.getValue() > obj2.getValue()) return 1;
                    return 0;
                }
            });

            SystemLog.showLog(UserPOIView.class.getSimpleName(), "Partial Elapsed: " + (System.currentTimeMillis() - millis));

            populateList(poiDistanceList);

            SystemLog.showLog(UserPOIView.class.getSimpleName(), "Total elapsed: " + (System.currentTimeMillis() - millis));

        }
        else {

            // Reached when the list is null or empty, hiding the rows and showing the empty-state
            // layout.
            emptyUserPoiLayout.setVisibility(VISIBLE);
            poiLinearLayout.setVisibility(GONE);

        }
    }

    public List<UserPOI> getUserPOIList() {
        return this.userPOIs;
    }

    public void notifyDataSetChanged() {
        updateCard();
    }

    /**
     * Copies the POIs into the existing list object rather than keeping the caller's list, then
     * redraws.
     */
    public void setData(LatLng propertyLocation, List<UserPOI> userPOIs) {
        this.propertyLocation = propertyLocation;
        this.userPOIs.clear();
        this.userPOIs.addAll(userPOIs);

        notifyDataSetChanged();
    }

    /**
     * Does not redraw; call notifyDataSetChanged afterwards to re-sort against the new location.
     */
    public void setPropertyLocation(LatLng propertyLocation) {
        this.propertyLocation = propertyLocation;
    }

    public void updateUserPOIList(List<UserPOI> userPOIs) {
        this.userPOIs.clear();
        this.userPOIs.addAll(userPOIs);

        notifyDataSetChanged();
    }
}
