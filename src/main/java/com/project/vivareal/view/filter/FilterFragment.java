/*
 * Builds a property search filter and saves it. The screen is filled from the stored filter and
 * its saved locations, and the user can look up locations in a debounced search panel whose
 * results arrive as view-model states. When applied, the screen's values go into a new
 * PropertyFilter, which is saved both as FilterParams and in preferences before the activity
 * finishes with a result. The lifecycle fixes the call order: onCreate gets preferences and
 * observes state, onCreateView loads saved params and binds views, onViewCreated wires the
 * location lists, and onActivityCreated sets up the controls before applySavedFilter restores
 * values. Shared fields such as businessId, the room counts, the per-business price indices and
 * selectedLocations carry state between the listeners and the apply handler.
 */
package com.project.vivareal.view.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalderex.core.domain.entity.filters.FilterParams;
import com.jalderex.core.domain.entity.filters.FilterRule;
import com.jalderex.core.domain.interactor.filters.LoadFilterParamsInteractor;
import com.jalderex.core.domain.interactor.filters.SaveFilterParamsInteractor;
import com.jalderex.core.domain.interactor.suggestions.ClearLocationSuggestionsInteractor;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.Constants;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.common.RemoteConfigContract;
import com.project.vivareal.core.common.SystemLog;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.enums.BuildingStatus;
import com.project.vivareal.core.enums.Screen;
import com.project.vivareal.core.enums.UnityType;
import com.project.vivareal.core.net.callbacks.CancelableCallback;
import com.project.vivareal.core.net.responses.SearchLocationResult;
import com.project.vivareal.core.net.services.LocationService;
import com.project.vivareal.core.ui.activities.TrackableActionBarActivity;
import com.project.vivareal.core.ui.views.SearchLocationView;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.npv.extensions.FilterRuleExtensionsKt;
import com.project.vivareal.npv.filter.UnitTypeSelectorDialogFragment;
import com.project.vivareal.npv.filter.migration.FilterMigration;
import com.project.vivareal.pojos.CharacteristicsList;
import com.project.vivareal.pojos.PropertyFilter;
import com.project.vivareal.pojos.PropertyType;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.pojos.SearchLocationList;
import com.project.vivareal.view.dialog_check.SelectItemDialog;
import com.project.vivareal.viewmodel.filters.FilterState;
import com.project.vivareal.viewmodel.filters.FilterViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import org.koin.java.KoinJavaComponent;

import retrofit.RetrofitError;

/**
 * The fragment is its own TextWatcher, so each edit of the location box goes to onTextChanged,
 * which restarts the search timer.
 */
public class FilterFragment extends Fragment implements TextWatcher {

    /**
     * Read from the fragment arguments when present and passed to analytics on apply and on clear;
     * both stay null when no arguments are given.
     */
    public String screenSource;
    public String buttonSource;
    /**
     * The shared label arrays feed the min spinners in order; the max spinners get reversed
     * copies, so these arrays are never reordered.
     */
    public static final String[] areaValues = PropertyFilter.ARRAY_AREA;
    public static final String[] sellPriceValues = PropertyFilter.ARRAY_SELL_PRICES;
    public static final String[] rentPriceValues = PropertyFilter.ARRAY_RENT_PRICES;
    /**
     * The array currently shown in the price spinners, picked from businessId by
     * setupPriceSpinners; the apply handler treats a selection equal to its first entry as no
     * price bound.
     */
    public String[] priceValues;
    /**
     * Loaded once in onCreateView before bind, because bind and the type dialog read it; null when
     * the interactor returns nothing.
     */
    public FilterParams savedParams;
    /**
     * Holds "VENTA" or "RENTA" in the paths shown; it picks the price array and decides which pair
     * of remembered price indices a price selection updates.
     */
    public String businessId;
    public SystemPreferences systemPreferences;
    public View rootView;

    /**
     * Each count equals the position of the selected button in its row, 0 to 4, and is set by that
     * button's click listener.
     */
    public int bedroomsCount = 0;
    public int bathroomsCount = 0;
    public int garagesCount = 0;
    /**
     * Each list is rebuilt with five buttons by its setup method; applySavedFilter and
     * clearFilters index into them by count.
     */
    public ArrayList<Button> bedroomButtons = new ArrayList<>();
    public ArrayList<Button> bathroomButtons = new ArrayList<>();
    public ArrayList<Button> garageButtons = new ArrayList<>();
    /**
     * Reused for the activity result; each location change puts the current selectedLocations
     * under "search_location" before setResult.
     */
    public Intent resultIntent = new Intent();
    /**
     * Debounce timer for location search; a new one replaces the old on each text change, and
     * hideLocationSearch cancels it.
     */
    public CountDownTimer searchTimer;
    /**
     * Cancelled in onStop and before each debounced search whenever it is set.
     */
    public CancelableCallback<SearchLocationResult> searchCallback;
    /**
     * The last query that was long enough to search, passed along with shown and clicked
     * suggestions for tracking.
     */
    public String searchText;
    /**
     * True while the search panel covers the filter form; onBackPressed closes the panel instead
     * of leaving when it is set.
     */
    public boolean searching;

    public FilterFragment() {
        LocationService service = VivaApplication.getInstance().getGlueApiRestAdapter().create(LocationService.class);
    }

    /**
     * Locations the filter will search; the apply button refuses an empty list, and the list is
     * filled from preferences and then changed through addOrReplaceLocation and removeLocation.
     */
    public ArrayList<SearchLocation> selectedLocations = new ArrayList<>();

    public Spinner minPriceSpinner;
    public Spinner maxPriceSpinner;
    public Spinner minAreaSpinner;
    public Spinner maxAreaSpinner;
    public Spinner sortSpinner;
    public Spinner developmentTypeSpinner;
    public Spinner developmentStatusSpinner;
    public RadioGroup businessTypeGroup;
    public RadioGroup rentGroup;
    public Switch videosTourSwitch;

    public View characteristicsView;
    public View layoutContainer;
    public View buttonShadow;
    public View locationButton;
    public View locationButtonContainer;
    public View locationBar;
    public TextView typeText;
    public TextView emptyText;
    public Button applyButton;
    public RadioButton rentAndCondRadio;
    public RadioButton rentRadio;

    public SearchLocationView savedSearchView;
    public SearchLocationView recentSearchView;
    public SearchLocationView resultView;
    public ProgressBar suggestionProgress;
    public EditText locationEditText;
    public View whatWantContainer;
    public View locationLabel;

    /**
     * Koin lazy injections; each dependency is resolved on the first getValue() call and then
     * reused.
     */
    public Lazy<FilterViewModel> viewModel = KoinJavaComponent.inject(FilterViewModel.class);
    public Lazy<SaveFilterParamsInteractor> saveFilterInteractor = KoinJavaComponent.inject(SaveFilterParamsInteractor.class);
    public Lazy<LoadFilterParamsInteractor> loadFilterInteractor = KoinJavaComponent.inject(LoadFilterParamsInteractor.class);
    public Lazy<ClearLocationSuggestionsInteractor> clearLocationSuggestionsInteractor = KoinJavaComponent.inject(ClearLocationSuggestionsInteractor.class);
    public Lazy<RemoteConfigContract> remoteConfig = KoinJavaComponent.inject(RemoteConfigContract.class);


    /**
     * Runs after onCreateView, so all fields filled by bind exist here. The order matters:
     * businessId must be set before setupPriceSpinners, and the button rows must exist before
     * applySavedFilter clicks them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle args = this.getArguments();
        if (args != null) {
            screenSource = args.getString("screenSource");
            buttonSource = args.getString("buttonSource");
        }

        // Registered here for the first time; showLocationSearch removes and re-adds it so the
        // fragment is never registered twice.
        locationEditText.addTextChangedListener(this);

        // Returning false lets the EditText still handle the touch itself (focus, cursor), while
        // ACTION_DOWN also opens the search panel.
        locationEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showLocationSearch();
                AnalyticsManager.getInstance().userClicksOnSearchBar("filterScreen");
            }

            return false;
        });

        // The result comes back as an OnRecentSearchFounded state through the observer set up in
        // onCreate.
        viewModel.getValue().loadRecentSearches();

        emptyText.setText(Html.fromHtml(getString(R.string.no_search_results_found)));

        // The stored filter decides the first businessId, which setupPriceSpinners and
        // applySavedFilter compare against.
        PropertyFilter filter = VivaApplication.getInstance().getSystemPreferences().loadCurrentFilter();
        businessId = filter.getBusinessId();

        setupPriceSpinners();

        setupAreaSpinners();

        setupCharacteristics();

        // Needed later by applySavedFilter to match stored type ids and by shouldShowRoomsFields.
        propertyTypes = PropertyType.getAll();
        // The dialog starts from the current filterRules only when saved params existed. Its
        // chosen rules arrive through LiveData observed with the view lifecycle and go to
        // onFilterRulesSelected.
        typeText.setOnClickListener(v -> {
            UnitTypeSelectorDialogFragment dialog = new UnitTypeSelectorDialogFragment();
            if (savedParams != null) {
                dialog.setInitialRules(filterRules);
            }
            dialog.getSelectedRules().observe(getViewLifecycleOwner(), selectedRules -> {
                onFilterRulesSelected(selectedRules);
            });
            dialog.show(getParentFragmentManager(), "UnitTypeSelectorDialogFragment");
        });

        // Spinner positions 0 to 3 match the sort codes that the apply handler saves and that
        // applySavedFilter maps back to positions.
        String[] sortValues = new String[] {getString(R.string.no_sorting), getString(R.string.label_lowest_price), getString(R.string.label_highest_price), getString(R.string.label_recent)};
        ArrayAdapter<String> adapterSort = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, sortValues);

        adapterSort.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(adapterSort);

        // Position 0 of this spinner is treated as no development type by the apply handler.
        ArrayAdapter<UnityType> adapterDevelopment = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, UnityType.valuesForDevelopments());
        adapterDevelopment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        developmentTypeSpinner.setAdapter(adapterDevelopment);

        // Declared final so the apply lambda can read it when it maps the spinner position back to
        // a BuildingStatus.
        final ArrayAdapter<BuildingStatus> adapterDevelopmentStatus = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, BuildingStatus.values());
        adapterDevelopmentStatus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        developmentStatusSpinner.setAdapter(adapterDevelopmentStatus);

        // The switch starts checked when the stored filter's amenities contain "VR_SELECTION", and
        // on apply it adds or removes that amenity.
        final Switch selectionOnlySwitch = (Switch) rootView.findViewById(com.project.vivareal.propertyDetails.R.id.sw_selection_switch);
        boolean selectionOnly = filter.getAmenities().indexOf("VR_SELECTION") > -1;
        selectionOnlySwitch.setChecked(selectionOnly);

        // Shows the development or used-property sections for the chosen business. businessId
        // changes, and the price spinners are rebuilt, only when the business really changes, so
        // the remembered indices of the new business come back.
        businessTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            View developmentContainer = rootView.findViewById(com.project.vivareal.propertyDetails.R.id.filter_development_fields_container);
            View usedContainer = rootView.findViewById(com.project.vivareal.propertyDetails.R.id.filter_used_fields_container);
            View propertyTypeLabel = rootView.findViewById(com.project.vivareal.propertyDetails.R.id.tv_property_type_label);
            View roomsContainer = rootView.findViewById(com.project.vivareal.propertyDetails.R.id.filter_layout_bedrooms_bathrooms_garages_container);
            View selectionContainer = rootView.findViewById(com.project.vivareal.propertyDetails.R.id.cl_selection);

            // The "new" choice shows development fields, hides the rooms row and shows the
            // selection block only when the remote toggle is on.
            if (checkedId == com.project.vivareal.propertyDetails.R.id.radio_button_business_new) {
                developmentContainer.setVisibility(View.VISIBLE);
                usedContainer.setVisibility(View.GONE);
                propertyTypeLabel.setVisibility(View.GONE);
                if (isSelectionFilterEnabled()) {
                    selectionContainer.setVisibility(View.VISIBLE);
                } else {
                    selectionContainer.setVisibility(View.GONE);
                }
                roomsContainer.setVisibility(View.GONE);
            } else {
                // For sell and rent, whether the rooms row shows depends on the chosen property
                // types.
                developmentContainer.setVisibility(View.GONE);
                usedContainer.setVisibility(View.VISIBLE);
                propertyTypeLabel.setVisibility(View.VISIBLE);
                updateRoomsFieldsVisibility();
                selectionContainer.setVisibility(View.GONE);
            }

            // Sell and new both map to "VENTA", so moving between those two keeps the same price
            // spinners and selections.
            if (checkedId == com.project.vivareal.propertyDetails.R.id.radio_button_business_sell) {
                rentGroup.setVisibility(View.GONE);

                if (!"VENTA".equals(businessId)) {
                    businessId = "VENTA";
                    setupPriceSpinners();
                }

                rentGroup.setVisibility(View.GONE);
            } else if (checkedId == com.project.vivareal.propertyDetails.R.id.radio_button_business_new) {

                if (!"VENTA".equals(businessId)) {
                    businessId = "VENTA";
                    setupPriceSpinners();
                }

                rentGroup.setVisibility(View.GONE);
            } else if (checkedId == com.project.vivareal.propertyDetails.R.id.radio_button_business_rent) {
                // Only rent shows the rent group, where the user picks rent alone or rent plus
                // condo fees.
                if (!"RENTA".equals(businessId)) {
                    businessId = "RENTA";
                    setupPriceSpinners();
                }
                rentGroup.setVisibility(View.VISIBLE);
            }

        });

        // Picks the starting radio: a "RENTA" business wins over the development flag, and any
        // other business becomes new or sell by that flag.
        String unitBusiness = filter.getBusinessId();
        boolean isNewUnit = filter.isDevelopmentUnit();

        int initialId;
        if (unitBusiness.equals("RENTA"))
            initialId = com.project.vivareal.propertyDetails.R.id.radio_button_business_rent;
        else if (isNewUnit)
            initialId = com.project.vivareal.propertyDetails.R.id.radio_button_business_new;
        else
            initialId = com.project.vivareal.propertyDetails.R.id.radio_button_business_sell;

        // Placed after the listener is set, so a check that changes the selection runs the
        // visibility and price logic above.
        businessTypeGroup.check(initialId);

        // Builds a new PropertyFilter from the controls, saves it, and closes the screen with
        // RESULT_OK; nothing is saved while no location is chosen.
        applyButton.setOnClickListener(v -> {

            if (selectedLocations.size() == 0) {
                Toast.makeText(getContext(), R.string.choose_location, Toast.LENGTH_LONG).show();
            } else {
                PropertyFilter newFilter = new PropertyFilter();

                if (selectionOnlySwitch.isChecked()) {
                    newFilter.addAmenity("VR_SELECTION");
                } else {
                    newFilter.removeAmenity("VR_SELECTION");
                }

                // Areas
                if (!minAreaSpinner.getSelectedItem().toString().equals(areaValues[0])) {
                    // The unit suffix is stripped before parsing, so a label such as "120 m²"
                    // becomes 120; the first label means no bound and is skipped.
                    String minAreaValue = minAreaSpinner.getSelectedItem().toString().replace(" m²", "");
                    newFilter.setInitialArea(Integer.parseInt(minAreaValue));
                }
                if (!maxAreaSpinner.getSelectedItem().toString().equals(areaValues[0])) {
                    String maxAreaValue = maxAreaSpinner.getSelectedItem().toString().replace(" m²", "");
                    newFilter.setFinalArea(Integer.parseInt(maxAreaValue));
                }

                // Values
                if (!minPriceSpinner.getSelectedItem().toString().equals(priceValues[0])) {

                    // A price label is cut at the first comma, then "R$" and the dots are removed
                    // and the text trimmed; a label such as "R$ 1.500,00" gives "1500".
                    String text = minPriceSpinner.getSelectedItem().toString();

                    if (minPriceSpinner.getSelectedItem().toString().contains(",")) {
                        String[] min = minPriceSpinner.getSelectedItem()
                                .toString().split(",");
                        text = min[0];
                    }

                    text = text.replace("R$", "")
                            .replace(".", "");

                    text = text.trim();

                    newFilter.setInitialPrice(text);
                }
                // The label text is parsed the same way for the max spinner, so the reversed order
                // of its list does not affect the value.
                if (!maxPriceSpinner.getSelectedItem().toString().equals(priceValues[0])) {

                    String text = maxPriceSpinner.getSelectedItem().toString();
                    if (maxPriceSpinner.getSelectedItem().toString().contains(",")) {
                        String[] max = maxPriceSpinner.getSelectedItem()
                                .toString().split(",");
                        text = max[0];
                    }


                    text = text.replace("R$", "")
                            .replace(".", "");

                    text = text.trim();
                    newFilter.setFinalPrice(text);
                }

                // Business type
                newFilter.setBusinessId(businessId);


                // Rooms, bathrooms and garages
                newFilter.setBathrooms(bathroomsCount);
                // The button counts are copied as they are, and the commercial-rule check below
                // may then reset them to zero.
                newFilter.setRooms(bedroomsCount);
                newFilter.setGarages(garagesCount);

                // Unit Type
                if (filterRules != null) {
                    // Rules are set only when there are some; a commercial rule zeroes bedrooms,
                    // bathrooms and garages whatever buttons are selected.
                    if (filterRules.size() > 0) {
                        newFilter.setFilterRules(filterRules);
                    }

                    if (hasCommercialRule(filterRules)) {
                        newFilter.setBathrooms(0);
                        newFilter.setRooms(0);
                        newFilter.setGarages(0);
                    }
                }

                // Development Status
                if (developmentStatusSpinner.getSelectedItemPosition() != 0 && developmentStatusSpinner.getSelectedItemPosition() < adapterDevelopmentStatus.getCount()) {
                    // Position 0 means no status, and the bound check keeps getItem inside the
                    // adapter.
                    BuildingStatus development = adapterDevelopmentStatus.getItem(developmentStatusSpinner.getSelectedItemPosition());
                    newFilter.setProjectBuildingStatus(development.name());
                }

                // Development Type
                if (developmentTypeSpinner.getSelectedItemPosition() != 0 && developmentTypeSpinner.getSelectedItemPosition() < adapterDevelopment.getCount()) {
                    // Same rule as the status spinner: position 0 means no development type.
                    UnityType development = adapterDevelopment.getItem(developmentTypeSpinner.getSelectedItemPosition());
                    newFilter.setProjectUsage(development.name());
                }

                // The checked radio overrides the businessId set above and also sets the
                // development flag, so sell and new both become "VENTA" and differ only by that
                // flag.
                if (businessTypeGroup.getCheckedRadioButtonId() == com.project.vivareal.propertyDetails.R.id.radio_button_business_sell) {
                    newFilter.setDevelopmentUnit(false);
                    newFilter.setBusinessId("VENTA");
                } else if (businessTypeGroup.getCheckedRadioButtonId() == com.project.vivareal.propertyDetails.R.id.radio_button_business_rent) {
                    newFilter.setDevelopmentUnit(false);
                    newFilter.setBusinessId("RENTA");
                } else if (businessTypeGroup.getCheckedRadioButtonId() == com.project.vivareal.propertyDetails.R.id.radio_button_business_new) {
                    newFilter.setDevelopmentUnit(true);
                    newFilter.setBusinessId("VENTA");
                }

                // Sorting
                switch (sortSpinner.getSelectedItemPosition()) {
                    // The sort goes to preferences, not into the filter; toFilterParams reads
                    // getPropertySort just below, so this switch must run first. Positions 1 to 3
                    // save codes 1002, 1003 and 1008, and position 0 clears the sort.
                    case 1:
                        systemPreferences.savePropertySort(1002);
                        break;
                    case 2:
                        systemPreferences.savePropertySort(1003);
                        break;
                    case 3:
                        systemPreferences.savePropertySort(1008);
                        break;
                    case 0:
                        systemPreferences.clearPropertySort();
                        break;
                }

                if (locationEditText.getEditableText().toString().matches("\\d*")) {
                    // The box text becomes the account id only when it is all digits; "12345" is
                    // kept and "Rio" gives "". Empty text also matches \d* and is stored as
                    // itself.
                    newFilter.setAccountId(locationEditText.getEditableText().toString());
                } else {
                    newFilter.setAccountId("");
                }

                //Characteristics
                newFilter.setCharacteristicsModels(characteristicsList.getCharacteristics());

                //RentPrice
                newFilter.setUsingFullRentPrice(rentGroup.getCheckedRadioButtonId() == com.project.vivareal.propertyDetails.R.id.radio_rent_and_cond);

                //Videos
                newFilter.setHasVideosOrVirtualTour(videosTourSwitch.isChecked());

                // Always asks for page 1 with the standard page size, the sort just saved, and the
                // selected locations turned into addresses by FilterMigration.
                FilterParams filterParams = newFilter.toFilterParams(
                        1,
                        Constants.RESULTS_PER_PAGE_LIST,
                        "RESULT",
                        systemPreferences.getPropertySort(),
                        null,
                        null,
                        FilterMigration.INSTANCE.toAddresses(selectedLocations)
                );

                // The filter is stored twice, as FilterParams through the interactor and as a
                // PropertyFilter in preferences, and the chosen places replace the location
                // suggestion history that searches read. Only then is the result set and the
                // activity finished.
                saveFilterInteractor.getValue().execute(filterParams);
                VivaApplication.getInstance().getSystemPreferences().saveCurrentFilter(newFilter);
                systemPreferences.saveLastLocation(selectedLocations);
                clearLocationSuggestionsInteractor.getValue().execute();
                // After the suggestion history is cleared, each chosen location is saved again as
                // a suggestion, so the history then holds only this selection.
                for (SearchLocation location : selectedLocations) {
                    viewModel.getValue().saveSuggestedLocation(location);
                }
                // Analytics receives the new filter, the screen and button sources from the
                // arguments, the sort and the number of locations.
                AnalyticsManager.getInstance().userAppliesFilter(newFilter, screenSource, buttonSource, systemPreferences.getSortParams(), selectedLocations.size(), "filterScreen");
                VivaApplication.getInstance().getSystemPreferences().setFilterUsed();

                // The result is set before finish so the calling activity receives RESULT_OK with
                // resultIntent.
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            }
        });

        // Each setup clicks its button 0, resetting the counts to 0 just before applySavedFilter
        // restores the stored values.
        setupBedroomButtons();
        setupBathroomButtons();
        setupGarageButtons();

        // The location button opens the same search panel as touching the text box, but without
        // the analytics call.
        locationButton.setOnClickListener(v -> {
            showLocationSearch();
        });

        // Runs last because it reads and sets the adapters, buttons and lists created above.
        applySavedFilter();
    }

    /**
     * Locations in the saved list get a delete button. A delete removes the entry from the view
     * and, through removeLocation, from selectedLocations and the result intent.
     */
    public final void setupDeleteListener() {
        savedSearchView.setShowBtnDelete(true);
        savedSearchView.setOnItemDeleteListener(location -> {
            savedSearchView.removeLocation(location);
            removeLocation(location);
        });
    }

    /**
     * Returns true only when the search panel was open and has just been closed; otherwise it
     * returns false and does nothing.
     */
    public boolean onBackPressed() {
        if (searching) {
            hideLocationSearch();

            return true;
        }

        return false;
    }

    /**
     * Restores the filter form only when a search list is showing. The progress, empty text and
     * location bar are reset on every call, and the bar shows only while no location is chosen.
     */
    public final void hideLocationSearch() {
        if (resultView.getVisibility() != View.GONE || recentSearchView.getVisibility() != View.GONE) {
            locationEditText.clearFocus();
            resultView.setVisibility(View.GONE);
            recentSearchView.setVisibility(View.GONE);
            applyButton.setVisibility(View.VISIBLE);
            buttonShadow.setVisibility(View.VISIBLE);
            layoutContainer.setVisibility(View.VISIBLE);
            locationButtonContainer.setVisibility(View.VISIBLE);
            savedSearchView.setVisibility(View.VISIBLE);
            whatWantContainer.setVisibility(View.VISIBLE);
            locationLabel.setVisibility(View.VISIBLE);
            ((TrackableActionBarActivity) getActivity()).getSupportActionBar().show();
            // searching is cleared before the text is reset, and the timer is cancelled after it.
            // setText("") fires onTextChanged, which starts a new timer, so the cancel must come
            // last to stop that search.
            searching = false;
            locationEditText.setText("");
            if (searchTimer != null) {
                searchTimer.cancel();
            }
        }
        suggestionProgress.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        if (selectedLocations.isEmpty()) {
            locationBar.setVisibility(View.VISIBLE);
        } else {
            locationBar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the search panel only when the recent list is not already visible. The text watcher is
     * removed and then added, so it is registered exactly once, and the filter form and action bar
     * are hidden.
     */
    public final void showLocationSearch() {
        if (recentSearchView.getVisibility() != View.VISIBLE) {
            recentSearchView.setVisibility(View.VISIBLE);
            resultView.setVisibility(View.GONE);
            locationEditText.removeTextChangedListener(this);
            locationEditText.addTextChangedListener(this);
            applyButton.setVisibility(View.GONE);
            buttonShadow.setVisibility(View.GONE);
            layoutContainer.setVisibility(View.GONE);
            locationButtonContainer.setVisibility(View.GONE);
            savedSearchView.setVisibility(View.GONE);
            whatWantContainer.setVisibility(View.GONE);
            locationLabel.setVisibility(View.GONE);
            ((TrackableActionBarActivity) getActivity()).getSupportActionBar().hide();
            locationEditText.requestFocus();
            searching = true;
        }
        // The location bar is shown even when the panel was already open, because it holds the
        // text box.
        locationBar.setVisibility(View.VISIBLE);
    }

    /**
     * Every known property type, used to turn stored type ids into names and to decide whether the
     * rooms row is shown.
     */
    public List<PropertyType> propertyTypes;

    /**
     * Applies shouldShowRoomsFields to the bedrooms, bathrooms and garages container.
     */
    public final void updateRoomsFieldsVisibility() {
        View roomsContainer = rootView.findViewById(com.project.vivareal.propertyDetails.R.id.filter_layout_bedrooms_bathrooms_garages_container);
        if (!shouldShowRoomsFields()) {
            roomsContainer.setVisibility(View.GONE);
        } else {
            roomsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true at the first rule whose usage type is "COMMERCIAL", and false for an empty list
     * or when none match.
     */
    public final boolean hasCommercialRule(List<FilterRule> rules) {
        for (FilterRule rule : rules) {
            if (rule.getUsageType().equals("COMMERCIAL")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the remote "filter_selection_enabled" toggle each time, so a changed config value
     * shows up on the next business switch.
     */
    public final boolean isSelectionFilterEnabled() {
        return remoteConfig.getValue().getToggle("filter_selection_enabled");
    }

    /**
     * Sends each observed state to its handler; states of any other type are ignored.
     */
    public final void onFilterStateChanged(FilterState state) {

        if (state instanceof FilterState.OnLocationsFounded)
            onLocationsFounded((FilterState.OnLocationsFounded) state);
        else if (state instanceof FilterState.OnLocationsSearchError)
            onLocationsSearchError((FilterState.OnLocationsSearchError) state);
        else if (state instanceof FilterState.OnRecentSearchFounded)
            showRecentSearches(((FilterState.OnRecentSearchFounded) state).getLocations());
    }

    /**
     * Results are drawn first, then recorded as shown suggestions together with the query that
     * produced them.
     */
    public final void onLocationsFounded(FilterState.OnLocationsFounded state) {

        showSearchResults(state.getLocations());

        viewModel.getValue().trackSuggestionsShown(Screen.FILTER, searchText, state.getLocations());
    }

    public final void onLocationsSearchError(FilterState.OnLocationsSearchError state) {

        showSearchError(state.getThrowable());
    }

    /**
     * Clicks on recent entries go to onRecentLocationClicked, and the list is shown under the
     * recent-search title.
     */
    public final void showRecentSearches(List<SearchLocation> recentSearches) {
        recentSearchView.setOnItemClickListener(this::onRecentLocationClicked);
        String title = getString(R.string.label_recent_search);

        recentSearchView.addListHeader(title, recentSearches);
    }

    /**
     * The chosen rules replace filterRules for the apply handler. The label shows "show all" for
     * an empty list, and otherwise the joined rule names.
     */
    public final void onFilterRulesSelected(List<FilterRule> selectedRules) {

        filterRules = selectedRules;

        String text =
            selectedRules.isEmpty()
                ? getString(R.string.label_show_all)
                : FilterRuleExtensionsKt.joinRuleNames(selectedRules);

        typeText.setText(text);
    }

    /**
     * Looks up every view field from the inflated layout, so it must run before any setup method
     * uses them. The saved rule names then go into the type label, which is why savedParams is
     * loaded before bind.
     */
    public final void bind(View view) {
        minPriceSpinner = (Spinner) view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_spn_min_value);
        maxPriceSpinner = (Spinner) view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_spn_max_value);
        minAreaSpinner = (Spinner) view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_spn_min_area);
        maxAreaSpinner = (Spinner) view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_spn_max_area);
        businessTypeGroup = (RadioGroup) view.findViewById(com.project.vivareal.propertyDetails.R.id.radio_group_business_type);
        sortSpinner = (Spinner) view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_spn_sort);
        developmentTypeSpinner = (Spinner) view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_spn_development_type);
        developmentStatusSpinner = (Spinner) view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_spn_development_status);
        characteristicsView = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_spn_characteristics);
        rentGroup = view.findViewById(com.project.vivareal.propertyDetails.R.id.radio_group_rent);
        locationButtonContainer = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_location_button_container);
        locationButton = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_location_button);
        layoutContainer = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_layout_container);
        locationBar = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_layout_location_bar);
        whatWantContainer = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_what_want_container);
        locationLabel = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_location_label);
        emptyText = view.findViewById(com.project.vivareal.propertyDetails.R.id.empty_autocomplete);
        savedSearchView = view.findViewById(com.project.vivareal.propertyDetails.R.id.search_saved);
        recentSearchView = view.findViewById(com.project.vivareal.propertyDetails.R.id.search_recent);
        resultView = view.findViewById(com.project.vivareal.propertyDetails.R.id.search_result);
        suggestionProgress = view.findViewById(com.project.vivareal.propertyDetails.R.id.suggestion_progress);
        locationEditText = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_location_edittext);
        typeText = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_spn_type);
        applyButton = view.findViewById(com.project.vivareal.propertyDetails.R.id.filter_btn_apply);
        buttonShadow = view.findViewById(com.project.vivareal.propertyDetails.R.id.button_shadow);
        rentAndCondRadio = view.findViewById(com.project.vivareal.propertyDetails.R.id.radio_rent_and_cond);
        rentRadio = view.findViewById(com.project.vivareal.propertyDetails.R.id.radio_rent);
        videosTourSwitch = view.findViewById(com.project.vivareal.propertyDetails.R.id.switch_videos_tour);

        if (savedParams != null) {
            // The label is set from savedParams here; applySavedFilter may later overwrite it with
            // the names of the stored property types.
            typeText.setText(FilterRuleExtensionsKt.joinRuleNames(savedParams.getFilterRules()));
        }
    }

    /**
     * Null when nothing was saved; otherwise it holds the saved rules, the rules from the dialog,
     * or an empty list after clearFilters.
     */
    public List<FilterRule> filterRules;
    /**
     * Does nothing once the fragment is detached. Empty results show the no-results text;
     * otherwise the groups are sorted by score and each is added expanded with its own "show more"
     * label.
     */
    public void showSearchResults(List<SearchLocationList> locations) {
        if (!isAdded()) {
            return;
        }

        if (locations.size() == 0) {
            emptyText.setText(Html.fromHtml(getString(R.string.no_search_results_found)));
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        resultView.sortLocationsMaxScore(locations);

        suggestionProgress.setVisibility(View.GONE);

        for (SearchLocationList locationList : locations) {
            String title = locationList.getGroupName(getContext());
            String viewMoreText = locationList.getGroupNamePlural(getContext());

            // The link text is the show-more string plus the group's plural name, joined by one
            // space.
            String viewMore = getString(R.string.show_more) + " " + viewMoreText;

            resultView.addGroupsExpanded(title, locationList.getLocationList(), viewMore);
        }
    }

    /**
     * Does nothing unless the fragment is visible. It clears old results, then shows the
     * connectivity message for a Retrofit network error and a general search error for anything
     * else.
     */
    public void showSearchError(Throwable error) {
        if (!isVisible()) {
            return;
        }

        if (resultView != null) {
            resultView.clear();
        }
        suggestionProgress.setVisibility(View.GONE);

        int msg;
        if (error instanceof RetrofitError && ((RetrofitError) error).getKind() == RetrofitError.Kind.NETWORK) {
            msg = R.string.label_connectivity_out;
        } else {
            msg = R.string.generic_error_loading_search;
        }

        emptyText.setText(msg);
        emptyText.setVisibility(View.VISIBLE);

    }

    /**
     * Redraws the saved-locations view from selectedLocations after each add or replace.
     */
    public final void refreshSelectedLocations() {
        savedSearchView.setListItems(selectedLocations);
    }

    /**
     * Returns true when no type is chosen (null or empty ids) or when at least one chosen type has
     * rooms, bathrooms and garages. It returns false when the types are unknown or none of them
     * has rooms.
     */
    public final boolean shouldShowRoomsFields() {
        if (propertyTypeIds == null || propertyTypeIds.size() == 0) {
            return true;
        }

        if (propertyTypes != null) {
            for (PropertyType propertyType : propertyTypes) {
                if (propertyTypeIds.contains(propertyType.getPropertyTypeId()) && propertyType.isPropertyWithRoomsBathroomsGarages()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Created in setupCharacteristics, so it is null until onActivityCreated runs; apply and
     * applySavedFilter read and write it.
     */
    public CharacteristicsList characteristicsList;
    /**
     * Filled by applySavedFilter with the stored type ids that match a known type, and set to null
     * by clearFilters so every type counts as chosen.
     */
    public List<String> propertyTypeIds;
    /**
     * The per-business fields (types, development, prices, areas, counts, rent option) are
     * restored only when the stored business equals businessId. Sort, locations and the video
     * switch are always restored.
     */
    public final void applySavedFilter() {

        PropertyFilter filter = VivaApplication.getInstance().getSystemPreferences().loadCurrentFilter();

        if (filter.getBusinessId().equals(businessId)) {

            propertyTypeIds = new ArrayList<>();

            String filterTypeText;
            List<String> unitsIdList = filter.getUnityTypeIds();

            StringBuilder filteredTextBuilder = new StringBuilder();
            // Collects the ids of stored types that match a known type, in getAll order, and joins
            // their names with ", "; two matches named A and B give "A, B".
            for (PropertyType propertyType : propertyTypes) {
                if (propertyType.getPropertyTypeId() != null && unitsIdList.contains(propertyType.getPropertyTypeId())) {
                    if (filteredTextBuilder.length() > 0) {
                        filteredTextBuilder.append(", ");
                    }

                    propertyTypeIds.add(propertyType.getPropertyTypeId());
                    filteredTextBuilder.append(propertyType.getPropertyType());
                }
            }

            filterTypeText = filteredTextBuilder.toString();

            // The label is replaced only when at least one type matched, so otherwise it keeps the
            // rule names set by bind.
            if (filteredTextBuilder.length() > 0) {
                typeText.setText(filterTypeText);
            }

            characteristicsList.setCharacteristics(filter.getCharacteristicsModels(getContext()));

            // The position counter follows BuildingStatus.values(), the same array the status
            // adapter was built from, so the index found here is that status's spinner position.
            int positionBuildingStatus = 0;
            for (BuildingStatus development : BuildingStatus.values()) {

                if (development.name().equals(filter.getProjectBuildingStatus())) {
                    if (positionBuildingStatus < developmentStatusSpinner.getCount()) {
                        developmentStatusSpinner.setSelection(positionBuildingStatus);
                    }
                }
                positionBuildingStatus++;
            }

            if (developmentTypeSpinner != null && developmentTypeSpinner.getAdapter() != null) {
                SpinnerAdapter adapter = developmentTypeSpinner.getAdapter();
                int count = adapter.getCount();
                Object current;
                // Finds the spinner position of the UnityType whose name matches the stored
                // project usage; when nothing matches, the current selection is kept.
                for (int i = 0; i < count; i++) {
                    current = adapter.getItem(i);
                    if (current instanceof UnityType && ((UnityType) current).name().equals(filter.getProjectUsage())) {
                        developmentTypeSpinner.setSelection(i);
                    }
                }
            }

            // The position is also stored in the index field of the current business, so a later
            // setupPriceSpinners rebuild brings the same selection back.
            int selection = filter.getPricePosition(filter.getInitialPrice());
            minPriceSpinner.setSelection(selection);
            if (businessId.equals("RENTA"))
                rentMinPriceIndex = selection;
            else if (businessId.equals("VENTA"))
                sellMinPriceIndex = selection;

            // The max spinners list their values in reverse order
            selection = filter.getPricePosition(filter.getFinalPrice());
            // The stored position counts in the original order and is flipped for the reversed
            // list: with 10 items, position 3 becomes 10 − 3 − 1 = 6. Position 0 stays 0, the
            // first entry of the max list.
            if (selection != 0)
                selection = maxPriceSpinner.getCount() - selection - 1;
            maxPriceSpinner.setSelection(selection);
            if (businessId.equals("RENTA")) {
                rentMaxPriceIndex = selection;
            }else if (businessId.equals("VENTA")) {
                sellMaxPriceIndex = selection;
            }

            // Area positions are restored like prices, but no area index is remembered because
            // setupAreaSpinners keeps no per-business state.
            selection = filter.getAreaPosition(filter.getInitialArea());
            minAreaSpinner.setSelection(selection);

            selection = filter.getAreaPosition(filter.getFinalArea());
            if (selection != 0)
                selection = maxAreaSpinner.getCount() - selection - 1;
            maxAreaSpinner.setSelection(selection);

            // Counts are capped at 4, the last button; a stored 7 becomes 4 and negative values
            // become 0. The click then marks the button and sets garagesCount.
            selection = filter.getGarages();
            selection = Math.min(selection, 4);
            garagesCount = selection;
            if (selection < 0) {
                garagesCount = 0;
                garageButtons.get(garagesCount).performClick();
            } else if (selection < garageButtons.size()) {
                garageButtons.get(selection).performClick();
            } else {
                garagesCount = garageButtons.size() - 1;
                garageButtons.get(garagesCount).performClick();
            }

            // After the cap the value is at most 4, so with five buttons the middle branch handles
            // every count from 0 to 4.
            selection = filter.getRooms();
            selection = Math.min(selection, 4);
            bedroomsCount = selection;
            if (selection < 0) {
                bedroomsCount = 0;
                bedroomButtons.get(bedroomsCount).performClick();
            } else if (selection <= bedroomButtons.size()) {
                bedroomButtons.get(selection).performClick();
            } else {
                bedroomsCount = bedroomButtons.size();
                bedroomButtons.get(bedroomButtons.size() - 1).performClick();
            }

            // Same capping as bedrooms; the click listener overwrites bathroomsCount with the
            // clicked position.
            selection = filter.getBathrooms();
            selection = Math.min(selection, 4);
            bathroomsCount = selection;
            if (selection < 0) {
                bathroomsCount = 0;
                bathroomButtons.get(bathroomsCount).performClick();
            } else if (selection <= bathroomButtons.size()) {
                bathroomButtons.get(selection).performClick();
            } else {
                bathroomsCount = bathroomButtons.size() - 1;
                bathroomButtons.get(bathroomsCount).performClick();
            }

            // One of the two rent radios is always checked here, based on whether the stored
            // filter uses the full rent price.
            if (filter.isUsingFullRentPrice()) {
                rentAndCondRadio.setChecked(true);
            } else {
                rentRadio.setChecked(true);
            }
            rentGroup.setVisibility("RENTA".equals(filter.getBusinessId()) ? View.VISIBLE : View.GONE);
        }

        // Maps the saved sort code back to a spinner position; for any other code the spinner
        // stays at its current position.
        int sortType = systemPreferences.getPropertySort();
        switch (sortType) {
            case 1002:
                sortSpinner.setSelection(1);
                break;

            case 1003:
                sortSpinner.setSelection(2);
                break;

            case 1008:
                sortSpinner.setSelection(3);
                break;
        }

        // Saved locations are appended to selectedLocations. One without a location id is shown
        // under the map-location name, and the location bar is hidden once any is added.
        List<SearchLocation> lastSearchLocations = systemPreferences.getLastSearchLocations();
        selectedLocations.addAll(lastSearchLocations);

        for (SearchLocation location : lastSearchLocations) {
            if (location != null) {
                if (location.getLocationId() == null || location.getLocationId().isEmpty()) {
                    location.setName(getString(R.string.map_location));
                }
                savedSearchView.addLocation(location);
                locationBar.setVisibility(View.GONE);
            }
        }

        // Room visibility is checked last, after propertyTypeIds may have been filled above.
        setVideosChecked(filter.hasVideosOrVirtualTour());
        updateRoomsFieldsVisibility();
    }

    public final void setVideosChecked(boolean checked) {
        videosTourSwitch.setChecked(checked);
    }

    /**
     * Rebuilds both price spinners for the current business and selects that business's remembered
     * indices. For any other business id both indices are 0 and priceValues is left unchanged.
     */
    public void setupPriceSpinners() {
        final int selectedMinIndex;
        final int selectedMaxIndex;

        if (businessId.equals("RENTA")) {
            priceValues = rentPriceValues;
            selectedMinIndex = rentMinPriceIndex;
            selectedMaxIndex = rentMaxPriceIndex;
        } else if (businessId.equals("VENTA")) {
            priceValues = sellPriceValues;
            selectedMinIndex = sellMinPriceIndex;
            selectedMaxIndex = sellMaxPriceIndex;
        } else {
            selectedMinIndex = 0;
            selectedMaxIndex = 0;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, priceValues);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        minPriceSpinner.setAdapter(adapter);
        minPriceSpinner.setSelection(selectedMinIndex);
        minPriceSpinner.setOnItemSelectedListener(priceSelectedListener);


        // The array is cloned and copied into a new list before reversing, so the shared static
        // price array keeps its order.
        List<String> maxValues = new ArrayList<>(Arrays.asList(priceValues.clone()));
        Collections.reverse(maxValues);
        ArrayAdapter<String> adapterMax = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, maxValues);

        adapterMax.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maxPriceSpinner.setAdapter(adapterMax);
        maxPriceSpinner.setSelection(selectedMaxIndex);
        maxPriceSpinner.setOnItemSelectedListener(priceSelectedListener);
    }

    /**
     * Both area spinners share one listener, which keeps the range valid; areas use the same
     * labels for every business.
     */
    public final void setupAreaSpinners() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, areaValues);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        minAreaSpinner.setAdapter(adapter);
        minAreaSpinner.setOnItemSelectedListener(areaSelectedListener);

        // Arrays.asList is backed by the clone, so reversing it reorders only the clone and never
        // areaValues.
        List<String> areaList = Arrays.asList(areaValues.clone());
        Collections.reverse(areaList);

        ArrayAdapter<String> adapterMax = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, areaList);

        adapterMax.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        maxAreaSpinner.setAdapter(adapterMax);
        maxAreaSpinner.setOnItemSelectedListener(areaSelectedListener);
    }

    /**
     * The dialog starts from the current characteristics, and its callback replaces them with the
     * list the user confirms.
     */
    public final void setupCharacteristics() {
        characteristicsList = new CharacteristicsList(getContext());
        characteristicsView.setOnClickListener(v -> {
            SelectItemDialog dialog = SelectItemDialog.newInstance(getString(R.string.filter_characteristics_dialog_title), characteristicsList.getCharacteristics(), list -> characteristicsList.setCharacteristics(list));
            dialog.show(getFragmentManager(), "more characteristics dialog");
        });
    }

    /**
     * Builds five weighted buttons labelled "0+" to "4+", with rounded ends on the first and last.
     * A click makes that button the only selected one and sets bedroomsCount to its position, and
     * the final click selects "0+".
     */
    public final void setupBedroomButtons() {
        LinearLayout bedroomsContainer = (LinearLayout) rootView.findViewById(com.project.vivareal.propertyDetails.R.id.filter_layout_bedrooms_container);
        bedroomsContainer.removeAllViews();
        bedroomButtons.clear();

        for (int i = 0; i <= 4; i++) {
            final int pos = i;
            final Button button = new Button(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            button.setLayoutParams(params);
            button.setText(i + "+");
            button.setTextColor(getResources()
                    .getColor(R.color.material_text_primary_dark));
            button.setOnClickListener(v -> {
                bedroomsCount = pos;

                for (Button btn : bedroomButtons) {
                    btn.setSelected(false);
                    btn.setTextColor(getResources()
                            .getColor(R.color.material_text_primary_dark));
                }

                button.setSelected(true);
                button.setTextColor(getResources()
                        .getColor(R.color.material_text_primary_light));
            });

            if (pos == 0) {
                button.setBackgroundResource(R.drawable.left_rounded_box_selector);
            } else if (pos == 4) {
                button.setBackgroundResource(R.drawable.right_rounded_box_selector);
            } else {
                button.setBackgroundResource(R.drawable.box_selector);
            }

            bedroomButtons.add(button);
            bedroomsContainer.addView(button);
        }

        bedroomButtons.get(0).performClick();
    }

    /**
     * Same five-button row as bedrooms, but it sets bathroomsCount.
     */
    public final void setupBathroomButtons() {
        LinearLayout bathroomsContainer = (LinearLayout) rootView.findViewById(com.project.vivareal.propertyDetails.R.id.filter_layout_bathrooms_container);
        bathroomsContainer.removeAllViews();
        bathroomButtons.clear();

        for (int i = 0; i <= 4; i++) {
            final int pos = i;
            final Button button = new Button(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            button.setLayoutParams(params);
            button.setBackgroundResource(R.drawable.box_selector);
            button.setText(i + "+");
            button.setTextColor(getResources()
                    .getColor(R.color.material_text_primary_dark));
            button.setOnClickListener(v -> {
                bathroomsCount = pos;

                for (Button btn : bathroomButtons) {
                    btn.setSelected(false);
                    btn.setTextColor(getResources()
                            .getColor(R.color.material_text_primary_dark));
                }

                button.setSelected(true);
                button.setTextColor(getResources()
                        .getColor(R.color.material_text_primary_light));
            });

            if (pos == 0) {
                button.setBackgroundResource(R.drawable.left_rounded_box_selector);
            } else if (pos == 4) {
                button.setBackgroundResource(R.drawable.right_rounded_box_selector);
            } else {
                button.setBackgroundResource(R.drawable.box_selector);
            }

            bathroomButtons.add(button);
            bathroomsContainer.addView(button);
        }

        bathroomButtons.get(0).performClick();
    }

    /**
     * Same five-button row again, setting garagesCount; applySavedFilter and clearFilters click by
     * index to restore it.
     */
    public final void setupGarageButtons() {
        LinearLayout garagesContainer = (LinearLayout) rootView.findViewById(com.project.vivareal.propertyDetails.R.id.filter_layout_garages_container);
        garagesContainer.removeAllViews();
        garageButtons.clear();

        for (int i = 0; i <= 4; i++) {
            final int pos = i;
            final Button button = new Button(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f;
            button.setLayoutParams(params);
            button.setBackgroundResource(R.drawable.box_selector);
            button.setText(i + "+");
            button.setTextColor(getResources()
                    .getColor(R.color.material_text_primary_dark));
            button.setOnClickListener(v -> {
                garagesCount = pos;

                for (Button btn : garageButtons) {
                    btn.setSelected(false);
                    btn.setTextColor(getResources()
                            .getColor(R.color.material_text_primary_dark));
                }

                button.setSelected(true);
                button.setTextColor(getResources()
                        .getColor(R.color.material_text_primary_light));
            });

            if (pos == 0) {
                button.setBackgroundResource(R.drawable.left_rounded_box_selector);
            } else if (pos == 4) {
                button.setBackgroundResource(R.drawable.right_rounded_box_selector);
            } else {
                button.setBackgroundResource(R.drawable.box_selector);
            }

            garageButtons.add(button);
            garagesContainer.addView(button);
        }

        garageButtons.get(0).performClick();
    }

    /**
     * Adds or replaces the location and updates the hint. For a non-null location while attached,
     * it stores the list as the result, records the click, closes the panel and hides the
     * keyboard, but does not finish the activity.
     */
    public void onRecentLocationClicked(SearchLocation selected) {
        addOrReplaceLocation(selected);
        updateHintColor();
        if (getActivity() != null) {
            if (selected != null) {
                resultIntent.putExtra("search_location", selectedLocations);

                viewModel.getValue().trackLocationClick(Screen.RESULT_PAGE, searchText, selected);

                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                hideLocationSearch();

                InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                if (inputManager != null) {
                    inputManager.hideSoftInputFromWindow(locationEditText.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Any area selection first runs keepAreaRangeValid, which may move both spinners.
     */
    public AdapterView.OnItemSelectedListener areaSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
            keepAreaRangeValid();
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }
    };

    /**
     * After the range check, the chosen position is saved in the min or max index of the current
     * business, so switching business and back restores it.
     */
    public AdapterView.OnItemSelectedListener priceSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(final AdapterView<?> parent, final View view, final int pos, final long id) {
            keepPriceRangeValid();

            if (businessId.equals("RENTA")) {
                if (parent.equals(minPriceSpinner))
                    rentMinPriceIndex = pos;
                else
                    rentMaxPriceIndex = pos;
            } else if (businessId.equals("VENTA")){
                if (parent.equals(minPriceSpinner))
                    sellMinPriceIndex = pos;
                else
                    sellMaxPriceIndex = pos;
            }
        }

        @Override
        public void onNothingSelected(final AdapterView<?> parent) {
        }
    };

    // Swaps the selections when the chosen minimum exceeds the chosen maximum (max list is reversed)
    public final void keepAreaRangeValid() {
        // Runs only when neither spinner is at its first or last position. The max position is
        // turned back to an original index and compared: with 10 items, min at 6 and max at 5
        // (index 10 − 5 − 1 = 4), 6 > 4, so min becomes 4 and max becomes 10 − 6 − 1 = 3, which is
        // original index 6.
        if (minAreaSpinner.getSelectedItemPosition() != 0 && minAreaSpinner.getSelectedItemPosition() != minAreaSpinner.getAdapter().getCount() - 1
                && maxAreaSpinner.getSelectedItemPosition() != 0 && maxAreaSpinner.getSelectedItemPosition() != maxAreaSpinner.getAdapter().getCount() - 1
                && minAreaSpinner.getSelectedItemPosition() > maxAreaSpinner.getAdapter().getCount() - maxAreaSpinner.getSelectedItemPosition() - 1) {
            int min = maxAreaSpinner.getAdapter().getCount() - maxAreaSpinner.getSelectedItemPosition() - 1;
            int max = minAreaSpinner.getAdapter().getCount() - minAreaSpinner.getSelectedItemPosition() - 1;
            minAreaSpinner.setSelection(min);
            maxAreaSpinner.setSelection(max);
        }
    }

    // Swaps the selections when the chosen minimum exceeds the chosen maximum (max list is reversed)
    public final void keepPriceRangeValid() {
        // Same swap as keepAreaRangeValid, applied to the price spinners and whichever array is
        // current.
        if (minPriceSpinner.getSelectedItemPosition() != 0 && minPriceSpinner.getSelectedItemPosition() != minPriceSpinner.getAdapter().getCount() - 1
                && maxPriceSpinner.getSelectedItemPosition() != 0 && maxPriceSpinner.getSelectedItemPosition() != maxPriceSpinner.getAdapter().getCount() - 1
                && minPriceSpinner.getSelectedItemPosition() > maxPriceSpinner.getAdapter().getCount() - maxPriceSpinner.getSelectedItemPosition() - 1) {
            int min = maxPriceSpinner.getAdapter().getCount() - maxPriceSpinner.getSelectedItemPosition() - 1;
            int max = minPriceSpinner.getAdapter().getCount() - minPriceSpinner.getSelectedItemPosition() - 1;
            minPriceSpinner.setSelection(min);
            maxPriceSpinner.setSelection(max);
        }
    }

    /**
     * Preferences are fetched here because onActivityCreated and the apply handler use them. State
     * is observed with the fragment as lifecycle owner, so search and recent results reach
     * onFilterStateChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        systemPreferences = VivaApplication.getInstance().getSystemPreferences();

        viewModel.getValue().getState().observe(this, this::onFilterStateChanged);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_filter, menu);
    }

    /**
     * The result list and the saved-location delete action are wired once the views from
     * onCreateView exist.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupResultView();
        setupDeleteListener();
    }

    /**
     * Inflates without a parent, loads the saved params, and then binds, since bind reads
     * savedParams. The characteristics group is always hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.filter_layout, null);

        savedParams = loadFilterInteractor.getValue().execute();
        if (savedParams != null) {
            filterRules = savedParams.getFilterRules();
        }

        bind(rootView);

        rootView.findViewById(com.project.vivareal.propertyDetails.R.id.group_filter_characteristics).setVisibility(View.GONE);

        return rootView;
    }

    /**
     * The clean item resets the form, and the item is still passed to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.project.vivareal.propertyDetails.R.id.menu_filter_clean) {
            clearFilters();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks the picked location as the current search and saves it as both a recent search and a
     * suggestion. It records the click and search use, stores the list as the result and closes
     * the panel; it always returns false.
     */
    public boolean onResultLocationClicked(SearchLocation selected) {
        addOrReplaceLocation(selected);
        updateHintColor();

        resultIntent.putExtra("search_location", selectedLocations);

        selected.setIsCurrentSearch(true);

        viewModel.getValue().saveRecentSearch(selected);
        viewModel.getValue().saveSuggestedLocation(selected);

        viewModel.getValue().trackLocationClick(Screen.RESULT_PAGE, searchText, selected);

        VivaApplication.getInstance().getSystemPreferences().setSearchUsed();

        requireActivity().setResult(Activity.RESULT_OK, resultIntent);
        hideLocationSearch();

        InputMethodManager inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(locationEditText.getWindowToken(), 0);
        }

        return false;
    }

    /**
     * Resets every control to its first position or to no selection. Finally it checks sell, which
     * through the business listener switches businessId to "VENTA", then logs the clear and turns
     * off the video switch.
     */
    public final void clearFilters() {
        filterRules = CollectionsKt.emptyList();
        typeText.setText(getString(R.string.label_show_all));
        propertyTypeIds = null;
        updateRoomsFieldsVisibility();
        minPriceSpinner.setSelection(0);
        maxPriceSpinner.setSelection(0);
        minAreaSpinner.setSelection(0);
        maxAreaSpinner.setSelection(0);
        sortSpinner.setSelection(0);
        developmentTypeSpinner.setSelection(0);
        developmentStatusSpinner.setSelection(0);
        characteristicsList.clearSelections();

        garagesCount = 0;
        garageButtons.get(0).performClick();

        bedroomsCount = 0;
        bedroomButtons.get(0).performClick();

        bathroomsCount = 0;
        bathroomButtons.get(0).performClick();

        businessTypeGroup.check(com.project.vivareal.propertyDetails.R.id.radio_button_business_sell);
        AnalyticsManager.getInstance().userClicksClearInFilter(screenSource, buttonSource);
        setVideosChecked(false);
    }

    /**
     * Cancels any pending search callback so its response is not handled after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (searchCallback != null) {
            searchCallback.cancel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    /**
     * Price positions remembered for each business, as min-list and reversed max-list positions;
     * all start at 0.
     */
    public int rentMinPriceIndex;
    public int rentMaxPriceIndex;
    public int sellMinPriceIndex;
    public int sellMaxPriceIndex;

    /**
     * Each change cancels the pending timer and starts a new 300 ms one, so only a pause in typing
     * triggers a search. When it fires, the old results are cleared and the result list is shown,
     * but a search runs only for three or more characters.
     */
    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        if (searchTimer != null) {
            searchTimer.cancel();
        }

        searchTimer = new CountDownTimer(300, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {

                SystemLog.showLog(this.getClass().getSimpleName(),
                        "Searching -> " + s);

                if(resultView != null) {
                    resultView.clear();
                }

                if (resultView.getVisibility() != View.VISIBLE) {
                    resultView.setVisibility(View.VISIBLE);
                    recentSearchView.setVisibility(View.GONE);
                }

                if (searchCallback != null) {
                    searchCallback.cancel(); // Make sure last search was aborted
                }

                if (s.length() >= 3) {
                    suggestionProgress.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    searchText = s.toString();
                    viewModel.getValue().searchLocations(searchText);
                }
            }
        }.start();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * A location with the same id replaces the existing entry in place. Otherwise, entries whose
     * id is contained in the new id, and any map location, are removed before it is appended; with
     * an existing id "ab", a new id "abc" removes it. A null location adds nothing but still
     * refreshes the view.
     */
    public final void addOrReplaceLocation(SearchLocation location) {

        int index = indexOfLocation(location);

        if (index >= 0) {
            selectedLocations.set(index, location);
        } else if (location != null) {

            List<SearchLocation> toBeRemoved = new ArrayList<>();
            for (SearchLocation current : selectedLocations) {
                if (!TextUtils.isEmpty(location.getLocationId()) && current != null && !TextUtils.isEmpty(current.getLocationId())) {
                    if (location.getLocationId().contains(current.getLocationId())) {
                        toBeRemoved.add(current);
                    }
                }

                if (current != null && current.isMapLocation()) {
                    toBeRemoved.add(current);
                }
            }
            selectedLocations.removeAll(toBeRemoved);

            selectedLocations.add(location);
        }

        refreshSelectedLocations();
    }

    /**
     * Removes the location and updates the hint, closes the panel, and stores the shorter list as
     * the activity result.
     */
    public void removeLocation(SearchLocation location) {
        selectedLocations.remove(location);
        updateHintColor();
        hideLocationSearch();
        resultIntent.putExtra("search_location", selectedLocations);
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
    }

    /**
     * Returns the first index whose location id equals the given one, skipping entries with a null
     * id; it returns -1 for a null argument or when there is no match.
     */
    public final int indexOfLocation(SearchLocation other) {

        if (other != null) {
            for (int i = 0; i < selectedLocations.size(); i++) {
                SearchLocation current = selectedLocations.get(i);
                if (current != null && current.getLocationId() != null) {
                    if (current.getLocationId().equals(other.getLocationId())) {
                        return i;
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Result entries cannot be deleted. A click goes to onResultLocationClicked, and starting to
     * drag the list hides the soft keyboard.
     */
    public final void setupResultView() {
        resultView.setShowBtnDelete(false);
        resultView.setOnItemClickListener(this::onResultLocationClicked);
        resultView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    GUIUtils.hideSoftKeyboard(getActivity());
                }
            }
        });
    }

    /**
     * Uses one hint color while no location is chosen and another once any is chosen.
     */
    public final void updateHintColor() {
        if (selectedLocations.size() == 0) {
            locationEditText.setHintTextColor(0xffe57373);
        } else {
            locationEditText.setHintTextColor(0xff9e9e9e);
        }
    }

}
