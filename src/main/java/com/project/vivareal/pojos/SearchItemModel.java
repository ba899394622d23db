/*
 * Wraps one SearchLocation for data-bound display in a search list. The layout reads its title,
 * its subtitle and the visibility of its delete button, and row clicks and delete taps are passed
 * on to the listeners given at construction. Either listener may be null, and then that action
 * does nothing.
 */
package com.project.vivareal.pojos;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.project.vivareal.core.common.SearchListener;

public class SearchItemModel extends BaseObservable {
    public SearchLocation searchLocation;
    public boolean showBtnDeleteCancel;
    public SearchListener.DeleteListener deleteListener;
    public SearchListener.ClickListener clickListener;

    public SearchItemModel(SearchLocation searchLocation, boolean showBtnDeleteCancel, SearchListener.ClickListener clickListener, SearchListener.DeleteListener deleteListener) {
        this.searchLocation = searchLocation;
        this.showBtnDeleteCancel = showBtnDeleteCancel;
        this.deleteListener = deleteListener;
        this.clickListener = clickListener;
    }

    public void delete(View view){
        if(deleteListener != null){
            deleteListener.onClick(searchLocation);
        }
    }

    /**
     * Delegates to SearchLocation.getSubTitle, which may build the subtitle from the location
     * level on its first call and store it.
     */
    public String getSubtitle(){
        return searchLocation.getSubTitle();
    }

    public String getTitle(){
        return searchLocation.getName();
    }

    /**
     * Maps the flag to View.VISIBLE or View.GONE, so a binding expression can assign the result
     * straight to a view's visibility.
     */
    public int isShowBtnDelete(){
        return showBtnDeleteCancel ? View.VISIBLE : View.GONE;
    }

    public void onClick(View view){
        if(clickListener != null){
            clickListener.onClick(searchLocation);
        }
    }
}
