/*
 * Books a visit by hosting the scheduler library's screen in a frame this fragment creates, then
 * confirming once the booking lands. The listing comes from the arguments, and the user comes from
 * the login or the saved lead. The chosen day and time arrive as touch events and are kept in
 * public fields. When the scheduler reports a booking, the booked flag holds it until the fragment
 * is resumed, and confirm() uses those fields to pick the regular or the late dialog.
 */
package com.project.vivareal.propertyDetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.jalderex.scheduler.Scheduler;
import com.jalderex.scheduler.data.model.RoleType;
import com.jalderex.scheduler.data.model.User;
import com.jalderex.scheduler.features.EventProperties;
import com.jalderex.scheduler.features.appointment.model.AppointmentType;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;

import org.koin.java.KoinJavaComponent;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Books a visit to the listing of the "extra_property" argument: shows the scheduler's days and
 * free slots for the listing and its publisher, as the signed-in user (or the contact of the saved
 * lead); once the scheduler has booked a slot, a dialog confirms it (the late one for a visit
 * within a day).
 */
public class SchedulingFragment extends Fragment implements Scheduler.SchedulerListener {

    public static final String TAG = SchedulingFragment.class.getSimpleName();
    /**
     * One day in milliseconds, 86,400,000. A visit that starts sooner than this after the
     * confirmation counts as late.
     */
    public static final long LATE_MILLIS = 24 * 60 * 60 * 1000L;

    public Property property;
    public Date day = new Date();
    /**
     * Stays -1 until a time slot is touched. Hour and minute are then set together from one
     * colon-separated value.
     */
    public int hour = -1;
    public int minute;
    public boolean booked;

    public static Fragment newInstance(String screenSource, String buttonSource) {
        Fragment fragment = new SchedulingFragment();
        Bundle arguments = new Bundle();
        arguments.putString("screenSource", screenSource);
        arguments.putString("buttonSource", buttonSource);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The frame gets the id that showSchedule is given, so the scheduler can place its
        // fragment inside it.
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.scheduling_container);
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        property = requireArguments().getParcelable("extra_property");
        // The user is set on every view creation, restored ones included. The schedule is added
        // only the first time, because the child fragment manager restores it.
        Scheduler.INSTANCE.setUser(user());
        if (savedInstanceState == null) {
            Scheduler.INSTANCE.showSchedule(getChildFragmentManager(), R.id.scheduling_container, property.getAccount(),
                    property.getPropertyId(), this);
        }
    }

    private User user() {
        UserController users = KoinJavaComponent.<UserController>get(UserController.class);
        // A logged-in user books under the account's id and name. Otherwise the anonymous id is
        // used, and blockingFirst waits for it on the calling thread. The name is the lead's name,
        // or the id itself when that name is null or empty.
        if (users.isUserLogged()) {
            return new User(users.getUser().getId(), users.getUser().getName(), RoleType.CONSUMER);
        }
        Lead lead = KoinJavaComponent.<SystemPreferences>get(SystemPreferences.class).loadLead();
        String id = users.getAnonymousId().blockingFirst();
        return new User(id, TextUtils.isEmpty(lead.getName()) ? id : lead.getName(), RoleType.CONSUMER);
    }

    @Override
    public void onTouchEvent(EventProperties.Touch touch) {
        if ("date".equals(touch.getName())) {
            day = (Date) touch.getProperties().get("date");
        } else if ("time".equals(touch.getName())) {
            // Example: "14:30" splits into "14" and "30", giving hour 14 and minute 30.
            String[] time = String.valueOf(touch.getProperties().get("time")).split(":");
            hour = Integer.parseInt(time[0]);
            minute = Integer.parseInt(time[1]);
        }
    }

    @Override
    public void onViewEvent(EventProperties.View view) {
    }

    @Override
    public void onConfirm(AppointmentType type) {
    }

    @Override
    public void onError(String message, Function0<Unit> retry) {
        // Scheduler errors surface as a long toast carrying the scheduler's message.
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A booking reported while the fragment was paused is confirmed here, as the fragment
        // comes back to the front.
        if (booked) {
            confirm();
        }
    }

    /** The booking is confirmed once this screen is back in front of the scheduler's confirmation. */
    @Override
    public void onSchedule() {
        booked = true;
        // Showing a dialog commits a fragment transaction, which the fragment manager rejects
        // after state is saved. While the fragment is not resumed, the flag waits for onResume
        // instead.
        if (isResumed()) {
            confirm();
        }
    }

    private void confirm() {
        // Cleared first, so a later resume does not show the dialog a second time.
        booked = false;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        // The clone takes the hour and minute. The original calendar keeps the chosen day as it
        // came and goes to the dialog with hour and minute passed separately.
        Calendar visit = (Calendar) calendar.clone();
        visit.set(Calendar.HOUR_OF_DAY, hour);
        visit.set(Calendar.MINUTE, minute);
        // Example: a visit tomorrow at 10:00 confirmed today at 11:00 is 23 hours away, under
        // LATE_MILLIS, so the late dialog shows. Confirmed today at 09:00, it is 25 hours away and
        // the regular dialog shows.
        boolean late = visit.getTimeInMillis() - System.currentTimeMillis() < LATE_MILLIS;
        (late ? LateSchedulingDialogFragment.newInstance(property, calendar, hour, minute)
                : SchedulingDialogFragment.newInstance(property, calendar, hour, minute))
                .show(getChildFragmentManager(), late ? LateSchedulingDialogFragment.TAG : SchedulingDialogFragment.TAG);
    }
}
