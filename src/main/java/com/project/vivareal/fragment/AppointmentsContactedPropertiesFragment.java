/*
 * Binds the scheduler library to this tab. Once the view exists, the fragment gives the scheduler
 * the signed-in user as a consumer and, on a fresh start, asks it to place its appointment list in
 * the layout's fragment container. The fragment then acts as the scheduler's listener: each touch
 * or view event becomes a schedulerEvent call carrying the current user, and each error message
 * becomes a snackbar that can offer a retry.
 */
package com.project.vivareal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.jalderex.scheduler.Scheduler;
import com.jalderex.scheduler.data.model.RoleType;
import com.jalderex.scheduler.features.EventProperties;
import com.jalderex.scheduler.features.appointment.model.AppointmentType;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.pojos.User;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The contacted screen's appointments tab: the scheduler's list of the signed-in user's visits.
 * The scheduler's screen events go to the app's analytics, its errors to a snackbar.
 */
public class AppointmentsContactedPropertiesFragment extends Fragment implements Scheduler.SchedulerListener {

    /**
     * Resolved on the first scheduler event, not when the fragment is created.
     */
    public Lazy<IAnalyticsManager> analyticsManager = KoinJavaComponent.inject(IAnalyticsManager.class);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contacted_appointments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        User user = user();
        // Set on every view creation, including after recreation, so the scheduler has the current
        // user before any of its screens is shown.
        Scheduler.INSTANCE.setUser(new com.jalderex.scheduler.data.model.User(user.getId(), user.getName(), RoleType.CONSUMER));
        // After recreation the child fragment manager restores the scheduler's fragment by itself,
        // so showing it again would add a second one.
        if (savedInstanceState == null) {
            Scheduler.INSTANCE.showAppointments(getChildFragmentManager(), R.id.fragment_container, this);
        }
    }

    private static User user() {
        // Read fresh on each call, so events carry whoever is signed in at that moment.
        return VivaApplication.getInstance().getUserController().getUser();
    }

    @Override
    public void onTouchEvent(EventProperties.Touch properties) {
        analyticsManager.getValue().schedulerEvent(properties.getName(), new JSONObject(properties.getProperties()), user());
    }

    @Override
    public void onViewEvent(EventProperties.View properties) {
        analyticsManager.getValue().schedulerEvent(properties.getName(), new JSONObject(properties.getProperties()), user());
    }

    @Override
    public void onConfirm(AppointmentType type) {
    }

    @Override
    public void onSchedule() {
    }

    @Override
    public void onError(String message, Function0<Unit> callback) {
        // requireView throws if the view is already gone.
        Snackbar snackbar = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG);
        // The retry action is offered only when the scheduler passes a callback, and tapping it
        // runs that callback.
        if (callback != null) {
            snackbar.setAction(R.string.label_try_again, v -> callback.invoke());
        }
        snackbar.show();
    }
}
