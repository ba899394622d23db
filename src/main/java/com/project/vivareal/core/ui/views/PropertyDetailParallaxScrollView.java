/*
 * A scroll view that tells a listener whether the content bottom has been reached, and moves two
 * views by different amounts to give a parallax effect. The gallery pager and the map view are
 * found when the view is attached. On each scroll it first computes and reports whether the bottom
 * is reached, then calls the superclass, then moves the pager and the map.
 */
package com.project.vivareal.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.project.vivareal.core.R;

public class PropertyDetailParallaxScrollView extends NestedScrollView {

    public ViewPager galleryViewPager;
    public View mapView;
    public OnScrollViewListener mOnScrollViewListener;


    public interface OnScrollViewListener {

        void onScrollChanged(boolean scrolledToBottom);
    }


    public PropertyDetailParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        galleryViewPager = (ViewPager) findViewById(R.id.prop_details_pager);
        mapView = findViewById(R.id.map_view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // This is the index of the last child, so the view must have at least one child or
        // getChildAt returns null.
        int nestedViewSize = getChildCount() - 1;
        // An exact match is required. For example, a child bottom of 2000, a height of 800 and a
        // scrollY of 1200 give 0, which is true; one pixel short gives false.
        boolean isBottomReached =  getChildAt(nestedViewSize).getBottom()
                - (getHeight() + getScrollY()) == 0;
        if (null != mOnScrollViewListener) {
            mOnScrollViewListener.onScrollChanged(isBottomReached);
        }

        super.onScrollChanged(l, t, oldl, oldt);
        if(galleryViewPager != null) {
            // A scroll offset t of 100 sets the pager's Y to 80.
            galleryViewPager.setY(t / 1.25f);
        }
        if(mapView != null) {
            // At density 2 and t = 100, Y = 10 - 100 = -90 px. The fixed 50dp lifts the map up,
            // and the offset grows by a tenth of the scroll.
            mapView.setY(0.10f * t - this.getResources().getDisplayMetrics().density * 50);
        }
    }

    public void setOnScrollViewListener (OnScrollViewListener listener) {
        mOnScrollViewListener = listener;
    }
}
