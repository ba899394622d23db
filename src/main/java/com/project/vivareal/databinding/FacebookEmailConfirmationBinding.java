/*
 * Abstract binding holding an email string for its layout; the subclass implements setEmail, and
 * getEmail returns the last value set, null before any.
 */
package com.project.vivareal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FacebookEmailConfirmationBinding extends ViewDataBinding {

    public String mEmail;

    public FacebookEmailConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setEmail(String email);

    public String getEmail() {
        return mEmail;
    }
}
