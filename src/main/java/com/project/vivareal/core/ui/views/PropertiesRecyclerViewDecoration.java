/*
 * Every item gets the same offset on all four sides. Two neighbouring cards therefore sit two
 * spacings apart, while the list edges get one.
 */
package com.project.vivareal.core.ui.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing around every card of a list.
 */
public class PropertiesRecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final int spacingPx;

    public PropertiesRecyclerViewDecoration(int spacingPx) {
        this.spacingPx = spacingPx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacingPx, spacingPx, spacingPx, spacingPx);
    }
}
