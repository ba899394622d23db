/*
 * Switches a view between GONE and VISIBLE and plays a slide animation from R.anim only when the
 * visibility actually changes.
 */
package com.project.vivareal.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.project.vivareal.R;

public class Animations {

    public static void hide(Context context, View view) {
        // An already GONE view is left alone, so repeated calls do not replay the slide-down.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
            final Animation hide = AnimationUtils.loadAnimation(context, R.anim.slide_down_fade_out);
            view.startAnimation(hide);
        }
    }

    public static void show(Context context, View view)
    {
        // A null view or context, or a view that is already VISIBLE, leaves everything unchanged.
        if (view != null && view.getVisibility() != View.VISIBLE && context != null)
        {
            view.setVisibility(View.VISIBLE);
            final Animation show = AnimationUtils.loadAnimation(context, R.anim.slide_up_fade_in);
            view.startAnimation(show);
        }
    }

}
