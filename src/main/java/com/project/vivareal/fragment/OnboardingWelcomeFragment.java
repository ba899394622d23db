/*
 * Inflates the welcome layout and wires its start button to post an OnboardingDoneEvent on the
 * default bus.
 */
package com.project.vivareal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.project.vivareal.R;
import com.project.vivareal.core.ui.fragments.GenericFragment;
import com.project.vivareal.util.events.OnboardingDoneEvent;

import de.greenrobot.event.EventBus;

/**
 * First onboarding step: a welcome whose button moves on to the location step.
 */
public class OnboardingWelcomeFragment extends GenericFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_welcome, container, false);
        // Posts the no-argument event, while the location step posts it with true. The fragment
        // does no navigation itself and leaves that to whoever listens on the default bus.
        view.findViewById(R.id.onboarding_start).setOnClickListener(v -> EventBus.getDefault().post(new OnboardingDoneEvent()));
        return view;
    }
}
