/*
 * Drives a RecyclerView that lists a property's points of interest, nearest first, followed by one
 * row per place type that can be added. Adapter positions map onto two lists: indices below
 * poiList.size() are POIs and the rest index into placeTypes. Distances from the property are
 * cached by place ID, and savedPois marks which POIs show a checked pin. The view type decides the
 * row layout: 1 is the selected POI, with add/remove buttons; 2 is a place-type row; 0 is any
 * other POI, with its distance. View holders report taps back through PoiClickListener.
 */
package com.project.vivareal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.project.vivareal.R;
import com.project.vivareal.core.common.Util;
import com.project.vivareal.core.enums.PlaceTypeEnum;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.UserPOI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<UserPOI> poiList = new ArrayList<>();
    public List<PlaceTypeEnum> placeTypes = new ArrayList<>();

    public PoiClickListener clickListener;
    /**
     * -1 means no row is selected; any other value is an adapter position that getItemViewType
     * turns into the active layout.
     */
    public int selectedPosition = -1;

    public Property property;
    /**
     * Keyed by place ID, with values in the units returned by SphericalUtil.computeDistanceBetween
     * (metres); both sorting and the distance labels read from it.
     */
    public Map<String, Double> distances = new HashMap<>();
    public Map<String, UserPOI> savedPois = new HashMap<>();

    public PoiListAdapter(Property property) {
        this.property = property;
    }

    /**
     * Adding a saved POI appends it, computes its distance, re-sorts and redraws every row because
     * positions shift. Otherwise only the POI's existing row is rebound, with the POI passed as
     * payload.
     */
    public void setPoiSaved(UserPOI poi, boolean saved) {
        this.savedPois.put(poi.getPlaceId(), poi);
        if (saved) {
            poiList.add(poi);
            putDistance(new LatLng(property.getLatitude(), property.getLongitude()), poi);
            sortByDistance(poiList);
            notifyDataSetChanged();
        } else {
            notifyItemChanged(poiList.indexOf(poi), poi);
        }
    }

    /**
     * Empties both row lists without notifying the RecyclerView; cached distances and saved POIs
     * are kept.
     */
    public void clear() {
        this.poiList.clear();
        this.placeTypes.clear();
    }

    public final void putDistance(LatLng homeLatLng, UserPOI poi) {
        LatLng poiLatLng = new LatLng(poi.getLatitude(), poi.getLongitude());
        distances.put(poi.getPlaceId(), SphericalUtil.computeDistanceBetween(poiLatLng,homeLatLng));
    }

    public Object getItemAt(int pos) {
        // Positions past the POIs index into placeTypes, so with 3 POIs and 2 types position 4
        // returns placeTypes.get(1).
        if (pos >= poiList.size()) {
            return placeTypes.get(pos - poiList.size());
        } else {
            return poiList.get(pos);
        }
    }

    /**
     * With handleListUpdate the removal is announced before the list changes, because indexOf
     * needs the POI still present. Otherwise the row stays and is only rebound, so its pin shows
     * unchecked.
     */
    public void removePoi(UserPOI poi, boolean handleListUpdate) {
        savedPois.remove(poi.getPlaceId());
        if (handleListUpdate) {
            notifyItemRemoved(poiList.indexOf(poi));
            poiList.remove(poi);
        } else {
            notifyItemChanged(poiList.indexOf(poi), poi);
        }
    }

    @Override
    public int getItemCount() {
        return poiList.size() + placeTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Selection only counts on POI rows; a selectedPosition that lands on a place-type row
        // still gets type 2.
        if (position == selectedPosition && position < poiList.size()) {
            return 1;
        } else if (position >= poiList.size()){
            return 2;
        }else {
            return 0;
        }
    }

    /**
     * Linear scan of poiList; returns the matched index after selecting it, or -1 with the
     * selection left unchanged.
     */
    public int selectByPlaceId(String placeId) {
        for (int i=0; i<poiList.size(); i++) {
            if (poiList.get(i).getPlaceId().equals(placeId)) {
                setSelectedPosition(i);
                return i;
            }
        }
        return -1;
    }

    public void setSelectedPosition(int position) {
        int oldSelected = selectedPosition;
        this.selectedPosition = position;

        // Both the old and the new row are rebound so each switches between the active and plain
        // layouts.
        if (oldSelected >= 0) {
            notifyItemChanged(oldSelected);
        }

        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition);
        }

    }

    public void setPlaceTypes(List<PlaceTypeEnum> placeTypes) {
        this.placeTypes.clear();
        this.placeTypes.addAll(placeTypes);
        notifyDataSetChanged();
    }

    /**
     * Replaces the saved set without notifying, so visible pins update only on the next bind.
     */
    public void setSavedPois(List<UserPOI> pois) {
        this.savedPois.clear();
        for (UserPOI poi: pois) {
            this.savedPois.put(poi.getPlaceId(), poi);
        }
    }



    public void setClickListener(PoiClickListener poiClickListener) {
        this.clickListener = poiClickListener;
    }

    public void setPois(List<UserPOI> pois) {
        // Distances are measured from the property's own coordinates.
        LatLng homeLatLng = new LatLng(property.getLatitude(), property.getLongitude());
        this.distances.clear();
        //Create a map with POI place IDs as keys and distances as values
        for (UserPOI poi: pois) {
            putDistance(homeLatLng, poi);
        }

        //Sort by distance to property address

        sortByDistance(pois);

        this.poiList.clear();
        this.poiList.addAll(pois);
        notifyDataSetChanged();
    }

    /**
     * Auxiliary method to sort point of interests based on its distances
     * @param pois The list to be sorted
     */
    public final void sortByDistance(List<UserPOI> pois) {
        // Ascending: with 120.0 and 450.0 the nearer POI comes first. A POI with no distance
        // sorts after those that have one.
        Collections.sort(pois, (p1, p2) -> {
            //p1 must be the first argument of the comparison
            //In a comparison, order is very important :))'
            Double d1 = distances.get(p1.getPlaceId());
            Double d2 = distances.get(p2.getPlaceId());
            if (d1 == null || d2 == null) {
                return d1 == null ? (d2 == null ? 0 : 1) : -1;
            }
            return Double.compare(d1, d2);
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type-2 rows hold a PlaceTypeEnum and the others a UserPOI, so the cast follows the view
        // type.
        if (getItemViewType(position) == 2) {
            NewPoiViewHolder pvh = (NewPoiViewHolder) holder;
            pvh.placeType = (PlaceTypeEnum) getItemAt(position);
            pvh.nameView.setText(pvh.placeType.titleResId);
        } else {
            PoiViewHolder pvh = (PoiViewHolder) holder;
            pvh.poi = (UserPOI) getItemAt(position);
            pvh.nameView.setText(pvh.poi.getName());

            pvh.pinView.setBackgroundResource(R.drawable.selector_poi_square);
            // The pin shows the 1-based position, which matches distance order because poiList is
            // kept sorted.
            pvh.pinView.setText(String.valueOf(position + 1));

            if (savedPois.containsKey(pvh.poi.getPlaceId())) {
                pvh.pinView.setChecked(true);
            } else {
                pvh.pinView.setChecked(false);
            }

            if (pvh.poi.getPlaceType() != null) {
                pvh.headerView.setText(pvh.poi.getPlaceType().titleResId);
                pvh.headerView.setVisibility(View.VISIBLE);
            } else {
                pvh.headerView.setVisibility(View.GONE);
            }

            // The active row swaps the distance label for a button that reflects whether the POI
            // is saved.
            if (getItemViewType(position) == 1) {
                ActivePoiViewHolder apvh = (ActivePoiViewHolder) pvh;
                if (savedPois.containsKey(apvh.poi.getPlaceId())) {
                    apvh.addButton.setVisibility(View.GONE);
                    apvh.removeButton.setVisibility(View.VISIBLE);
                } else {
                    apvh.addButton.setVisibility(View.VISIBLE);
                    apvh.removeButton.setVisibility(View.GONE);
                }
            } else {
                // Util.getFormattedDistance returns the number at index 0 and its unit at index 1.
                String[] formattedDistances
                        = Util.getFormattedDistance(distances.get(pvh.poi.getPlaceId()));
                pvh.distanceView.setText(formattedDistances[0]);
                pvh.unitView.setText(formattedDistances[1]);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 1:
                return new ActivePoiViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poi_item_active, parent, false));
            case 2:
                return new NewPoiViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poi_item_new, parent, false));
            default:
                return new PoiViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.poi_item, parent, false));
        }
    }

    public class PoiViewHolder  extends  RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView headerView;
        public CheckedTextView pinView;
        public TextView distanceView;
        public TextView unitView;
        public UserPOI poi;

        public PoiViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.poi_name_textview);
            headerView = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.poi_item_header);
            pinView = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.id_pin_textview);
            distanceView = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.distance_textview);
            unitView = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.unit_textview);
            // Taps are ignored until a listener is set; the listener sees the tap before the row
            // becomes selected.
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    int position = getAdapterPosition();
                    clickListener.onPoiClicked(position, poi);
                    setSelectedPosition(position);
                }
            });
        }
    }

    public class ActivePoiViewHolder extends PoiViewHolder {
        public View actionButton;
        public TextView addButton;
        public TextView removeButton;

        public ActivePoiViewHolder(View itemView) {
            super(itemView);
            actionButton = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.action_button);
            addButton = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.add_action_button);
            removeButton = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.remove_action_button);

            // The third argument is true when the POI is already saved, meaning the tap asks to
            // remove it.
            actionButton.setOnClickListener(v -> {
                if (clickListener != null) {
                    if (savedPois.containsKey(poi.getPlaceId())) {
                        clickListener.onPoiSaveToggled(getAdapterPosition(), poi, true);
                    } else {
                        clickListener.onPoiSaveToggled(getAdapterPosition(), poi, false);
                    }
                }
            });
        }
    }

    public class NewPoiViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView actionButton;
        public PlaceTypeEnum placeType;

        public NewPoiViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.poi_name_textview);
            actionButton = itemView.findViewById(com.project.vivareal.propertyDetails.R.id.action_button);
            // Reports the place type stored by the last onBindViewHolder on this holder.
            actionButton.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onAddNewPoi(placeType);
                }
            });
        }
    }

    public interface PoiClickListener {
        void onPoiClicked(int position, UserPOI poi);
        void onPoiSaveToggled(int position, UserPOI poi, boolean isRemove);
        void onAddNewPoi(PlaceTypeEnum placeType);
    }

}
