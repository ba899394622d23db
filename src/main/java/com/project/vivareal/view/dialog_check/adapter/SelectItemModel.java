/*
 * Observable row model for data binding that copies an item's name and selected flag once, at
 * construction. onClick flips the flag through setSelected, which notifies bound views and then
 * passes the new value to the checked listener, so that listener must not be null.
 */
package com.project.vivareal.view.dialog_check.adapter;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.project.vivareal.pojos.SelectItemBase;

public class SelectItemModel extends BaseObservable {

    public String name;
    public boolean selected;
    public OnCheckedChangeListener checkedListener;

    public SelectItemModel(SelectItemBase item, OnCheckedChangeListener checkedListener) {
        this.name = item.getName();
        this.selected = item.isSelected();
        this.checkedListener = checkedListener;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(8);
        checkedListener.onCheckedChanged(isSelected());
    }

    public void onClick(View view) {
        setSelected(!selected);
    }

    public interface OnCheckedChangeListener {
        public void onCheckedChanged(boolean checked);
    }
}
