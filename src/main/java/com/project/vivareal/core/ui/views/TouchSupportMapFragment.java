/*
 * A map fragment that tells a listener when a finger touches or leaves the map. onCreateView wraps
 * the map's own view in a TouchableWrapper and returns the wrapper, while getView returns the
 * inner map view. The listener comes from setOnTouchListener, or from the host context when it
 * implements MapTouchedListener and no listener is set yet.
 */
package com.project.vivareal.core.ui.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class TouchSupportMapFragment extends SupportMapFragment {

    public MapTouchedListener mCallback;
    public View mOriginalContentView;
    public TouchableWrapper mTouchView;

    /**
     * Returns the inner map view rather than the wrapper that was added to the layout; it stays
     * null until onCreateView has run.
     */
    @Override
    public View getView() {
        return mOriginalContentView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The superclass builds the map view first, so it can be added to the wrapper.
        mOriginalContentView = super.onCreateView(inflater, parent, savedInstanceState);
        mTouchView = new TouchableWrapper(getContext());
        mTouchView.addView(mOriginalContentView);
        return mTouchView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener set before attachment takes priority over the host context.
        if (null == mCallback && context instanceof MapTouchedListener) {
            mCallback = (MapTouchedListener) context;
        }
    }

    public interface MapTouchedListener {
        void onMapTouched(boolean motionDown);
    }

    public void setOnTouchListener(MapTouchedListener onTouchListener) {
        mCallback = onTouchListener;
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // Only down and up are reported; move and cancel events pass through without a
            // callback.
            if (mCallback != null) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        mCallback.onMapTouched(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Finger was lifted
                        mCallback.onMapTouched(false);
                        break;
                }
            }
            // The event is always passed on, so the map still handles pans and zooms; the wrapper
            // only watches touches and does not consume them.
            return super.dispatchTouchEvent(event);
        }
    }
}
