/*
 * Turns a view click into one call on a Listener, passing the click id fixed at construction so a
 * single listener can tell many views apart.
 */
package com.project.vivareal.core.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {

    public final Listener mListener;
    public final int mClickId;

    public OnClickListener(Listener listener, int clickId) {
        mListener = listener;
        mClickId = clickId;
    }

    @Override
    public void onClick(View view) {
        mListener.onViewClick(mClickId, view);
    }

    public interface Listener {
        void onViewClick(int viewId, View view);
    }
}
