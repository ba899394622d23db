/*
 * Base for fragments whose view is one inflated layout chosen by each subclass, with a shared
 * container for RxJava subscriptions that is disposed when the fragment stops.
 */
package com.project.vivareal.core.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {

    @LayoutRes
    public abstract int getLayout();

    public CompositeDisposable disposables = new CompositeDisposable();

    public void trackScreen(String screenName) {}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the returned view to the fragment
        // manager, which adds it to the container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onStop() {
        disposables.dispose();
        super.onStop();
    }
}
