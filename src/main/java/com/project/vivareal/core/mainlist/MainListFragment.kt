/*
 * Shows a scrollable, paged list of property listings, with recommendations, error and blank
 * states, and favorite and login dialogs. onCreate builds the adapter and its header and
 * blank-state callbacks. onViewCreated wires the RecyclerView, subscribes to viewModel.state and
 * starts the first request when the view model asks for it. loadProperties chooses a view-model
 * request from the URL, and the state observer routes each result to the list, error, blank or
 * dialog handlers. The page counter is shared by every load: newSearch resets it, each success
 * increments it, and saved state restores it together with the cached list.
 */
package com.project.vivareal.core.mainlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.instantapps.InstantApps
import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.R
import com.project.vivareal.core.adapters.PropertyListAdapter
import com.project.vivareal.core.adapters.main.MainTabListener
import com.project.vivareal.core.common.Constants
import com.project.vivareal.core.common.FavoriteClickListener
import com.project.vivareal.core.common.IAnalyticsManager
import com.project.vivareal.core.common.Navigation
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.common.Util
import com.project.vivareal.core.common.events.NewPropertiesPage
import com.project.vivareal.core.common.events.PropertySavedEvent
import com.project.vivareal.core.common.events.RefreshPropertyListEvent
import com.project.vivareal.core.common.events.SortAppliedEvent
import com.project.vivareal.core.data.CacheRepository
import com.project.vivareal.core.enums.ResultPageState
import com.project.vivareal.core.enums.Screen
import com.project.vivareal.core.events.PropertyRemovedEvent
import com.project.vivareal.core.exceptions.NetworkException
import com.project.vivareal.core.exceptions.NoInternetConnectionException
import com.project.vivareal.core.ext.analytics.sendShowcaseRenderedEvent
import com.project.vivareal.core.managers.PrivacyTermConsentManager
import com.project.vivareal.core.ui.fragments.BaseMainFragment
import com.project.vivareal.core.ui.fragments.CustomAlertDialog
import com.project.vivareal.core.ui.holders.PromotionHeaderViewHolder
import com.project.vivareal.pojos.Pagination
import com.project.vivareal.pojos.Property
import com.project.vivareal.pojos.PropertyCount
import com.project.vivareal.pojos.PropertyFilter
import de.greenrobot.event.EventBus
import org.koin.java.KoinJavaComponent.inject

/**
 * Besides list display, it answers the tab host through getLayout, trackOpenFragmentEvent,
 * onBackPressed and getPropertiesList.
 */
class MainListFragment : BaseMainFragment(), MainTabListener {

    private var adapter: PropertyListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Count of pages loaded for the current search; it is passed as the page index to the next
     * request and reset to 0 by newSearch.
     */
    private var page: Int = 0
    /**
     * Replaced after every successful load, so at most one instance is attached to the
     * RecyclerView.
     */
    private var scrollListener: PaginationScrollListener? = null
    private val systemPreferences: SystemPreferences by inject(SystemPreferences::class.java)
    private val privacyTermConsentManager: PrivacyTermConsentManager by inject(PrivacyTermConsentManager::class.java)
    private val analyticsManager: IAnalyticsManager by inject(IAnalyticsManager::class.java)
    private val analytics: Analytics by inject(Analytics::class.java)
    private val properties: ArrayList<Property> = ArrayList()
    /**
     * The host activity, set in onAttach; it stays null when the fragment is attached to a context
     * that is not an Activity.
     */
    private var listeners: MainListFragmentListeners? = null
    private var enableSearch: Boolean = false
    private val viewModel: MainListViewModel by inject(MainListViewModel::class.java)
    private val cacheRepository: CacheRepository by inject(CacheRepository::class.java)
    /**
     * True only when no saved state exists; it is passed to viewModel.isEmptyOrForced and cleared
     * after the first successful load.
     */
    private var isInitialLoad = false
    /**
     * Read by updateLoadingIcon; the state observer sets it to false for every state and back to
     * true only for the loading state.
     */
    private var loadingVisible = false

    /**
     * Inside an instant app a favorite tap only opens the install dialog; otherwise the view model
     * decides between saving, confirming removal or requiring login.
     */
    private val favoriteClickListener: FavoriteClickListener by lazy {
        object : FavoriteClickListener {
            override fun onClicked(view: View, property: Property) {
                if (InstantApps.isInstantApp(view.context)) {
                    showInstantAppDialog(view)
                } else
                    viewModel.onFavoriteClick(property)
            }
        }
    }

    override fun getLayout() = R.layout.list_layout

    /**
     * Falls back to a new empty list when the adapter was never created, so callers such as the
     * promotion header and onSaveInstanceState never get null.
     */
    override fun getPropertiesList(): ArrayList<Property> {
        return adapter?.propertyList ?: arrayListOf()
    }

    fun updateBookmark(property: Property) {
        adapter?.addOrRemoveBookmark(property)
    }

    /**
     * The page is reset before loadProperties, so the request asks for page 0 and
     * onListPropertiesLoaded clears the adapter again on the first result. The business id comes
     * from the filter stored in preferences, so the adapter reflects a filter change made before
     * this call.
     */
    override fun newSearch() {
        val filter: PropertyFilter = systemPreferences.loadCurrentFilter()
        adapter?.setBusinessId(filter.getBusinessId())
        adapter?.clear()
        adapter?.clearRecommendations()
        adapter?.notifyDataSetChanged()
        resetPage()
        adapter?.seHeaderVisibility(true)
        loadProperties(null)

        viewModel.loadRecommendations()

        updateLoadingIcon()

    }

    /**
     * A host activity that does not implement MainListFragmentListeners fails at attach time with
     * a ClassCastException naming the activity class.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            try {
                listeners = context as MainListFragmentListeners
            } catch (e: ClassCastException) {
                throw ClassCastException(context.javaClass.simpleName + " must implement MainListFragmentListeners")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the adapter is built, because its value is passed to the adapter constructor.
        enableSearch = true
        if (savedInstanceState == null || !savedInstanceState.containsKey("totalListingsCount")) {
            isInitialLoad = true
        }

        // The adapter exists only when an activity is present; without it every later adapter?.
        // call does nothing.
        activity?.let {
            adapter = PropertyListAdapter(
                it,
                "listScreen",
                true,
                enableSearch,
                favoriteClickListener
            )
        }


        adapter?.setNewSearch {
            listeners?.onFilterClicked("blankStateButton")
        }
        adapter?.setOnPromotionClickListener(object : PromotionHeaderViewHolder.PromotionHeaderListener {
            override fun onHeaderClicked() {
                // The listed properties are sent both through the navigation helper and as
                // an explicit extra.
                val intent = Navigation.navPromotion(propertiesList)
                intent.putParcelableArrayListExtra("PromotionPropertyListFragment.property_extra", propertiesList)
                startActivity(intent)
                analyticsManager.clickPromotionBanner()
            }

            override fun onCloseButtonClicked() {}
        })

        adapter?.seHeaderVisibility(true)
    }

    /**
     * Retry repeats the request with the deep link captured when the view was created; the
     * blank-state button and the whole blank-state view both open the filter with the same source
     * tag.
     */
    private fun setupButtons(deepLink: String?) {


        requireView().findViewById<Button>(R.id.buttonRetry).setOnClickListener {
            loadProperties(deepLink)
        }

        requireView().findViewById<Button>(R.id.textViewHelpCenter).setOnClickListener { v ->
            Util.showHelpCenterTab(context)
        }

        requireView().findViewById<Button>(R.id.btn_blankstate).setOnClickListener { v ->
            listeners?.onFilterClicked("blankStateButton")
        }
        requireView().findViewById<LinearLayout>(R.id.blank_state_view).setOnClickListener {
            listeners?.onFilterClicked("blankStateButton")
        }

    }

    fun toggleFavorite(property: Property) {
        viewModel.onFavoriteClick(property)
    }

    /**
     * Needs the fragment view; each call replays the in or out animation even when the icon is
     * already in that state.
     */
    private fun updateLoadingIcon() {
        if (activity != null) {
            val loadingIcon: ImageView = requireView().findViewById(R.id.loading_icon)
            if (this.loadingVisible) {
                loadingIcon.visibility = View.VISIBLE
                loadingIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_up_fade_in))
            } else {
                loadingIcon.visibility = View.GONE
                loadingIcon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_down_fade_out))
            }
        }
    }

    /**
     * Recommendations are added to the adapter and announced as one insertion at adapter position
     * 1; the showcase event then receives the IDs of the listings already shown and of the
     * recommendations.
     */
    private fun showRecommendations(recommenderType: String?, recommenderVersion: String?, recommendations: List<Property>) {
        adapter?.setRecommenderType(recommenderType)
        adapter?.setRecommenderVersion(recommenderVersion)
        adapter?.addRecommendationList(recommendations)
        adapter?.notifyItemInserted(1)
        analytics.sendShowcaseRenderedEvent(
            recommenderType,
            recommenderVersion,
            Screen.RESULT_PAGE.value,
            adapter?.propertyList?.map { it.propertyId },
            recommendations.map { it.propertyId },
            recommendations.size,
            1,
            recommendations.size,
            1
        )
    }

    /**
     * The login activity is started from the host activity, so its result with
     * Constants.REQUEST_OPEN_LOGIN is delivered to the activity rather than to this fragment.
     */
    private fun startLoginActivity(property: Property) {
        val intent = Intent("com.project.vivareal.LOGIN")
        intent.putExtra("extra_property", property)
        requireActivity().startActivityForResult(intent, Constants.REQUEST_OPEN_LOGIN)
    }

    interface MainListFragmentListeners {
        fun onFilterClicked(source: String)
    }

    /**
     * Called by the scroll listener with null, which loadProperties turns into a map-location
     * request for the current page.
     */
    fun loadNextPage(url: String?) {
        loadProperties(url)
    }

    /**
     * The adapter is marked loading and not ended before the request, so the scroll listener
     * cannot start a second load while this one is pending. Null or empty URL uses the map
     * location, a URL the view model recognizes as its own deep link uses the POI request with the
     * page, and any other URL goes to onDeepLink without a page.
     */
    private fun loadProperties(url: String?) {
        adapter?.setEnded(false)
        adapter?.setLoading(true)
        when {
            url == null || url.isEmpty() -> viewModel.requestPropertiesForMapLocation(page)
            viewModel.isVivarealDeepLink(url) -> viewModel.requestPropertiesForPois(page, url)
            else -> viewModel.onDeepLink(url)
        }
    }

    private fun resetPage()  {
        page = 0
    }

    /**
     * Network errors show their error code inside the generic search message, missing connectivity
     * has its own text, and any other throwable gets the unknown-error text.
     */
    private fun showSearchError(e: Throwable) {
        when (e) {
            is NetworkException -> requireView().findViewById<TextView>(R.id.textError).text = String.format(getString(R.string.search_error), "Código de erro: ${e.errorCode}")
            is NoInternetConnectionException -> requireView().findViewById<TextView>(R.id.textError).text = getString(R.string.no_internet)
            else -> requireView().findViewById<TextView>(R.id.textError).text = getString(R.string.unknown_search_error)
        }
    }

    /**
     * The observer is bound to the view lifecycle, so it stops with the view. Every state first
     * hides the loading icon, and only the loading state shows it again.
     */
    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            loadingVisible = false
            updateLoadingIcon()
            when (state) {
                is ResultPageState.RequestPropertiesLoading -> {
                    loadingVisible = true
                    updateLoadingIcon()
                }
                is ResultPageState.RequestPropertiesError -> {
                    // On error the list is hidden, the error panel shown and the adapter marked
                    // ended, so scrolling cannot trigger more pages until a retry.
                    showSearchError(state.error)
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.search_error).visibility = View.VISIBLE
                    adapter?.setEnded(true)
                    adapter?.notifyDataSetChanged()
                    adapter?.setLoading(false)
                    updateLoadingIcon()
                }
                is ResultPageState.RequestPropertiesEmpty -> {
                    // An empty result marks the list ended and shows the blank state; the
                    // RecyclerView itself is left visible.
                    adapter?.setEnded(true)
                    requireView().findViewById<LinearLayout>(R.id.blank_state_view).visibility = View.VISIBLE
                }
                is ResultPageState.RequestPropertiesSuccess -> onListPropertiesLoaded(state.propertyResult.propertyList, state.propertyResult.propertyMix, state.propertyResult.propertyCount)
                is ResultPageState.RequestRecommendationsSuccess -> showRecommendations(state.recommenderType, state.recommenderVersion, state.recommendationsList)
                is ResultPageState.Favorite -> updateFavoriteState(state.property, state.property.isSaved)
                is ResultPageState.RedirectToLogin -> {
                    // The view model decides whether the user sees an explanation dialog first or
                    // goes straight to login.
                    if (state.shouldShowDialog)
                        showLoginRequiredDialog(state.property)
                    else startLoginActivity(state.property)
                }
                is ResultPageState.ConfirmRemoveFavorite -> showConfirmRemoveFavoriteDialog(state.property, state.deletesFavoriteAction)
                is ResultPageState.InstantAppRedirect -> {
                    if (state.shouldShowInstallPrompt) {
                        // Request code 1001 identifies the install prompt result to the host
                        // activity.
                        InstantApps.showInstallPrompt(requireActivity(), 1001, "instant_app")
                    } else {
                        Navigation.navToStore(requireActivity())
                    }
                }
                is ResultPageState.ShowOneTimePrivacyTermsDialog -> {
                    activity?.let {
                        // The flag is saved before the dialog is shown, so it is recorded even if
                        // the user dismisses the dialog; the consent answer is forwarded to the
                        // view model.
                        systemPreferences.setHasShowUpdateUserConsentToPrivacyTermsDialog(true)
                        privacyTermConsentManager.showUserConsentDialog(it) { consent ->
                            viewModel.sendUserConsent(consent)
                        }
                    }
                }
                else -> Unit
            }
        })
    }

    /**
     * Confirming runs the supplied delete action for the property; cancelling redraws its row so
     * the favorite toggle shows the unchanged state. The tag lookup keeps a second dialog from
     * stacking on one already showing.
     */
    private fun showConfirmRemoveFavoriteDialog(property: Property, function: (property: Property) -> Unit) {
        val confirmRemoveDialog = CustomAlertDialog(
            messageStringId = R.string.label_delete_property_message,
            positiveButtonStringId = R.string.label_delete,
            negativeButtonStringId = R.string.label_cancel,
            positiveFunction = { function(property) },
            negativeFunction = { updateFavoriteState(property, property.isSaved) }
        )
        if (requireActivity().supportFragmentManager.findFragmentByTag("confirmRemoveFavoriteAlertDialog") == null) {
            confirmRemoveDialog.show(requireActivity().supportFragmentManager, "confirmRemoveFavoriteAlertDialog")
        }
    }

    /**
     * Accepting asks the view model for a redirect, telling it whether the tapped view belongs to
     * an Activity; the answer comes back as an InstantAppRedirect state.
     */
    private fun showInstantAppDialog(view: View) {
        if (requireActivity().supportFragmentManager.findFragmentByTag("instantAppInstall") == null) {
            val instantAppDialog = CustomAlertDialog(
                messageStringId = R.string.instant_app_install_message_favorite,
                positiveButtonStringId = R.string.install,
                negativeButtonStringId = R.string.not_yet,
                positiveFunction = {
                    val isActivity = view.context is Activity
                    viewModel.showInstantAppRedirect(isActivity)
                },
                negativeFunction = {},
            )
            instantAppDialog.show(requireActivity().supportFragmentManager, "instantAppInstall")
        }
    }

    /**
     * Accepting opens login for this property; declining redraws its row, as in the remove dialog.
     */
    private fun showLoginRequiredDialog(property: Property) {
        val dialog: CustomAlertDialog
        dialog = CustomAlertDialog(
            titleStringId = R.string.login_title,
            messageStringId = R.string.login_needed_body,
            positiveButtonStringId = R.string.yes_lets_go,
            negativeButtonStringId = R.string.not_yet,
            positiveFunction = { startLoginActivity(property) },
            negativeFunction = { updateFavoriteState(property, property.isSaved) }
        )
        if (requireActivity().supportFragmentManager.findFragmentByTag("loginNeededAlertDialog") == null) {
            dialog.show(requireActivity().supportFragmentManager, "loginNeededAlertDialog")
        }
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, and only between onResume and
     * onPause while this fragment is registered.
     */
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") event: RefreshPropertyListEvent) {
        newSearch()
    }

    /** The sort dialog saved a new order: the search runs again in that order. */
    fun onEventMainThread(@Suppress("UNUSED_PARAMETER") event: SortAppliedEvent) {
        // The view model applies the sort before newSearch, so the fresh page-0 request already
        // uses the new order.
        viewModel.applySort()
        newSearch()
    }

    /**
     * Toggles the bookmark in the adapter and then refreshes the matching row with its saved flag.
     */
    fun onPropertyRemoved(event: PropertyRemovedEvent) {
        val property = event.property
        updateBookmark(property)
        updateFavoriteState(event.property, true)
    }

    /**
     * The row is found with Property equality, so the list may hold a different instance than the
     * argument. When isSaved is true the argument's flag is copied onto the list's instance;
     * either way the list index is turned into an adapter position by getItemPosition and that row
     * is redrawn. A property not in the list changes nothing.
     */
    fun updateFavoriteState(property: Property, isSaved: Boolean) {
        val propertyList = adapter?.propertyList ?: emptyList()
        val propertyIndex = propertyList.indexOf(property)
        if (propertyIndex >= 0) {
            if (isSaved)
                propertyList[propertyIndex].isSaved = property.isSaved
            adapter?.let {
                it.getItemPosition(propertyIndex).also { position ->
                    it.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Same steps as onPropertyRemoved for a property that was just saved.
     */
    fun onPropertySaved(event: PropertySavedEvent) {
        val property = event.property
        updateBookmark(property)
        updateFavoriteState(event.property, true)
    }

    private fun onListPropertiesLoaded(propertyList: List<Property>?, mixList: List<Property>?, propertyCount: PropertyCount) {
        requireView().findViewById<LinearLayout>(R.id.blank_state_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.search_error).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        // A page-0 result replaces the list; later pages are appended.
        if (page == 0) {
            adapter?.clear()
        }
        page++

        propertyList?.let {
            // Counts, listings and the mix list are only applied when the listing list is
            // non-null, and listeners of NewPropertiesPage receive only the regular listings.
            adapter?.setListingCount(propertyCount.listingsCount)
            adapter?.setMixCount(propertyCount.mixCount)
            adapter?.addPropertyList(it)
            adapter?.addPropertyList(mixList)
            EventBus.getDefault().post(NewPropertiesPage(it))
        }


        // The list has ended when nothing came back or every listing is already shown
        if (propertyList.isNullOrEmpty() || propertyCount.totalCount == adapter?.propertyList?.size) {
            adapter?.setEnded(true)
        } else {
            adapter?.setEnded(false)
        }

        scrollListener?.let { requireView().findViewById<RecyclerView>(R.id.recycler_view).removeOnScrollListener(it) }
        scrollListener = PaginationScrollListener()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(scrollListener!!)

        // page has already been incremented, so after the first page the pagination reports page
        // 1.
        val pagination = Pagination(page, propertyCount.totalCount, Constants.RESULTS_PER_PAGE_LIST)
        adapter?.pagination = pagination
        // The ranking event is built from this page's listings and the new pagination and is sent
        // through the view model.
        val event = viewModel.buildRankingEvent(propertyList, pagination)

        viewModel.trackEvent(event)

        afterPropertiesLoaded()
        isInitialLoad = false
    }

    /**
     * The icon hides here because the observer set loadingVisible to false before dispatching the
     * success state; the consent check may then emit the one-time privacy terms state.
     */
    private fun afterPropertiesLoaded() {
        updateLoadingIcon()
        adapter?.setLoading(false)
        adapter?.notifyDataSetChanged()
        viewModel.checkUserConsentDialog()
    }

    override fun onResume() {
        super.onResume()
        // Every row is redrawn on return so bookmark states changed while paused are shown.
        adapter?.notifyDataSetChanged()

        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The listing list goes to the cache repository instead of the bundle; the bundle holds only
     * numbers, and the presence of "totalListingsCount" is the marker that onCreate and
     * onViewCreated check.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cacheRepository.propertyListCache = propertiesList
        outState.putInt("page", page)
        outState.putInt("totalListingsCount", adapter?.getTotalCount() ?: 0)
        outState.putInt("listingsCount", adapter?.getListingsCount() ?: 0)
        outState.putInt("mixCount", adapter?.getMixCount() ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            // The site prefix (any of the web hosts the deep links come from) is stripped so that
            // only the path part of the deep link reaches loadProperties.
            val deepLink: String? = arguments?.getString("extra_deep_url")?.replace(Regex("^https?://[^/]+/"), "")

            // Buttons and the observer are set up before any request, so the state produced by the
            // first load reaches the observer.
            setupButtons(deepLink)
            observeViewModel()

            layoutManager = LinearLayoutManager(activity)
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

            //APENAS CARREGAR QUANDO A LISTA ESTIVER VAZIA
            if (viewModel.isEmptyOrForced(isInitialLoad, deepLink)) {
                val loadingIcon: ImageView = requireView().findViewById(R.id.loading_icon)
                (loadingIcon.background as AnimationDrawable).start()
                updateLoadingIcon()
                loadProperties(deepLink)
                viewModel.loadRecommendations()
            }

            //RESTAURA O ESTADO DO FRAGMENT QUANDO HÁ O SAVED INSTANCE STATE
            if (savedInstanceState != null && savedInstanceState.containsKey("totalListingsCount")) {
                // One is subtracted because onListPropertiesLoaded increments it again: a saved
                // page of 3 becomes 2 here and is back to 3 after the replay. A saved page of 1
                // becomes 0, so the replay clears the adapter first.
                page = savedInstanceState.getInt("page", 0) - 1
                val result = cacheRepository.propertyListCache
                val listingsCount = savedInstanceState.getInt("totalListingsCount", 0)
                val itensListingCount = savedInstanceState.getInt("listingsCount", 0)
                val mixListingCount = savedInstanceState.getInt("mixCount", 0)

                // Only the listing and mix counts are restored into an otherwise zeroed count
                // object.
                val count = PropertyCount(0, 0, 0, 0, 0)
                count.listingsCount = itensListingCount
                count.mixCount = mixListingCount

                // The cached list is replayed through the same path as a network result, with an
                // empty mix list.
                onListPropertiesLoaded(result, ArrayList(), count)
            }
        }
    }

    override fun trackOpenFragmentEvent() {
        // Opening this tab is reported as a ranking tab click.
        analyticsManager.rankingTabClicked()
    }

    /**
     * Always returns false for back presses.
     */
    override fun onBackPressed() = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inner so it can read the fragment's adapter and layout manager directly.
     */
    inner class PaginationScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Number of items before the end at which the next page is requested.
         */
        private val threshold = 5

        /**
         * Only when the adapter is neither ended nor loading and has items: first visible 12, 4
         * visible and 20 total gives 12 + 4 + 5 = 21 > 20, so it loads; a first visible item of 10
         * gives 19 and does not.
         */
        private fun isReachingTheBottom(firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int): Boolean {
            return adapter?.hasEnded() == false &&
                    adapter?.isLoading() == false &&
                    totalItemCount > 0 &&
                    firstVisibleItem + visibleItemCount + threshold > totalItemCount
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only downward scrolls can trigger a load.
            if (dy > 0) {
                layoutManager?.let {
                    val visibleItemCount = it.childCount
                    val firstVisibleItemPosition: Int = it.findFirstVisibleItemPosition()
                    val totalItemCount = it.itemCount
                    if (isReachingTheBottom(firstVisibleItemPosition, visibleItemCount, totalItemCount)) {
                        loadNextPage(null)
                    }
                }
            }
        }
    }

}
