/*
 * Data-binding model for a titled search button that forwards clicks to a listener set from
 * outside.
 */
package com.project.vivareal.pojos;

import android.view.View;

import androidx.databinding.BaseObservable;

public class SearchButtonModel extends BaseObservable {

    public String title;
    public View.OnClickListener click;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClick(View.OnClickListener click) {
        this.click = click;
    }

    /**
     * Passes null instead of v, so the listener must not use its view argument. Nothing happens
     * when no listener is set.
     */
    public void onClick(View v) {
        if (click != null)
            click.onClick(null);
    }
}
