package com.project.vivareal.core.ui.views;

/**
 * The "show more" row of a suggestion group: its label and the group's index in the adapter.
 */
public class ButtonExpander {

    public String title;
    public int index;

    public ButtonExpander(String title, int index) {
        this.title = title;
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }
}
