/*
 * Shows nearby listings one at a time in a main-screen tab, searching within an adjustable radius
 * around the device's last known location. Setup in onViewCreated wires the buttons and observes
 * the view model's state, which switches the screen among the location prompt, the empty view, the
 * error view and a single listing. fetchLocationAndSearch turns a location fix into bounds and
 * asks the view model to search; a NextProperty state places a details fragment in the container
 * and shows the buttons for loading the next listing or sending a lead. currentLatLng,
 * searchBounds and radius are shared by the location fetch, the radius dialog and refresh, and
 * selectedProperty feeds the next-listing and lead paths.
 */
package com.project.vivareal.similarProperties

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.appbar.AppBarLayout
import com.project.vivareal.R
import com.project.vivareal.VivaApplication
import com.project.vivareal.activity.MainActivity
import com.project.vivareal.core.adapters.main.MainTabListener
import com.project.vivareal.core.analytics.enums.ScreenOption
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.FilterBuilder
import com.project.vivareal.core.common.Utils
import com.project.vivareal.core.enums.PreferredContact
import com.project.vivareal.core.mainlist.MainListFragment
import com.project.vivareal.core.tasks.SendLeadsTask
import com.project.vivareal.core.ui.fragments.GenericFragment
import com.project.vivareal.core.ui.fragments.OneClickLeadDialogFragment
import com.project.vivareal.legacyAnalytics.AnalyticsManager
import com.project.vivareal.pojos.Lead
import com.project.vivareal.pojos.Property
import com.project.vivareal.propertyDetails.LeadFormActivity
import com.project.vivareal.propertyDetails.PropertyDetailsFragment
import com.project.vivareal.util.ViewModelFactory
import io.reactivex.disposables.CompositeDisposable

class SimilarPropertiesTabFragment : GenericFragment(), MainTabListener {

    /**
     * Starting search radius; the seek bar shows it divided by 1000, so it opens at step 5.
     */
    private val defaultRadius = 5000

    /**
     * Listing on screen, set by showProperty; it is passed back when asking for the next one and
     * is attached to any lead sent.
     */
    private var selectedProperty: Property? = null
    /**
     * Bounds of the last search, kept so refresh can run it again; null until a location fix or
     * the radius dialog sets it.
     */
    private var searchBounds: LatLngBounds? = null
    private var currentLatLng: LatLng? = null
    private var radiusDialog: AlertDialog? = null
    /**
     * Space between the app bar and the bottom buttons, computed in positionTinderButtons and read
     * by the offset listener.
     */
    private var availableHeight = 0F
    private var radius = defaultRadius
    /**
     * Listener registered on the activity's app bar, kept so it can be removed before a new one is
     * added or when the view is destroyed.
     */
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    private val viewModelFactory: ViewModelFactory by lazy { ViewModelFactory.getInstance(activity?.application) }
    /**
     * Created on first use through requireActivity, so it must first be touched while the fragment
     * is attached.
     */
    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(requireActivity()) }
    private val systemPreferences by lazy { VivaApplication.getInstance().systemPreferences }
    private val disposables = CompositeDisposable()

    /**
     * Built on first use with the shared factory and scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(SimilarPropertiesTabViewModel::class.java)
    }

    /** The main screen's third tab, while it shows the similar listings. */
    override fun trackOpenFragmentEvent() {
        AnalyticsManager.getInstance().userOpenDiscoverSimilar(VivaApplication.getInstance().userController.user)
    }

    override fun onBackPressed() = super<GenericFragment>.onBackPressed()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is initialized only while an activity is attached.
        activity?.let { viewModel.initialize(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_similar_properties, container, false)

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 9, the code used by the accept button, with a granted first result
        // starts a search; a denial, an empty result or any other code shows the warning dialog.
        if (requestCode == 9 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fetchLocationAndSearch()
        } else {
            buildPermissionDialog()
        }
    }

    override fun onStop() {
        // Disposes the shared container, so a CompositeDisposable disposed here will refuse later
        // additions.
        disposables.dispose()
        super.onStop()
    }

    override fun onDestroyView() {
        // The app bar belongs to the activity and outlives this view, so the listener must be
        // removed here or it would keep updating a destroyed view.
        offsetChangedListener?.let { activity?.findViewById<AppBarLayout>(R.id.action_bar)?.removeOnOffsetChangedListener(it) }
        offsetChangedListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.load_next_property).setOnClickListener { requestNextProperty() }
        requireView().findViewById<TextView>(R.id.send_lead_button).setOnClickListener { onSendLeadRequested() }

        // Bound to the view's lifecycle, so states arrive only while the view exists; each state
        // picks exactly one screen, and unknown states fall back to the empty view.
        viewModel.state.observe(viewLifecycleOwner, Observer<SimilarPropertiesTabState> { state ->
            when (state) {
                is SimilarPropertiesTabState.NoPropertiesFound -> showPropertyNotFound()
                is SimilarPropertiesTabState.NeedLocationPermission -> showLocationPermissionRequest()
                is SimilarPropertiesTabState.NextProperty -> showProperty(state.property, state.total)
                is SimilarPropertiesTabState.PropertiesFetchError -> showErrorState(state.error)
                is SimilarPropertiesTabState.LoadState -> setLoading(state.isLoading)
                is SimilarPropertiesTabState.RequestProperties -> fetchLocationAndSearch()
                else -> showPropertyNotFound()
            }
        })

        requireView().findViewById<Button>(R.id.fragment_onboarding_location_permission_accept).setOnClickListener {
            // Request code 9 is the code onRequestPermissionsResult checks for.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 9)
        }

        requireView().findViewById<Button>(R.id.fragment_onboarding_location_permission_reject).setOnClickListener {
            buildPermissionDialog()
        }

        // The dialog content is inflated once with no parent and reused each time the radius
        // dialog opens.
        val layout = layoutInflater.inflate(R.layout.view_radius_dialog, null)
        layout.findViewById<AppCompatSeekBar>(R.id.seekBar).apply {
            // Steps run from 0 to 30, and the start position is the current radius divided by
            // 1000.
            max = 30
            progress = radius / 1000
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                private val minProgress = 1

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Step 0 is clamped to 1, so the radius never drops below 1000; step 12 gives
                    // a radius of 12000 and a title showing 12.
                    val radiusProgress = if (progress < minProgress) minProgress else progress
                    radius = radiusProgress * 1000
                    // Updates the title of an open dialog live; before the dialog is built
                    // radiusDialog is null and nothing happens.
                    radiusDialog?.setTitle(activity?.getString(R.string.match_area_label, radius / 1000))
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {

                }
            })
        }

        requireView().findViewById<CardView>(R.id.header_card).setOnClickListener {

            // The dialog is built on the first tap and reused afterwards, so it keeps the shared
            // layout and its seek bar position.
            if (radiusDialog == null) {
                activity?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle(it.getString(R.string.match_area_label, radius / 1000))
                    builder.setView(layout)
                    builder.setPositiveButton("OK") { _, _ ->
                        setLoading(true)
                        // Without a location fix the bounds are centred on latitude 0, longitude
                        // 0.
                        searchBounds = FilterBuilder.toBounds(LatLng(currentLatLng?.latitude ?: 0.0,
                            currentLatLng?.longitude ?: 0.0), radius)
                        searchBounds?.let { bounds ->
                            viewModel.searchProperties(bounds.southwest, bounds.northeast)
                            setLoading(true)
                        }
                    }
                    builder.setNegativeButton(R.string.label_cancel, null)
                    radiusDialog = builder.show()
                }
            } else {
                radiusDialog?.show()
            }
        }

        view.findViewById<TextView>(R.id.empty_search_label).setText(R.string.listview_blankstate_suggestion)

        requireView().findViewById<TextView>(R.id.fragment_onboarding_location_permission_text).setText(R.string.location_request_message)
        val imgPointer = requireView().findViewById<ImageView>(R.id.fragment_onboarding_location_permission_pointer).apply {
            // The pointer starts 32 dp below its place, or 32 raw pixels with no context, and the
            // animation below fades it in while sliding it up over two seconds.
            ViewCompat.setTranslationY(this, this@SimilarPropertiesTabFragment.context?.let { Utils.dpToPx(it, 32) } ?: 32F)
        }
        ViewCompat.animate(imgPointer).apply {
            alpha(1F)
            translationY(1F)
            setDuration(2000)
            start()
        }

        requireView().findViewById<Button>(R.id.btn_blankstate).apply {
            this.setOnClickListener {
                // Opening the filters only works when the hosting activity implements the main
                // list listeners; otherwise the tap does nothing.
                if (activity is MainListFragment.MainListFragmentListeners) {
                    val activity = activity as MainListFragment.MainListFragmentListeners
                    activity.onFilterClicked("similarPropertiesTab")
                }
            }
        }
    }

    /**
     * Repeats the last search while hiding the header and the listing; it does nothing until a
     * search has set searchBounds.
     */
    fun refresh() {
        searchBounds?.let { bounds ->
            requireView().findViewById<CardView>(R.id.header_card).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.similar_container).visibility = View.GONE

            viewModel.searchProperties(bounds.southwest, bounds.northeast)
            setLoading(true)
        }
    }

    /**
     * Places the bottom buttons just above the bottom edge and keeps them there while the app bar
     * collapses.
     */
    private fun positionTinderButtons() {

        view?.let { parent ->

            val appBarLayout = activity?.findViewById<AppBarLayout>(R.id.action_bar)
            // Without the app bar the fallback is 112 dp, and without the button row it is 56 dp.
            val toolbarHeight = appBarLayout?.height?.toFloat()
                ?: Utils.dpToPx(context, 112)
            val bottomButtonsHeight =
                view?.findViewById<LinearLayout>(R.id.tinder_buttons_container)?.height?.toFloat()
                    ?: Utils.dpToPx(context, 56)

            // Example: a 1800 px view, a 300 px app bar and 150 px buttons give 1350.
            availableHeight = parent.height - (toolbarHeight + bottomButtonsHeight)

            // With no positive space, for example before layout when heights are zero, no listener
            // is installed.
            if (availableHeight > 0) {
                // Keeps the buttons anchored while the app bar scrolls
                offsetChangedListener?.let { appBarLayout?.removeOnOffsetChangedListener(it) }
                val listener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    view?.findViewById<LinearLayout>(R.id.tinder_buttons_container)?.apply {
                        // The app bar reports 0 when expanded and a negative offset as it
                        // collapses, so an offset of -100 moves the row from 1350 to 1450.
                        y = availableHeight - verticalOffset
                    }
                }
                offsetChangedListener = listener
                appBarLayout?.addOnOffsetChangedListener(listener)
            }
        }
    }

    /**
     * Slides the loading icon in or out; starting requires the icon's background to be an
     * AnimationDrawable, or the cast throws.
     */
    private fun setLoading(shouldLoad: Boolean) {
        if (shouldLoad) {
            requireView().findViewById<ImageView>(R.id.loading_icon).also { loadingAnchor ->
                loadingAnchor.visibility = View.VISIBLE
                loadingAnchor.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_fade_in))
                (loadingAnchor.background as AnimationDrawable).start()
            }
        } else {
            requireView().findViewById<ImageView>(R.id.loading_icon).also { loadingAnchor ->
                loadingAnchor.visibility = View.GONE
                loadingAnchor.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down_fade_out))
            }
        }
    }

    private fun hideTinderButtons() {
        view?.findViewById<LinearLayout>(R.id.tinder_buttons_container)?.apply {
            visibility = View.INVISIBLE
        }
    }

    /**
     * The view model picks the next listing relative to the one shown; the result arrives as a new
     * state.
     */
    private fun requestNextProperty() {
        viewModel.loadNextProperty(selectedProperty)
        setLoading(true)
    }

    private fun onSendLeadRequested() {
        // A saved lead that is not valid sends the user to the full form; a valid one allows the
        // one-click dialog.
        val savedLead = VivaApplication.getInstance().systemPreferences.loadLead()
        if (!savedLead.isValid) {
            openLeadForm()
        } else {
            showOneClickLeadDialog()
        }
    }

    private fun showPropertyNotFound() {
        requireView().findViewById<View>(R.id.view_location_requester).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.similar_container).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.empty_search_container).visibility =
            View.VISIBLE
        requireView().findViewById<CardView>(R.id.header_card).visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.search_text_status)
            .setText(R.string.label_property_not_found)
        hideTinderButtons()
    }

    private fun showProperty(property: Property, totalAvailable: Int) {
        requireView().findViewById<CardView>(R.id.header_card).visibility =
            View.VISIBLE
        requireView().findViewById<android.widget.FrameLayout>(R.id.similar_container).visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.view_location_requester).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.empty_search_container).visibility =
            View.GONE
        showTinderButtons()
        setLoading(false)
        selectedProperty = property
        val fragment = PropertyDetailsFragment.newInstance(property, true, true, false, null)
        // Counts under 50 are shown as the number, so 12 shows "12", while 50 or more shows "+ de
        // 50".
        val status = if (totalAvailable < 50) totalAvailable.toString() else "+ de 50"
        requireView().findViewById<TextView>(R.id.search_text_status).text =
            activity?.getString(R.string.search_match_total, status, radius / 1000)
        // Each new listing replaces the previous details fragment in the container.
        childFragmentManager.beginTransaction().replace(R.id.similar_container, fragment).commit()
    }

    private fun showErrorState(throwable: Throwable) {
        // The error is recorded before the empty view is shown, and the header is hidden as well.
        ErrorHandler.recordException(throwable)
        requireView().findViewById<View>(R.id.empty_search_container).visibility =
            View.VISIBLE
        requireView().findViewById<CardView>(R.id.header_card).visibility = View.GONE
        requireView().findViewById<android.widget.FrameLayout>(R.id.similar_container).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.view_location_requester).visibility =
            View.GONE
        hideTinderButtons()
    }

    private fun showLocationPermissionRequest() {
        requireView().findViewById<View>(R.id.view_location_requester).visibility = View.VISIBLE
        requireView().findViewById<android.widget.FrameLayout>(R.id.similar_container).visibility =
            View.GONE
        requireView().findViewById<View>(R.id.empty_search_container).visibility = View.GONE
        hideTinderButtons()
        setLoading(false)
    }

    private fun showTinderButtons() {
        positionTinderButtons()
        view?.findViewById<LinearLayout>(R.id.tinder_buttons_container)?.apply {
            visibility = View.VISIBLE
        }
    }

    private fun showOneClickLeadDialog() {
        val oneClickLeadDialog =
            OneClickLeadDialogFragment.newInstance(selectedProperty, object : OneClickLeadDialogFragment.OnPositiveButtonClickListener {
                override fun onPositiveButtonClicked(lead: Lead) {
                    // The lead is saved before sendLeadEmail runs, because that method reads it
                    // back from preferences.
                    systemPreferences.setSimilarGameSendNotificationRead()
                    systemPreferences.saveLead(lead)
                    sendLeadEmail()
                }
            })
        oneClickLeadDialog.show(this.childFragmentManager, "dialog")
    }

    /**
     * Returns the shown dialog, or null when no activity is attached; either button sends a
     * MainActivity host to the result page, and on other hosts it only closes.
     */
    private fun buildPermissionDialog(): AlertDialog? {

        return activity?.let {

            fun goToResultPage() {
                if (it is MainActivity) {
                    it.moveToResultPage()
                }
            }

            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.label_title_warning)
            builder.setMessage(R.string.label_message_permission_error_similar)
            builder.setPositiveButton(R.string.label_ok) { _, _ -> goToResultPage() }
            builder.setNegativeButton(R.string.cancel) { _, _ -> goToResultPage() }
            builder.show()
        }
    }

    private fun openLeadForm() {
        val intent = Intent(activity, LeadFormActivity::class.java)
        intent.putExtra("LeadDispatcherActivity.Property", selectedProperty)
        intent.putExtra("LeadFormActivity.PreviousScreen", ScreenOption.SIMILAR_PROPERTIES_PAGE)
        intent.putExtra("LeadFormActivity.FindSimilar", false)
        // The listing and the previous screen travel as extras, and the finding-similar flag is
        // off.
        startActivityForResult(intent, 101)
    }

    private fun sendLeadEmail() {

        // Reloads the saved lead and overwrites its type and listing fields with the current
        // listing's values before sending.
        val lead = systemPreferences.loadLead()
        lead.type = "EMAIL"
        lead.listingType = selectedProperty?.listingType
        lead.reference = selectedProperty?.propertyId
        lead.accountNumber = selectedProperty?.accountLegacy

        val sendTask = SendLeadsTask(
            activity,
            selectedProperty,
            ScreenOption.SIMILAR_PROPERTIES_PAGE,
            null,
            "tinder",
            null,
            !viewModel.isPropertyFlagged(selectedProperty),
            lead.preferredContactSource?.name ?: PreferredContact.EMAIL.name,
            false
        )

        sendTask.sendBackgroundLead(lead)

        AnalyticsManager.getInstance().onboardingSendLead("Lead from Similar")
    }

    /**
     * Shows loading, then searches around the last known location; a null location sends the
     * screen back to the location prompt.
     */
    private fun fetchLocationAndSearch() {
        setLoading(true)
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            if (view == null) return@addOnSuccessListener
            if (location != null) {
                requireView().findViewById<View>(R.id.view_location_requester).visibility =
                    View.GONE
                requireView().findViewById<View>(R.id.empty_search_container).visibility =
                    View.GONE

                // The fix and its bounds are stored so the radius dialog and refresh can search
                // again without another location request.
                currentLatLng = LatLng(location.latitude, location.longitude)
                searchBounds = FilterBuilder.toBounds(
                    LatLng(location.latitude, location.longitude),
                    radius
                )
                searchBounds?.let { bounds -> viewModel.searchProperties(bounds.southwest, bounds.northeast) }
            } else {
                showLocationPermissionRequest()
            }
        }

    }
}
