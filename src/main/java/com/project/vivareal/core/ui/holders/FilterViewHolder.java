/*
 * Makes a whole list row open the filters screen for a result, tagging the request with the
 * list-screen origin and the caller's screen source; the result returns to the activity with
 * request code 100.
 */
package com.project.vivareal.core.ui.holders;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.project.vivareal.core.common.Navigation;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    public FilterViewHolder(View itemView, Activity activity, String screenSource) {
        super(itemView);

        itemView.setOnClickListener(v ->
                activity.startActivityForResult(Navigation.Companion.navFilters("listScreen", screenSource), 100)
        );
    }
}
