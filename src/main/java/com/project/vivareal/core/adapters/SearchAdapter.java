/*
 * Shows location search results as one flat list of header strings, SearchLocation rows and
 * ButtonExpander buttons, picking each row's view type from the runtime class of its entry in
 * listItems. Entries come either straight from the add and set methods or from expandable groups
 * kept in listExpanded. Pressing a group's expand button marks that group expanded and rebuilds
 * listItems from all groups. Methods that change listItems notify the RecyclerView themselves,
 * most with notifyDataSetChanged.
 */
package com.project.vivareal.core.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.common.SearchListener;
import com.project.vivareal.core.databinding.AdapterSearchResultButtonMoreBinding;
import com.project.vivareal.core.databinding.AdapterSearchResultHeaderBinding;
import com.project.vivareal.core.databinding.AdapterSearchResultItemBinding;
import com.project.vivareal.core.ui.holders.SearchButtonViewHolder;
import com.project.vivareal.core.ui.holders.SearchHeaderViewHolder;
import com.project.vivareal.core.ui.holders.SearchItemViewHolder;
import com.project.vivareal.core.ui.views.ButtonExpander;
import com.project.vivareal.core.ui.views.ExpanderItems;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.pojos.SearchLocationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public static final int TYPE_HEADER = 0;
  public static final int TYPE_ITEM = 1;
  public static final int TYPE_EXP_BUTTON = 2;

  /**
   * Expandable groups; each group's index equals its position in this list, which its expand
   * button uses to find it.
   */
  public List<ExpanderItems> listExpanded = new ArrayList<>();
  public List<Object> listItems;
  public SearchListener.ClickListener clickListener;
  public SearchListener.DeleteListener deleteListener;
  /**
   * Passed to every item holder; setShowBtnDelete rebinds all rows so the change shows at once.
   */
  public boolean showBtnDelete = false;

  public SearchAdapter() {
    this.listItems = new ArrayList<>();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
    final LayoutInflater layoutInflater = LayoutInflater.from(parentView.getContext());

    RecyclerView.ViewHolder viewHolder;
    switch (viewType) {
      case TYPE_HEADER:
        viewHolder = new SearchHeaderViewHolder(AdapterSearchResultHeaderBinding.inflate(layoutInflater, parentView, false));
        break;
      case TYPE_EXP_BUTTON:
        viewHolder = new SearchButtonViewHolder(AdapterSearchResultButtonMoreBinding.inflate(layoutInflater, parentView, false));
        break;
      default:
        viewHolder = new SearchItemViewHolder(AdapterSearchResultItemBinding.inflate(layoutInflater, parentView, false));
        break;
    }

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final Object item = listItems.get(position);
    final int type = getItemViewType(position);

    // Entries of no known class have type -1 and are not bound here, though onCreateViewHolder
    // makes an item holder for them by default.
    switch (type) {
      case TYPE_HEADER:
        ((SearchHeaderViewHolder) holder).setup((String) item);
        break;

      case TYPE_ITEM:
        final SearchLocation searchLocation = ((SearchLocation) item);
        ((SearchItemViewHolder)holder).setup(searchLocation, showBtnDelete, clickListener, deleteListener);
        break;

      case TYPE_EXP_BUTTON:
        ButtonExpander buttonExpander = (ButtonExpander) item;
        ((SearchButtonViewHolder) holder).setup(buttonExpander, view -> {
          // Flags the group at the button's index and rebuilds the whole list from the groups, so
          // entries added outside groups are dropped.
          listExpanded.get(buttonExpander.getIndex()).setExpanded(true);
          reloadGroups();
        });
        break;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Stays -1 for an entry that is none of the three known classes.
    int type = -1;

    final Object item = listItems.get(position);

    if (item instanceof String) {
      type = TYPE_HEADER;
    } else if (item instanceof SearchLocation) {
      type = TYPE_ITEM;
    } else if (item instanceof ButtonExpander) {
      type = TYPE_EXP_BUTTON;
    }

    return type;
  }

  @Override
  public int getItemCount() {
    return listItems.size();
  }

  public void addHeader(String titleHeader){
    listItems.add(titleHeader);
    // The header is appended, so the last position is notified.
    notifyItemInserted(listItems.size() - 1);
  }

  /**
   * The index must lie between 0 and the current size, as for List.add.
   */
  public void add(int index, SearchLocation searchLocation) {
    listItems.add(index, searchLocation);
    notifyItemInserted(index);
  }

  public void addLocations(List<SearchLocation> locations) {
    listItems.addAll(locations);
    notifyDataSetChanged();
  }

  public void addLocation(SearchLocation searchLocation) {
    listItems.add(searchLocation);
    notifyDataSetChanged();
  }

  public void setListItems(List<SearchLocation> listItems) {
    // clear() also drops the expander groups and notifies, before the new locations are added.
    this.clear();
    this.listItems.addAll(listItems);
    notifyDataSetChanged();
  }

  public void addListHeader(String headerName, List<SearchLocation> searchLocations) {
    // Appends the header string, then its locations, at the end of the list.
    listItems.add(headerName);
    listItems.addAll(searchLocations);
    notifyDataSetChanged();
  }

  // Primeiro groupName depois listItems
  public void addListHeaderButton(String typeGroup, List<SearchLocation> searchLocations) {
    listItems.add(typeGroup);
    listItems.addAll(searchLocations);
    notifyDataSetChanged();
  }

  public void addGroupsExpanded(String typeGroup, List<SearchLocation> searchLocations, String typeGroupExpanded) {
    // The new group takes the next index; the entries ExpanderItems builds for it are appended to
    // listItems.
    ExpanderItems groupExpanded = new ExpanderItems(typeGroup, searchLocations, typeGroupExpanded, listExpanded.size());
    listExpanded.add(groupExpanded);
    listItems.addAll(groupExpanded.getItems());
    notifyDataSetChanged();
  }

  public void removeLocation(SearchLocation searchLocation) {
    // Removes the first entry equal to searchLocation and notifies at its old index; nothing
    // happens when it is absent.
    if (listItems.contains(searchLocation)) {
      int index = listItems.indexOf(searchLocation);
      listItems.remove(searchLocation);
      notifyItemRemoved(index);
    }
  }

  public void clear() {
    listItems.clear();
    listExpanded.clear();
    notifyDataSetChanged();
  }

  public void setShowBtnDelete(boolean isEdit) {
    showBtnDelete = isEdit;
    notifyDataSetChanged();
  }

  public void setClickListener(SearchListener.ClickListener clickListener) {
    this.clickListener = clickListener;
  }

  public void setDeleteListener(SearchListener.DeleteListener deleteListener) {
    this.deleteListener = deleteListener;
  }

  public void sortLocationsMaxScore(List<SearchLocationList> locationsList){
    // Sorts the given list in place by descending max score, so scores 0.2 and 0.9 end up as 0.9
    // then 0.2; the adapter itself is not changed.
    Collections.sort(locationsList, (searchLocationList, otherLocationList) -> Double.compare(otherLocationList.getMaxScore(), searchLocationList.getMaxScore()));
  }

  private void reloadGroups(){
    // Replaces every entry with the groups' current items in group order, which is how an expanded
    // group's extra rows appear.
    listItems.clear();

    for(ExpanderItems groupExpanded : listExpanded){
      listItems.addAll(groupExpanded.getItems());
    }

    notifyDataSetChanged();
  }
}
