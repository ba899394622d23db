/*
 * Flattens one titled group of locations into list rows. The title always comes first. After it
 * come either every location, or the first three followed by a ButtonExpander holding the group's
 * expand label and index. Which one depends on expanded and on the group's size.
 */
package com.project.vivareal.core.ui.views;

import com.project.vivareal.pojos.SearchLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * One suggestion group: its header, then its first locations and a "show more" button while
 * collapsed, or all its locations once expanded.
 */
public class ExpanderItems {

    public static final int COLLAPSED_SIZE = 3;

    public String title;
    public List<SearchLocation> locations;
    public String expandTitle;
    public int index;
    public boolean expanded;

    public ExpanderItems(String title, List<SearchLocation> locations, String expandTitle, int index) {
        this.title = title;
        this.locations = locations;
        this.expandTitle = expandTitle;
        this.index = index;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<Object> getItems() {
        List<Object> items = new ArrayList<>();
        items.add(title);
        // A group of three or fewer never gets the button, even while collapsed. Five locations
        // collapsed give title, three locations and the button: five rows.
        if (expanded || locations.size() <= COLLAPSED_SIZE) {
            items.addAll(locations);
        } else {
            items.addAll(locations.subList(0, COLLAPSED_SIZE));
            items.add(new ButtonExpander(expandTitle, index));
        }
        return items;
    }
}
