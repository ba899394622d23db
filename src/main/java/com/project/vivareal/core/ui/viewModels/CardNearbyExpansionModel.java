/*
 * Holds the counts and click handler for a card that offers to widen a search to nearby results.
 * listingCount picks both the message variant and which of two views is visible, and both message
 * variants format mixCount.
 */
package com.project.vivareal.core.ui.viewModels;

import android.content.Context;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.project.vivareal.core.R;

public class CardNearbyExpansionModel extends BaseObservable {

    public int listingCount;
    public int mixCount;
    public View.OnClickListener mOnClickListener;


    public CardNearbyExpansionModel(int listingCount, int mixCount, View.OnClickListener onClickListener) {
        this.listingCount = listingCount;
        this.mixCount = mixCount;
        this.mOnClickListener = onClickListener;
    }

    /**
     * With listings present the first format string is used, otherwise the empty-listing one; both
     * get mixCount as the format argument.
     */
    public String getMixCount(Context context) {
        if (listingCount > 0) {
            return String.format(context.getString(R.string.listing_nearby_espansion), mixCount);
        } else {
            return String.format(context.getString(R.string.listing_nearby_espansion_listing_empty), mixCount);
        }
    }

    /**
     * This and getShowNearbyEmptyText are exact opposites, so exactly one of the two views is
     * visible for any listingCount.
     */
    public int getShowEmptySearch() {
        if (listingCount == 0) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public int getShowNearbyEmptyText() {
        if (listingCount == 0) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Forwards to the listener given at construction; a null listener here throws.
     */
    public void onNewSearch(View view) {
        mOnClickListener.onClick(view);
    }
}
