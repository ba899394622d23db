/*
 * Process-wide ViewModelProvider factory that can build only SimilarPropertiesTabViewModel.
 */
package com.project.vivareal.util;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.project.vivareal.similarProperties.SimilarPropertiesTabViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public static volatile ViewModelFactory INSTANCE;

    public static ViewModelFactory getInstance(Application application) {
        // Double-checked locking: the volatile field and the second null check inside the lock
        // give a single instance even when threads race on first use.
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory();
                }
            }
        }
        return INSTANCE;

    }

    /**
     * isAssignableFrom is true for SimilarPropertiesTabViewModel or any supertype, e.g.
     * ViewModel.class. Every other class throws IllegalArgumentException.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass.isAssignableFrom(SimilarPropertiesTabViewModel.class)) {
            //noinspection unchecked
            return (T) new SimilarPropertiesTabViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
