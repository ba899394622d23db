/*
 * Stand-in for com.google.android.gms.common.SignInButton (Google Play services, not taken from the
 * registry here per the project's decision): a plain button that layouts can hold, worded like the
 * real one.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public final class SignInButton extends Button {

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("Sign in");
        }
    }
}
