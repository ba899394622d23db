/*
 * Each edit of the query field starts a fresh suggestion request. Its flattened results replace
 * both the cached locations and the list rows in the same callback, so a row's position always
 * indexes the location it shows. Tapping a row calls choose, which writes the location and the
 * sale-or-rent choice into the stored filter, the filter parameters and the last location. It then
 * records the suggestion, marks onboarding finished and posts the done event. The disposables tie
 * each request to the view's life.
 */
package com.project.vivareal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioButton
import androidx.core.widget.doAfterTextChanged
import com.jalderex.core.domain.entity.filters.LocationSuggestionParams
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor
import com.jalderex.core.domain.interactor.suggestions.GetLocationSuggestionsInteractor
import com.jalderex.core.domain.interactor.suggestions.SaveSuggestedLocationInteractor
import com.project.vivareal.R
import com.project.vivareal.core.common.Constants
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.npv.mappers.LocationSuggestionMapper
import com.project.vivareal.core.ui.fragments.GenericFragment
import com.project.vivareal.npv.filter.migration.FilterMigration
import com.project.vivareal.pojos.SearchLocation
import com.project.vivareal.util.events.OnboardingDoneEvent
import de.greenrobot.event.EventBus
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

/**
 * Last onboarding step: sale or rent, and a location picked among the server's suggestions for the
 * text typed. The pick becomes the search's filter and location, and the onboarding is done.
 */
class OnboardingLocationFragment : GenericFragment() {

    private val getLocationSuggestions: GetLocationSuggestionsInteractor by inject()
    private val saveSuggestedLocation: SaveSuggestedLocationInteractor by inject()
    private val saveFilterParams: SaveFilterParamsInteractor by inject()
    private val systemPreferences: SystemPreferences by inject()
    private val disposables = CompositeDisposable()
    private var locations: List<SearchLocation> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_location, container, false)
        val list = view.findViewById<ListView>(R.id.onboarding_locations)
        view.findViewById<EditText>(R.id.onboarding_location_query).doAfterTextChanged { search(it.toString(), list) }
        // The rent radio is read at tap time, and unchecked means sale.
        list.setOnItemClickListener { _, _, position, _ ->
            choose(locations[position], view.findViewById<RadioButton>(R.id.onboarding_rent).isChecked)
        }
        return view
    }

    private fun search(query: String, list: ListView) {
        // Disposes the previous request, so a slower answer to an earlier query cannot overwrite
        // the rows for the newer one.
        disposables.clear()
        // Queries the street, neighborhood and city fields with size 6, then flattens the returned
        // groups into a single list of locations.
        getLocationSuggestions.execute(LocationSuggestionParams.Builder().withQuery(query).withFields("street,neighborhood,city").withSize(6).build())
                .map { groups -> groups.flatMap { LocationSuggestionMapper.toSearchLocationList(it).locationList } }
                .mainThreadSafe()
                .subscribe({ found ->
                    locations = found
                    // Rows read "name - subTitle", or just the name when subTitle is null. On
                    // error the old rows stay and the exception is only recorded.
                    list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1,
                            found.map { listOfNotNull(it.name, it.subTitle).joinToString(" - ") })
                }, ErrorHandler::recordException)
                .disposedBy(disposables)
    }

    private fun choose(location: SearchLocation, rent: Boolean) {
        val filter = systemPreferences.loadCurrentFilter()
        filter.businessId = if (rent) "RENTA" else "VENTA"
        val chosen = listOf(location)
        // Asks for page 1 of the result list with the stored sort, and with the chosen location as
        // the only address.
        saveFilterParams.execute(filter.toFilterParams(1, Constants.RESULTS_PER_PAGE_LIST, "RESULT", systemPreferences.propertySort,
                null, null, FilterMigration.toAddresses(chosen)))
        systemPreferences.saveCurrentFilter(filter)
        systemPreferences.saveLastLocation(chosen)
        saveSuggestedLocation.execute(LocationSuggestionMapper.toLocationSuggestionItem(location))
        systemPreferences.setFinishedOnboarding()
        // Posted last, after every preference above has been written.
        EventBus.getDefault().post(OnboardingDoneEvent(true))
    }

    override fun onDestroyView() {
        // clear rather than dispose keeps the container usable if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
