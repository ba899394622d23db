package com.project.vivareal.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The heart on a listing card: a checkable button that flips its checked state on a tap, before
 * its click listener runs (the listeners read the new state, or flip it back).
 */
public class LikeButtonView extends AppCompatCheckBox {

    public LikeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
