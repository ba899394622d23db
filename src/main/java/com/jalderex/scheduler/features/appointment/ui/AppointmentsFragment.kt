/*
 * Shows one tab of appointments, chosen by an AppointmentType, and keeps its list in step with a
 * view model. Arguments from newInstance are read back in onInitData. The list loads once the view
 * model exists or on swipe-to-refresh, and render routes each emitted AppointmentState to a view
 * update. The fragment owns the appointments list it shares with the adapter, so each change to
 * that list is followed by an adapter notification. Confirm, cancel and detail taps are reported
 * to the Scheduler listener as touch events before the work is passed on.
 */
package com.jalderex.scheduler.features.appointment.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.snackbar.Snackbar
import com.jalderex.scheduler.R
import com.jalderex.scheduler.Scheduler
import com.jalderex.scheduler.base.BaseViewModelFragment
import com.jalderex.scheduler.data.model.RoleType
import com.jalderex.scheduler.data.model.StatusType
import com.jalderex.scheduler.ext.setVisible
import com.jalderex.scheduler.features.EventProperties
import com.jalderex.scheduler.features.appointment.AppointmentState
import com.jalderex.scheduler.features.appointment.model.AppointmentItem
import com.jalderex.scheduler.features.appointment.model.AppointmentType
import com.jalderex.scheduler.features.appointment.viewModel.AppointmentViewModel
import com.jalderex.scheduler.features.detail.ui.DetailActivity
import kotlinx.android.synthetic.main.fragment_scheduler_appointment_list.*

class AppointmentsFragment : BaseViewModelFragment<AppointmentViewModel, AppointmentState>(AppointmentViewModel::class.java), AppointmentAdapter.AppointmentListAdapterListener, CancelBottomSheetFragment.Listener {

    companion object {

        /**
         * Stores the tab type as a Serializable and the optional publisher id under the keys
         * onInitData reads. The id stays null unless one is given, which leaves a broker's
         * non-APPROVED tab with nothing to load.
         */
        fun newInstance(status: AppointmentType, publisherId: String? = null): AppointmentsFragment {
            val fragment = AppointmentsFragment()
            fragment.arguments = Bundle().apply {
                putSerializable("EXTRA_STATUS", status)
                putString("EXTRA_PUBLISHER_ID", publisherId)
            }
            return fragment
        }
    }

    private lateinit var status: AppointmentType
    private var publisherId: String? = null

    // Backing list handed to the adapter by reference in onInitViews, so it is mutated in place
    // and never replaced.
    private val appointments: MutableList<AppointmentItem> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates through a copy of the inflater wrapped in SchedulerTheme, so the layout is
        // styled by that theme rather than by the host activity's theme.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.SchedulerTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.fragment_scheduler_appointment_list, container, false)
    }

    override fun onInitData() {
        status = requiredArgument<AppointmentType>("EXTRA_STATUS")
        publisherId = argument<String>("EXTRA_PUBLISHER_ID")
    }

    override fun onInitViews() {

        appointmentsView.adapter = AppointmentAdapter(appointments, this)
        appointmentRefreshView.setOnRefreshListener { loadAppointments() }
    }

    override fun onResume() {
        super.onResume()
        // Reports a view event each time the fragment resumes, tagged with the tab type's name,
        // for example "PENDING".
        Scheduler.instance.listener?.onViewEvent(
            EventProperties.View(
                "Appointment",
                mapOf("type" to status.name)
            )
        )
    }

    override fun onViewModelCreated() {
        loadAppointments()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A result with request code 1000 that carries an appointment is handled as a cancellation
        // of that appointment's row.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            val appointment: AppointmentItem? = data.getParcelableExtra("EXTRA_APPOINTMENT")
            if (appointment != null) {
                onCanceled(appointment.id)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    // Each state kind maps to one view update. Canceled and Confirmed change a single row instead
    // of reloading the list.
    override fun render(state: AppointmentState) {
        when (state) {
            is AppointmentState.Loading -> showLoading()
            is AppointmentState.LoadingItem -> showItemLoading(state.position)
            is AppointmentState.Data -> showAppointments(state.items)
            is AppointmentState.Canceled -> onCanceled(state.id)
            is AppointmentState.Confirmed -> onConfirmed(state.id)
            is AppointmentState.Error -> showError(state.message, state.retry)
        }
    }

    private fun showError(message: String, onRetry: (() -> Unit)?) {
        showList()
        // The Snackbar is used only when the left side is null, that is, when no Scheduler
        // listener is set or its onError call yields null.
        Scheduler.instance.listener?.onError(message, onRetry) ?: run {
            val snack = Snackbar.make(appointmentListRootView, message, Snackbar.LENGTH_LONG)
            if (onRetry != null) {
                snack.setAction("Tentar novamente", { onRetry.invoke() })
            }
            snack.show()
        }
    }

    private fun showItemLoading(position: Int) {
        // Gives up when the row's view holder is not bound, such as when the row is scrolled off
        // screen, so no spinner is shown for it.
        val viewHolder = appointmentsView.findViewHolderForAdapterPosition(position) ?: return
        val view = viewHolder.itemView ?: return

        view.findViewById<View>(R.id.itemLoadingView).setVisible(true)
        view.findViewById<View>(R.id.cancelButton).setVisible(false)
        view.findViewById<View>(R.id.confirmButton).setVisible(false)
    }

    private fun showLoading() {

        // Elvis binds tighter than ==, so this reads (itemCount ?: 0) == 0. The full-screen loader
        // therefore only replaces an empty list, and rows already on screen stay visible during a
        // reload.
        if (appointmentsView.adapter?.itemCount ?: 0 == 0) {
            loadingViewGroup.setVisible(true)
            appointmentsView.setVisible(false)
        }
    }

    private fun onCanceled(id: String) {
        showList()
        // Finds the row by id rather than by position, since the list may have changed since the
        // request. An unknown id leaves the list untouched.
        val position = appointments.indexOfFirst { item -> item.id == id }
        if (position < 0) return
        markCanceled(position)
    }

    private fun onConfirmed(id: String) {
        showList()
        val position = appointments.indexOfFirst { item -> item.id == id }
        if (position < 0) return
        applyConfirmation(position)
    }

    private fun showAppointments(list: List<AppointmentItem>) {

        if (list.isEmpty()) {
            showEmpty()
        } else {
            showList()
        }

        // Replaces the contents in place so the adapter keeps pointing at the same list. A full
        // data-set notification follows because any row may differ.
        this.appointments.clear()
        this.appointments.addAll(list)
        appointmentsView.adapter?.notifyDataSetChanged()
    }

    override fun onCancel(item: AppointmentItem) {
        val cancelBottomSheetFragment = CancelBottomSheetFragment.newInstance(item)
        cancelBottomSheetFragment.show(childFragmentManager, "Cancel")
    }

    override fun onConfirm(item: AppointmentItem) {

        val user = Scheduler.instance.user
        // indexOf matches by equality and yields -1 if the item is no longer in the list.
        viewModel.confirm(item.id, user.role, user.userId, user.userName, appointments.indexOf(item))

        Scheduler.instance.listener?.onTouchEvent(
            EventProperties.Touch(
                "confirm",
                mapOf("id" to item.id, "listingId" to item.listingId, "date" to item.date)
            )
        )
    }

    override fun onBottomSheetConfirmed(item: AppointmentItem) {

        Scheduler.instance.listener?.onTouchEvent(
            EventProperties.Touch(
                "cancel",
                mapOf(
                    "id" to item.id,
                    "listingId" to item.listingId,
                    "date" to item.date
                )
            )
        )

        // The position is taken at tap time. The row itself is updated later, when the Canceled
        // state arrives through render.
        viewModel.cancel(item.id, appointments.indexOf(item))
    }

    override fun onBottomSheetExit(item: AppointmentItem) {
        // Rebinds the row from its unchanged data when the sheet is left without cancelling. A
        // missing item gives index -1.
        appointmentsView.adapter?.notifyItemChanged(appointments.indexOf(item))
    }

    override fun onItemClick(item: AppointmentItem, position: Int) {

        Scheduler.instance.listener?.onTouchEvent(
            EventProperties.Touch(
                "detail",
                mapOf(
                    "id" to item.id,
                    "listingId" to item.listingId,
                    "date" to item.date,
                    "position" to position
                )
            )
        )

        DetailActivity.start(this, item)
    }

    private fun showEmpty() {
        loadingViewGroup.setVisible(false)
        emptyViewGroup.setVisible(true)
        appointmentsView.setVisible(false)
        appointmentRefreshView.isRefreshing = false
    }

    private fun showList() {
        loadingViewGroup.setVisible(false)
        emptyViewGroup.setVisible(false)
        appointmentsView.setVisible(true)
        appointmentRefreshView.isRefreshing = false
    }

    private fun markCanceled(position: Int) {
        // The item is replaced with an updated copy rather than modified, and only that row is
        // then rebound.
        appointments[position] = appointments[position].copy(status = StatusType.CANCELED)
        appointmentsView.adapter?.notifyItemChanged(position)
        Scheduler.instance.also { instance ->
            // Brokers only keep the canceled item on screen briefly before it is removed
            if (instance.user.role == RoleType.BROKER) {
                // Only the BROKER role gets this delayed removal. The row is removed 1.5 s later,
                // at the position its id has at that moment. The
                // adapter is notified before the item leaves the list, and the rows that follow
                // are rebound so their positions are refreshed.
                val id = appointments[position].id
                // If a reload during the delay dropped this id, the runnable finds no index and
                // returns without changing the list.
                appointmentsView.postDelayed({
                    val index = appointments.indexOfFirst { item -> item.id == id }
                    if (index < 0) return@postDelayed
                    val adapter = appointmentsView?.adapter
                    adapter?.notifyItemRemoved(index)
                    adapter?.notifyItemRangeChanged(index, appointments.count())
                    appointments.removeAt(index)
                }, 1500L)
            }
        }
    }

    private fun applyConfirmation(position: Int) {
        // Example: confirming the row at position 2 of 5 on the PENDING tab removes it, leaving 4
        // rows and rebinding positions 2 onward. On the APPROVED tab the row stays and shows
        // CONFIRMED. Other tab types change no row but still notify the listener.
        when (status) {
            AppointmentType.APPROVED -> {
                appointments[position] = appointments[position].copy(status = StatusType.CONFIRMED)
                appointmentsView.adapter?.notifyItemChanged(position)
            }
            AppointmentType.PENDING -> {
                appointments.removeAt(position)
                appointmentsView.adapter?.run {
                    notifyItemRemoved(position)
                    notifyItemRangeChanged(position, appointments.size)
                }
            }
            else -> {}
        }
        Scheduler.instance.listener?.onConfirm(status)
    }

    private fun loadAppointments() {
        val user = Scheduler.instance.user
        // Consumers, and brokers on the APPROVED tab, load by their own user id and role display
        // name. A broker on any other tab loads by the publisher id with the role string
        // "publisher", and loads nothing if no publisher id was passed.
        when (user.role) {
            RoleType.CONSUMER -> viewModel.load(user.userId, user.role.display, status)
            RoleType.BROKER -> when (status) {
                AppointmentType.APPROVED -> viewModel.load(user.userId, user.role.display, status)
                else -> publisherId?.let { viewModel.load(it, "publisher", status) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
