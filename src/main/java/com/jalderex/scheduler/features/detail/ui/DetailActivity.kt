/*
 * Shows one appointment's details. It is started from a fragment for a result and fed by a view
 * model keyed on the appointment id. render maps each state to the screen: data fills the text
 * views, errors go to the host listener or a snackbar, and a cancellation returns the item with
 * RESULT_OK. Map and cancel actions, and each resume, report analytics events to the host listener
 * when one is set.
 */
package com.jalderex.scheduler.features.detail.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.jalderex.scheduler.R
import com.jalderex.scheduler.Scheduler
import com.jalderex.scheduler.base.BaseViewModelActivity
import com.jalderex.scheduler.features.EventProperties
import com.jalderex.scheduler.features.appointment.model.AppointmentItem
import com.jalderex.scheduler.features.appointment.ui.CancelBottomSheetFragment
import com.jalderex.scheduler.features.detail.DetailState
import com.jalderex.scheduler.features.detail.model.Detail
import com.jalderex.scheduler.features.detail.viewModel.DetailViewModel
import kotlinx.android.synthetic.main.activity_scheduler_detail.*

class DetailActivity : BaseViewModelActivity<DetailViewModel, DetailState>(DetailViewModel::class.java), CancelBottomSheetFragment.Listener {

    companion object {
        fun start(
            fragment: Fragment,
            appointmentItem: AppointmentItem
        ) {
            val intent = Intent(fragment.context, DetailActivity::class.java)
            intent.putExtra("EXTRA_APPOINTMENT", appointmentItem)
            // The fragment receives request code 1000 in its result callback. renderCanceled
            // answers with RESULT_OK and the same extra key.
            fragment.startActivityForResult(intent, 1000)
        }
    }

    lateinit var appointmentItem: AppointmentItem

    // This must run before anything reads the lateinit appointmentItem; otherwise that access
    // throws UninitializedPropertyAccessException.
    override fun onInitData() {
        appointmentItem =
            requiredExtra("EXTRA_APPOINTMENT")
    }

    override fun onInitViews() {
        setContentView(R.layout.activity_scheduler_detail)
        setSupportActionBar(toolbarView)
        supportActionBar?.let {
            it.setTitle(getString(R.string.title_detail))
            it.setDisplayHomeAsUpEnabled(true)
        }

        fillData()

        // The bottom sheet reports back through onBottomSheetConfirmed or onBottomSheetExit, which
        // this activity implements as its Listener.
        cancelButtonView.setOnClickListener {
            CancelBottomSheetFragment.newInstance(appointmentItem).show(
                supportFragmentManager,
                "Cancel"
            )
        }
        mapButtonView.setOnClickListener {
            openMap()
        }

    }

    // Only the header image comes from the item; the text fields wait for the view model's Data
    // state.
    private fun fillData() {
        val glide = Glide.with(this)

        glide.load(appointmentItem.imageUrl)
            .centerCrop()
            .into(imageView)

    }

    private fun openMap() {
        val (lat, lng) = appointmentItem.location
        // Builds a geo URI centred on the coordinates, with a labelled pin. The query is
        // percent-encoded so that spaces or commas in the address cannot break the URI. The
        // chooser lets the user pick a maps app each time.
        val uri = "geo:$lat,$lng?q=${Uri.encode("$lat,$lng(${appointmentItem.address})")}"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(Intent.createChooser(intent, getString(R.string.label_select_app)))

        Scheduler.instance.listener?.onTouchEvent(
            EventProperties.Touch(
                "map",
                mapOf(
                    Pair("id", appointmentItem.id),
                    Pair("date", appointmentItem.date),
                    Pair("listingId", appointmentItem.listingId),
                    Pair("lat", lat),
                    Pair("lng", lng)
                )
            )
        )

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so that the entering slide applies to this launch.
        overridePendingTransition(
            R.anim.slide_from_right,
            R.anim.slide_to_left
        )
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        // This is called after super.finish so that the reverse slide plays on every exit,
        // including the home button and the cancellation path.
        overridePendingTransition(
            R.anim.slide_from_left,
            R.anim.slide_to_right
        )
    }

    override fun render(state: DetailState) {
        when (state) {

            is DetailState.Loading -> renderLoading()
            is DetailState.Data -> renderData(state.data)
            is DetailState.Error -> renderError(state.message, state.callback)
            is DetailState.Canceled -> renderCanceled()

        }
    }

    private fun renderLoading() {
        // don't do anything
    }

    private fun renderData(data: Detail) {
        addressView.text = data.address
        neighborhoodView.text = data.neighborhood
        timeView.text = data.time
        consumerView.text = data.consumer
        publisherView.text = data.publisher
        // A null broker leaves the text view empty.
        brokerView.text = data.broker
    }

    private fun renderError(message: String, callback: (() -> Unit)?) {

        // The snackbar appears only when there is no host listener or its onError yields null. It
        // offers a retry action only if the state carries a callback.
        Scheduler.instance.listener?.onError(message, callback)
            ?: Snackbar.make(
                detailRootViewGroup,
                message,
                Snackbar.LENGTH_LONG
            ).apply {
                callback?.let {
                    setAction("Tentar novamente") { callback() }
                }
            }.show()
    }

    override fun onViewModelCreated() {
        viewModel.load(appointmentItem.id)
    }

    override fun onBottomSheetExit(item: AppointmentItem) {

    }

    // Logs the cancel touch, then asks the view model to cancel. A Canceled state then closes the
    // screen through renderCanceled.
    override fun onBottomSheetConfirmed(item: AppointmentItem) {
        Scheduler.instance.listener?.onTouchEvent(
            EventProperties.Touch(
                "cancel",
                mapOf(
                    Pair("id", appointmentItem.id),
                    Pair("date", appointmentItem.date),
                    Pair("listingId", appointmentItem.listingId)
                )
            )
        )
        viewModel.cancel(appointmentItem.id)
    }

    private fun renderCanceled() {
        val intent = Intent()
        intent.putExtra("EXTRA_APPOINTMENT", appointmentItem)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onResume() {
        super.onResume()

        // This fires on every resume, including returns from the map chooser, so one visit can log
        // several view events.
        Scheduler.instance.listener?.onViewEvent(EventProperties.View("Detail", mapOf(
            Pair("id", appointmentItem.id),
            Pair("date", appointmentItem.date),
            Pair("listingId", appointmentItem.listingId)
        )))

    }

}
