/*
 * Drives the scheduler screens inside Robolectric against the backend that ServerTest provides,
 * checking that bookings, appointment lists and cancellations reach that server and show up on
 * screen. Each case sets the current user on the Scheduler singleton and hosts a screen in a bare
 * FragmentActivity. It then polls with waitUntil, which advances the main looper while background
 * calls get real time to answer. Results are read from the adapters or straight from the server:
 * freeSlots goes through the data source, serverStatus reads the backend's JSON. The broker case
 * puts back the statuses it changed, because the other cases expect those visits as scheduled.
 */
package com.jalderex.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.jalderex.core.ServerTest;
import com.jalderex.scheduler.base.BaseAdapter;
import com.jalderex.scheduler.data.ScheduleDataSource;
import com.jalderex.scheduler.data.model.Day;
import com.jalderex.scheduler.data.model.RoleType;
import com.jalderex.scheduler.data.model.Slot;
import com.jalderex.scheduler.data.model.StatusType;
import com.jalderex.scheduler.data.model.User;
import com.jalderex.scheduler.features.EventProperties;
import com.jalderex.scheduler.features.appointment.model.AppointmentItem;
import com.jalderex.scheduler.features.appointment.model.AppointmentType;
import com.jalderex.scheduler.features.appointment.ui.AppointmentsFragment;
import com.jalderex.scheduler.features.confirmation.ui.ConfirmationActivity;
import com.jalderex.scheduler.features.detail.ui.DetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SchedulerTest extends ServerTest {

    /**
     * Receives every message passed to the listener's onError; the booking case waits for it to
     * become non-empty to know the server refused the repeated booking.
     */
    private final List<String> errors = new ArrayList<>();

    /**
     * Only onError does anything; the other events are ignored, and the callback passed with an
     * error is never invoked.
     */
    private final Scheduler.SchedulerListener listener = new Scheduler.SchedulerListener() {
        @Override public void onConfirm(AppointmentType type) {}
        @Override public void onSchedule() {}
        @Override public void onTouchEvent(EventProperties.Touch properties) {}
        @Override public void onViewEvent(EventProperties.View properties) {}
        @Override public void onError(String message, Function0<Unit> callback) {
            errors.add(message);
        }
    };

    /**
     * Checks the condition before each pause, so a condition that is already true returns at once.
     * Otherwise it sleeps 10 ms of real time and moves the main looper's clock 20 ms, which runs
     * posted and delayed main-thread work. After 10 s of wall time it fails with an
     * AssertionError.
     */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * A FragmentActivity taken through create, start and resume, so android.R.id.content exists as
     * a container for the fragments.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** The view once the fragment transaction has run. */
    private static <T extends View> T shown(Activity host, int id) {
        // The show calls commit asynchronously, so the fragment's views do not exist until the
        // main looper runs the pending transaction.
        shadowOf(Looper.getMainLooper()).idle();
        return host.findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Null until the RecyclerView has laid out a holder at that position, which is why callers
        // treat row(...) != null as the sign that data arrived.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's backing list rather than the visible rows, so rows not laid out are
        // included; every item is cast to AppointmentItem.
        for (Object item : ((BaseAdapter<?, ?>) list.getAdapter()).getItems()) ids.add(((AppointmentItem) item).getId());
        return ids;
    }

    private static List<String> freeSlots(String listingId) {
        List<String> free = new ArrayList<>();
        // Queries the server directly and blocks on the result, bypassing the UI; each free slot
        // becomes the day's getTime() value, a space, then the slot's time.
        for (Day day : RetrofitService.INSTANCE.create(ScheduleDataSource.class).getAvailableSlots(listingId).blockingGet()) {
            for (Slot slot : day.getSlots()) if (slot.isAvailable()) free.add(day.getDate().getTime() + " " + slot.getTime());
        }
        return free;
    }

    private static String serverStatus(String id) {
        // Scans the backend's in-memory "schedulerAppointments" array and returns the status of
        // the first entry with that id, or null if none matches.
        for (JsonElement element : backend.data.getAsJsonArray("schedulerAppointments")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) return element.getAsJsonObject().get("status").getAsString();
        }
        return null;
    }

    @Test
    public void aBookedSlotReachesTheServerAndLeavesTheFreeSlots() throws Exception {
        Scheduler.INSTANCE.setUser(new User("user-2", "Bruno Reis", RoleType.CONSUMER));
        FragmentActivity host = host();
        Scheduler.INSTANCE.showSchedule(host.getSupportFragmentManager(), android.R.id.content, "pub-1", "2490311011", listener);
        RecyclerView dates = shown(host, R.id.dateListView);
        // The date list fills asynchronously; a holder at position 0 means it has arrived.
        waitUntil(() -> row(dates, 0) != null);
        // Snapshot taken before booking, so the slot that disappears afterwards can be identified.
        List<String> before = freeSlots("2490311011");
        // Clicks the first enabled date row, scanning from position 0 with no upper bound.
        for (int i = 0; ; i++) {
            if (row(dates, i).isEnabled()) { row(dates, i).performClick(); break; }
        }
        RecyclerView times = host.findViewById(R.id.timeListView);
        waitUntil(() -> row(times, 0) != null);
        // The text shown in the first time row, compared below with the time of the slot the
        // server removed.
        String time = ((TextView) row(times, 0).findViewById(R.id.priceView)).getText().toString();
        row(times, 0).performClick();

        // Robolectric records the confirmation start instead of launching it, so the test builds
        // ConfirmationActivity from the recorded intent.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        ConfirmationActivity confirmation = Robolectric.buildActivity(ConfirmationActivity.class, intent).setup().get();
        confirmation.findViewById(R.id.confirmButton).performClick();
        // The confirmation screen finishes only after the booking call returns.
        waitUntil(confirmation::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).getResultCode());
        List<String> taken = new ArrayList<>(before);
        // Removing the current free slots from the earlier snapshot leaves the slots taken since;
        // exactly one must remain.
        taken.removeAll(freeSlots("2490311011"));
        assertEquals(1, taken.size());
        // The part after the space is the slot time, which must match the time that was tapped.
        assertEquals(time, taken.get(0).split(" ")[1]);

        // The same slot again: the server refuses it and the screen stays, with the error.
        ConfirmationActivity again = Robolectric.buildActivity(ConfirmationActivity.class, intent).setup().get();
        // The same intent again, for the slot that is now taken.
        again.findViewById(R.id.confirmButton).performClick();
        waitUntil(() -> !errors.isEmpty());
        assertFalse(again.isFinishing());
    }

    @Test
    public void theAppointmentsListShowsTheServersAppointmentsPerType() throws Exception {
        Scheduler.INSTANCE.setUser(new User("user-1", "Ana Souza", RoleType.CONSUMER));
        FragmentActivity approved = host();
        // Shown without a type; the default list for this user is expected to hold apt-1 and
        // apt-2.
        Scheduler.INSTANCE.showAppointments(approved.getSupportFragmentManager(), android.R.id.content, listener);
        RecyclerView list = shown(approved, R.id.appointmentsView);
        waitUntil(() -> row(list, 0) != null);
        assertEquals(Arrays.asList("apt-1", "apt-2"), ids(list));

        // Each type gets its own host and a fragment built with newInstance(type, null); commitNow
        // runs synchronously, so findViewById works without idling.
        for (AppointmentType type : new AppointmentType[]{AppointmentType.PENDING, AppointmentType.PREVIOUS}) {
            FragmentActivity host = host();
            host.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, AppointmentsFragment.Companion.newInstance(type, null)).commitNow();
            RecyclerView typed = host.findViewById(R.id.appointmentsView);
            waitUntil(() -> row(typed, 0) != null);
            // PENDING must hold only apt-1 and PREVIOUS only apt-3.
            assertEquals(Arrays.asList(type == AppointmentType.PENDING ? "apt-1" : "apt-3"), ids(typed));
        }
    }

    @Test
    public void cancelReachesTheServerOnlyAfterTheSheetConfirmsIt() throws Exception {
        Scheduler.INSTANCE.setUser(new User("user-2", "Bruno Reis", RoleType.CONSUMER));
        FragmentActivity host = host();
        Scheduler.INSTANCE.showAppointments(host.getSupportFragmentManager(), android.R.id.content, listener);
        RecyclerView list = shown(host, R.id.appointmentsView);
        waitUntil(() -> row(list, 0) != null);
        // The row is located through the adapter's ids, so the test does not depend on the
        // position of apt-5.
        row(list, ids(list).indexOf("apt-5")).performClick();

        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        TextView address = detail.findViewById(R.id.addressView);
        // The detail screen loads asynchronously; a non-empty address is the sign it has loaded.
        waitUntil(() -> address.getText().length() > 0);
        assertEquals("Rua Harmonia, 45", address.getText().toString());
        // This click only opens the cancel sheet. After idling and 300 ms of real time the server
        // must still report SCHEDULED, so nothing was sent before confirmation.
        detail.findViewById(R.id.cancelButtonView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals("SCHEDULED", serverStatus("apt-5"));

        // On the detail screen the sheet lives in the activity's fragment manager under the tag
        // "Cancel".
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("Cancel");
        sheet.getDialog().findViewById(R.id.cancelButton).performClick();
        // Finishing with RESULT_OK follows the server's change to CANCELED.
        waitUntil(detail::isFinishing);
        assertEquals("CANCELED", serverStatus("apt-5"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    /** A broker's canceled visits leave the list after a while: two canceled in a row leave both, and only them. */
    @Test
    public void twoVisitsABrokerCancelsInARowBothLeaveThePendingList() throws Exception {
        Scheduler.INSTANCE.setUser(new User("broker-1", "Carlos Lima", RoleType.BROKER));
        // The fragment is built directly rather than through a show call, so the listener is set
        // on the Scheduler itself.
        Scheduler.INSTANCE.setListener(listener);
        FragmentActivity host = host();
        AppointmentsFragment fragment = AppointmentsFragment.Companion.newInstance(AppointmentType.PENDING, "pub-1");
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.appointmentsView);
        // Needs at least two rows, since the first two get canceled.
        waitUntil(() -> row(list, 1) != null);
        List<String> left = ids(list);
        // Copied because subList is a view of left, and left is changed below by removeAll.
        List<String> canceled = new ArrayList<>(left.subList(0, 2));
        try {
            for (String id : canceled) {
                // The index is looked up again for each id, since the list may have changed after
                // the previous cancel.
                row(list, ids(list).indexOf(id)).findViewById(R.id.cancelButton).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // Here the sheet lives in the fragment's child fragment manager, not the
                // activity's.
                DialogFragment sheet = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("Cancel");
                sheet.getDialog().findViewById(R.id.cancelButton).performClick();
                // The clock stands still meanwhile, so no removal runs before both are canceled.
                for (int i = 0; ((BaseAdapter<?, ?>) list.getAdapter()).getItems().stream().noneMatch(item -> ((AppointmentItem) item).getId().equals(id)
                        && ((AppointmentItem) item).getStatus() == StatusType.CANCELED); i++) {
                    // Bounded at about 1000 rounds of 10 ms while waiting for the adapter to show
                    // that id as CANCELED.
                    if (i > 1000) throw new AssertionError("timed out");
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            // Moving the clock 2 s lets the delayed removals run; afterwards the list must equal
            // the untouched ids in their original order.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            left.removeAll(canceled);
            assertEquals(left, ids(list));
        } finally {
            // The other cases read these visits as scheduled.
            for (JsonElement element : backend.data.getAsJsonArray("schedulerAppointments")) {
                // Resets each canceled visit in the backend data to SCHEDULED, even when an
                // assertion failed.
                if (canceled.contains(element.getAsJsonObject().get("id").getAsString())) element.getAsJsonObject().addProperty("status", "SCHEDULED");
            }
        }
    }
}
