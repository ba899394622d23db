/*
 * AppCompatRatingBar that, on API level 24 only, writes 0.6f into AbsSeekBar's private
 * mTouchProgressOffset field by reflection right after construction.
 */
package com.project.vivareal.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.AbsSeekBar;

import androidx.appcompat.widget.AppCompatRatingBar;

import java.lang.reflect.Field;

public class FixedRatingBarForNougat24 extends AppCompatRatingBar {

    public FixedRatingBarForNougat24(Context context, AttributeSet attrs) {
        super(context, attrs);
        fixTouchProgressOffset();
    }

    public final void fixTouchProgressOffset() {
        if (Build.VERSION.SDK_INT == 24) {
            try {
                // If the field is missing or cannot be accessed on the device, the stack trace is
                // printed and the bar keeps the superclass value.
                Field field = AbsSeekBar.class.getDeclaredField("mTouchProgressOffset");
                field.setAccessible(true);
                field.set(this, 0.6f);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
