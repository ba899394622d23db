/*
 * Shows the Discover tab: recommendation rows and a user section that switches between a logged-in
 * and an anonymous layout. The observer is registered before start(), and each state it receives
 * is sent to its handler. Found recommendations are drawn as one SimilarListingsView per
 * recommendation, and then a showcase-rendered event is sent for each. The view model is asked to
 * refresh user data on resume, after any activity result and on logout, while recommendations are
 * fetched on resume and by refresh().
 */
package com.project.vivareal.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.project.vivareal.R
import com.project.vivareal.VivaApplication
import com.project.vivareal.analytics.Analytics
import com.project.vivareal.core.adapters.main.MainTabListener
import com.project.vivareal.core.common.Constants
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.IAnalyticsManager
import com.project.vivareal.core.enums.Screen
import com.project.vivareal.core.ext.analytics.sendShowcaseRenderedEvent
import com.project.vivareal.core.ui.fragments.BaseFragment
import com.project.vivareal.core.ui.views.SimilarListingsView
import com.project.vivareal.legacyAnalytics.AnalyticsManager
import com.project.vivareal.login.LoginActivity
import com.project.vivareal.pojos.User
import com.project.vivareal.recommendations.domain.entity.DiscoverRecommendation
import com.project.vivareal.viewmodel.discover.DiscoverViewModel
import com.project.vivareal.viewmodel.discover.states.DiscoverViewState
import org.koin.java.KoinJavaComponent

class DiscoverFragment : BaseFragment(), MainTabListener {

    private val viewModel: DiscoverViewModel by KoinJavaComponent.inject(DiscoverViewModel::class.java)
    private val analyticsManager: IAnalyticsManager by lazy { AnalyticsManager.getInstance() }
    private val analytics: Analytics by KoinJavaComponent.inject(Analytics::class.java)
    /**
     * Read from the saved filter on first use and then kept for the life of this fragment
     * instance, so every later render uses that same business id.
     */
    private val filteredBusinessId: String by lazy {
        VivaApplication.getInstance().systemPreferences.loadCurrentFilter().businessId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so states stop arriving once the view is destroyed; the
        // handlers call requireView() and need a live view.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is DiscoverViewState.OnRecommendationsFounded -> onRecommendationsFounded(state)
                is DiscoverViewState.OnRecommendationsFetchError -> onRecommendationsFetchError(state)
                is DiscoverViewState.OnUserDataRefreshed -> onUserDataRefreshed(state)
            }
        })

        viewModel.start()
    }

    private fun onRecommendationsFetchError(state: DiscoverViewState.OnRecommendationsFetchError) {
        // The error is only recorded, and rows already on screen stay as they are.
        ErrorHandler.recordException(state.error)
    }

    private fun onRecommendationsFounded(state: DiscoverViewState.OnRecommendationsFounded) {
        showRecommendations(state.recommendations)
    }

    private fun showRecommendations(recommendations: List<DiscoverRecommendation>) {
        // Views are built before the events are sent, so an event follows a row that is already in
        // the container.
        renderRecommendations(recommendations)
        sendRenderedEvents(recommendations)
    }

    private fun onUserDataRefreshed(state: DiscoverViewState.OnUserDataRefreshed) {
        updateUserSection(state.user)
    }

    /**
     * Refreshes regardless of requestCode or resultCode, so coming back from login by any path
     * updates the user section.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.refreshUserData()
    }

    fun onLogoutClicked() {
        viewModel.refreshUserData()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshUserData()
        // Both run on every resume, so the screen reloads each time the tab comes back to the
        // foreground.
        viewModel.fetchRecommendations()
    }

    private fun sendRenderedEvents(recoList: List<DiscoverRecommendation>) {
        // Sends one event per recommendation with its property ids and count. For example, a row
        // of 4 properties sends 4 ids and passes 4 in both count slots.
        recoList.forEach {
            analytics.sendShowcaseRenderedEvent(
                it.recommender,
                it.version,
                Screen.DISCOVER.value,
                null,
                it.properties.map { property -> property.propertyId },
                it.properties.size,
                1,
                it.properties.size,
                1
            )
        }
    }

    private fun renderRecommendations(recoList: List<DiscoverRecommendation>) {
        // Cleared first because every resume fetches again. Two fetches of 3 recommendations leave
        // 3 rows, not 6.
        requireView().findViewById<LinearLayout>(R.id.container_recommendation).removeAllViews()

        recoList.forEach {
            val similarListingsView = SimilarListingsView(context)
            similarListingsView.setRecommenderType(it.recommender)
            similarListingsView.setRecommenderVersion(it.version)
            similarListingsView.setProperties(it.properties, filteredBusinessId, Screen.DISCOVER.value)
            similarListingsView.setTitle(it.description)
            similarListingsView.setElevation(0.0f)
            similarListingsView.setTitleColor(R.color.blue_azure)
            similarListingsView.setBackgroundColorForViews(R.color.grey_background)

            requireView().findViewById<LinearLayout>(R.id.container_recommendation)
                .addView(similarListingsView)
        }
    }

    /**
     * Fetches only recommendations; unlike onResume, it leaves user data alone.
     */
    fun refresh() {
        viewModel.fetchRecommendations()
    }


    private fun updateUserSection(user: User) {
        // The logged layout needs both a non-anonymous user and a logged state in the user
        // controller. If either check fails, the anonymous layout is shown.
        if (!user.isAnonymous &&
            VivaApplication.getInstance().userController.isUserLogged()
        ) {
            requireView().findViewById<View>(R.id.include_anonymous).visibility = View.GONE
            requireView().findViewById<View>(R.id.include_logged).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_user_name).text = user.name
        } else {
            requireView().findViewById<View>(R.id.include_anonymous).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.include_logged).visibility = View.GONE

            // Login is opened for a result, and its return comes through onActivityResult, which
            // triggers a user refresh.
            requireView().findViewById<Button>(R.id.btn_enter).setOnClickListener {
                val intent = Intent(activity, LoginActivity::class.java)
                intent.putExtra("request_code", 1)
                startActivityForResult(intent, Constants.REQUEST_OPEN_LOGIN)
            }
        }
    }

    override fun trackOpenFragmentEvent() {
        // Two separate legacy events go through the same AnalyticsManager singleton, one reached
        // directly and one through the lazy field.
        AnalyticsManager.getInstance().userOpenDiscoverList(VivaApplication.getInstance().userController.user)
        analyticsManager.discoverTabClicked()
    }

    /**
     * The layout must contain every id looked up above: container_recommendation,
     * include_anonymous, include_logged, tv_user_name and btn_enter.
     */
    override fun getLayout(): Int {
        return R.layout.fragment_discover
    }


}
