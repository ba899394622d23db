/*
 * Shows search results as markers on a Google map, with a swipeable pager of property cards kept
 * in step with the selected marker. onViewCreated binds the views, observes the view model state
 * and asks for the map. onMapReady then sets up MapManager, the pager and the camera, and replays
 * the current state. Each settled camera move runs searchAtCamera, then fetchPropertiesInBounds
 * and the view model's fetchListings; the observed state comes back through handleState, which
 * rebuilds the markers. The flags mapTouched and cameraUpdatesEnabled decide when a camera change
 * may start a search. Location fixes come from the fused provider through a GoogleApiClient, and
 * pendingLocationUpdates defers a request until the client connects.
 */
package com.project.vivareal.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.jalderex.core.domain.entity.LocationSuggestionType;
import com.project.vivareal.R;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.adapter.MapPropertyPagerAdapter;
import com.project.vivareal.adapter.MapWindowAdapter;
import com.project.vivareal.core.adapters.main.MainTabListener;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.common.SystemLog;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.Utils;
import com.project.vivareal.core.managers.MapManager;
import com.project.vivareal.core.ui.fragments.BaseMainFragment;
import com.project.vivareal.core.ui.views.TouchSupportMapFragment;
import com.project.vivareal.legacyAnalytics.AnalyticsManager;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.SearchLocation;
import com.project.vivareal.util.Animations;
import com.project.vivareal.viewmodel.listings.MainMapState;
import com.project.vivareal.viewmodel.listings.MainMapViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class MainMapFragment extends BaseMainFragment implements OnMapReadyCallback,
    GoogleApiClient.ConnectionCallbacks, GoogleMap.OnCameraChangeListener,
    GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener,
    LocationListener, TouchSupportMapFragment.MapTouchedListener,
    MainTabListener {
    /**
     * Zoom used when the chosen search location carries no positive zoom of its own.
     */
    public static int defaultZoom = 15;
    public List<SearchLocation> searchLocations;
    public SystemPreferences systemPreferences;
    public GoogleMap googleMap;
    public MapManager mapManager;
    public LatLngBounds visibleBounds;
    public Lazy<MainMapViewModel> viewModel = KoinJavaComponent.inject(MainMapViewModel.class);
    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    /**
     * Sent as the page argument of every fetchListings call made from this class.
     */
    public int pageNumber = 0;
    public Marker selectedMarker;
    public Property selectedProperty;
    public ViewPager.OnPageChangeListener pageChangeListener;

    public ViewPager propertyPager;
    public MapPropertyPagerAdapter pagerAdapter;
    public TextView propertyCounter;
    public View loadingIcon;

    public View listButton;

    /**
     * Cleared by selectMarker when it moves the pager itself, so the onPageSelected that follows
     * logs no swipe event; onPageSelected sets it back to true.
     */
    public boolean trackSwipes = true;
    /**
     * True from the start of a fetch until results are applied; onResume fetches again while it is
     * set, and onPropertiesLoadError leaves it set.
     */
    public boolean loadingProperties = false;
    /**
     * Cleared while the map is touched and by moveCameraToSearchCenter; onCameraChange calls
     * searchAtCamera before setting it again, so the camera change from a programmatic move is not
     * searched.
     */
    public boolean cameraUpdatesEnabled = true;

    /**
     * Zoom recorded at the last fetch, compared in searchAtCamera to skip repeat searches.
     */
    public float zoom;
    public LatLng cameraCenter;
    /**
     * Center of the first non-null search location, set by setSearchLocations.
     */
    public LatLng searchCenter;

    /**
     * Set by the my-location menu item; a granted permission result starts location updates only
     * while this is set.
     */
    public boolean awaitingLocationPermission = false;

    public LocationRequest locationRequest;
    public GoogleApiClient apiClient;
    /**
     * Only the menu item sets this, so the settings snackbar appears only after the user asked for
     * their location there.
     */
    public boolean locationDenied;
    public boolean mapTouched;
    /**
     * Set when permission exists but the client is not yet connected; onConnected consumes it.
     */
    private boolean pendingLocationUpdates = false;

    /**
     * Callbacks the host activity must implement; onAttach casts the context to this type.
     */
    public interface MainMapFragmentListeners {

        void onListClicked();

        void onShowPropertyInfoCard();

        void onHidePropertyInfoCard();
    }

    public MainMapFragmentListeners listeners;

    @Override
    public int getLayout() {
        return R.layout.main_map;
    }

    @Override
    public void trackOpenFragmentEvent() {

    }

    /**
     * Returns a new empty list on every call; the map's properties are held by MapManager instead.
     */
    @Override
    public ArrayList<Property> getPropertiesList() {
        return new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            try {
                listeners = (MainMapFragmentListeners) context;
            } catch (ClassCastException e) {
                // Rethrows with the host class name so a host that lacks the interface fails at
                // attach time.
                throw new ClassCastException(context.getClass().getSimpleName() + " must implement " +
                    "MainMapFragmentListeners");
            }

        }
    }

    @Override
    public boolean onBackPressed() {
        if (propertyPager != null && propertyPager.getVisibility() == View.VISIBLE) {
            setInfoCardVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locationRequest = new LocationRequest();
        // onLocationChanged removes updates after the first fix, so usually only one of these two
        // updates is delivered.
        locationRequest.setNumUpdates(2);
        createGoogleApiClient();

        systemPreferences = VivaApplication.getInstance().getSystemPreferences();
        // Restores the saved searches, which also sets searchCenter before the map is ready.
        setSearchLocations(systemPreferences.getLastSearchLocations());

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_map_fragment, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // My-location menu item
        if (item.getItemId() == R.id.menu_map_my_location) {
            // Both flags are set so a grant starts location updates and a refusal can show the
            // settings snackbar; passing true allows the rationale dialog.
            awaitingLocationPermission = true;
            locationDenied = true;
            requestUserLocation(true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stopping after the first fix makes the camera jump to the user once per request.
        removeLocationUpdates();
        moveCameraToLocation(location, 15);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setInfoWindowAdapter(new MapWindowAdapter(getActivity()));
        this.googleMap.setOnMarkerClickListener(this);
        // The built-in location button is off; the options menu item provides that action.
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setZoomControlsEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);

        mapManager = new MapManager(this.googleMap, getActivity());

        // Tapping empty map closes the card and restores the selected marker's normal icon.
        this.googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                setInfoCardVisibility(View.GONE);
                deselectMarker();
            }
        });

        // Needs mapManager, assigned just above; the flag it clears is set again two lines down so
        // a later camera change can search.
        moveCameraToSearchCenter();

        this.googleMap.setOnCameraChangeListener(this);
        cameraUpdatesEnabled = true;

        // The adapter reads MapManager's property/marker list, so pager positions equal the
        // indexes selectMarker and onPageSelected use.
        pagerAdapter = new MapPropertyPagerAdapter(mapManager.getProperties(), getChildFragmentManager());
        propertyPager.setAdapter(pagerAdapter);
        setupPagerListener();

        // false means no rationale dialog: without permission the system prompt is shown directly.
        requestUserLocation(false);
        // A map made again for this fragment (back from the list) shows the last results too.
        handleState(viewModel.getValue().getState().getValue());
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Starts updates that were granted while the client was still connecting.
        if (pendingLocationUpdates) {
            // Cleared first so a later reconnect does not request updates a second time.
            pendingLocationUpdates = false;
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest,
                MainMapFragment.this);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        cameraCenter = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // Runs before cameraUpdatesEnabled is set again, so a change that follows
        // moveCameraToSearchCenter is skipped once.
        searchAtCamera(cameraPosition.zoom);
        cameraUpdatesEnabled = true;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onMapTouched(boolean isTouched) {
        mapTouched = isTouched;

        if(mapTouched){
            Animations.hide(getActivity(), loadingIcon);
            cameraUpdatesEnabled = false;
        } else {
            cameraUpdatesEnabled = true;
            if (googleMap != null) {
                searchAtCamera(googleMap.getCameraPosition().zoom);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // fromUser false makes selectMarker move the pager to this marker's page; the true result
        // for any non-null marker consumes the click.
        return selectMarker(marker, true, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (loadingProperties) {
            // Resumes a fetch whose results had not arrived before the fragment left the screen.
            fetchPropertiesInBounds();
        }
    }

    @Override
    public void onPause() {
        // Store the visible map area in the first search location before saving it
        if (searchLocations != null && searchLocations.size() > 0 &&
            visibleBounds != null) {
            // Overwriting the first entry with the visible bounds and MAP type makes the next
            // onCreate restore this map area.
            SearchLocation location = searchLocations.get(0);
            location.setSouthwestLatitude(visibleBounds.southwest.latitude);
            location.setSouthwestLongitude(visibleBounds.southwest.longitude);
            location.setNortheastLatitude(visibleBounds.northeast.latitude);
            location.setNortheastLongitude(visibleBounds.northeast.longitude);
            location.setType(LocationSuggestionType.MAP.getValue());
        }

        systemPreferences.saveLastLocation(searchLocations);

        removeLocationUpdates();
        if (mapManager != null) {
            // Stops MapManager's own location display along with the fused updates.
            mapManager.stopUserLocation();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // 9 is the request code used by requestLocationPermission.
            case 9:
                // A grant not started from the menu item falls through to the second check; there
                // the snackbar is shown only if locationDenied is set.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && awaitingLocationPermission) {
                    requestUserLocation(false);
                } else if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showLocationSettingsSnackbar();
                }

                break;
        }
    }

    @Override
    public void onStart() {
        // The client is connected only between onStart and onStop. Location calls check
        // isConnected, so outside this window a removal does nothing and a request waits for
        // onConnected.
        if (apiClient != null) {
            apiClient.connect();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
        super.onStop();
    }

    @Override
    public void newSearch() {
        setSearchLocations(systemPreferences.getLastSearchLocations());
        moveCameraToSearchCenter();
        fetchPropertiesInBounds();
    }

    public void onMapPropertiesLoaded(List<Property> properties, int totalSize) {
        // Removes all markers and swaps in a new adapter over the emptied list before the new
        // markers go in.
        resetPropertyMarkers();

        for (Property property : properties) {
            // Properties that hide their address get no marker and so no pager page.
            if (property.isShowAddress()) {
                mapManager.addMarker(property);
            }
        }
        mapManager.removeMarkersOutsideMap();

        // The adapter shares MapManager's list, so this refreshes the pages to the new markers.
        pagerAdapter.notifyDataSetChanged();

        Animations.hide(getActivity(), loadingIcon);
        loadingProperties = false;
    }

    /**
     * Keeps the previous markers; only the spinner is stopped.
     */
    public void onPropertiesLoadError() {
        Animations.hide(getActivity(), loadingIcon);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the view lifecycle so the observer goes away with the view.
        viewModel.getValue().getState().observe(getViewLifecycleOwner(), this::handleState);
        // bind must run before getMapAsync, since onMapReady uses propertyPager.
        bind(view);
        // The child with id map must be a TouchSupportMapFragment, or this cast throws.
        TouchSupportMapFragment mapFragment = (TouchSupportMapFragment) getChildFragmentManager().findFragmentById(R
            .id.map);
        mapFragment.setOnTouchListener(this);
        mapFragment.getMapAsync(this);

        // The loading icon's background must be an AnimationDrawable; it keeps running, and
        // Animations only shows or hides the view.
        AnimationDrawable anim = (AnimationDrawable) loadingIcon.getBackground();
        anim.start();

        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listeners.onListClicked();
            }
        });
    }

    public final void moveCameraToLocation(Location location, int zoom) {
        // A zoom of zero or less becomes 15; a null location skips the camera move but still hides
        // the card.
        zoom = zoom > 0 ? zoom : 15;
        if (location != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(),
                location.getLongitude()), zoom);
            googleMap.animateCamera(update);
        }
        setInfoCardVisibility(View.GONE);
    }

    /**
     * Linear scan of MapManager's pairs matches the marker by equals. With fromUser false the
     * pager jumps to the matched index, e.g. 3, and trackSwipes is cleared; the onPageSelected
     * that follows calls back here with fromUser true, so the pager is not moved again. Returns
     * true for any non-null marker, even one with no matching property.
     */
    public final boolean selectMarker(Marker marker, boolean notifyListener, boolean fromUser) {
        if (marker != null) {
            Property property = null;
            for (int i = 0; i < mapManager.getProperties().size(); i++) {
                Pair<Property, Marker> propertyToMarker = mapManager.getProperties().get(i);
                if (propertyToMarker.second.equals(marker)) {
                    property = propertyToMarker.first;
                    if (!fromUser) {
                        trackSwipes = false;
                        propertyPager.setCurrentItem(i);
                    }
                }
            }
            if (property != null) {
                // Restores the previous marker's icon before selectedMarker is overwritten.
                deselectMarker();

                selectedProperty = property;
                selectedMarker = marker;

                try {
                    // Redraws the marker in its selected style; an IllegalArgumentException is
                    // logged and the old icon stays.
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(mapManager
                        .drawPropertyMarker(property, true)));
                } catch (IllegalArgumentException e) {
                    SystemLog.showLog(MainMapFragment.class.getName(), e.getMessage());
                }

                marker.showInfoWindow();

                // Opens the card only when hidden, so the slide-in animation does not replay.
                if (propertyPager.getVisibility() != View.VISIBLE) {
                    setInfoCardVisibility(View.VISIBLE);
                }
                if (notifyListener) {
                    // Only marker clicks report analytics here; page swipes are reported by the
                    // pager listener.
                    AnalyticsManager.getInstance().userClicksOnPropertyMap(selectedProperty);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public final synchronized void createGoogleApiClient() {
        // The client reports to this fragment; onStart connects it and onStop disconnects it.
        apiClient = new GoogleApiClient.Builder(getActivity()).addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API).build();
    }

    public final void searchAtCamera(float zoom) {
        // No search while the map is touched, while updates are disabled, or before the first
        // camera change.
        if (!mapTouched && cameraUpdatesEnabled && cameraCenter != null) {
            // Skips when neither center nor zoom changed; this.zoom is updated only by
            // fetchPropertiesInBounds.
            if (!cameraCenter.equals(searchCenter) || this.zoom != zoom) {
                SearchLocation searchLocation = new SearchLocation(cameraCenter.latitude, cameraCenter.longitude);
                // The radius is the distance from the camera center to the visible northeast
                // corner, or 2000 as a fallback.
                searchLocation.setRadius(computeSearchRadius(cameraCenter.latitude,
                    cameraCenter.longitude));
                searchLocation.setZoom(zoom);
                // Replaces all saved searches with this single map search; setSearchLocations then
                // moves searchCenter to the camera center.
                searchLocations = Collections.singletonList(searchLocation);
                setSearchLocations(searchLocations);
                fetchPropertiesInBounds();
            }
        }
    }

    public final void moveCameraToSearchCenter() {
        // Does nothing until onMapReady has set both the map and MapManager.
        if (mapManager != null && googleMap != null) {
            SearchLocation currentSearch = null;
            if (searchLocations != null && searchLocations.size() > 0) {
                for (SearchLocation search : searchLocations) {
                    if (search != null) {
                        currentSearch = search;
                        break;
                    }
                }
            }

            if (currentSearch != null) {
                // A stored positive zoom is applied directly; otherwise MapManager moves to
                // searchCenter at defaultZoom.
                if (currentSearch.getZoom() > 0) {
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(searchCenter,
                        currentSearch.getZoom());
                    googleMap.moveCamera(update);
                } else {
                    mapManager.moveCamera(searchCenter, defaultZoom);
                }
            } else if (searchCenter != null) {
                mapManager.moveCamera(searchCenter, defaultZoom);
            }

            // Disables searches so onCameraChange ignores the change this move causes.
            cameraUpdatesEnabled = false;
        }
    }

    public final void setSearchLocations(List<SearchLocation> searchLocations) {
        this.searchLocations = searchLocations;
        // With a null list or only null entries, searchCenter keeps its previous value.
        if (searchLocations != null) {
            for (SearchLocation search : searchLocations) {
                if (search != null) {
                    searchCenter = new LatLng(search.getLatitude(), search.getLongitude());
                    break;
                }
            }
        }
    }

    public final void setupPagerListener() {
        pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                Property property = mapManager.getProperties().get(position).first;
                Marker marker = mapManager.getProperties().get(position).second;
                selectMarker(marker, false, true);

                // Shows position + 1 and the page count, e.g. 1 and 12 for the first of twelve
                // pages.
                propertyCounter.setText(getString(R.string.property_x_of_y, position + 1,
                    pagerAdapter.getCount()));

                // Swipes are logged only when selectMarker did not move the pager itself.
                if (trackSwipes) {
                    AnalyticsManager.getInstance().swipesNextProperty(property);
                }

                trackSwipes = true;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        propertyPager.removeOnPageChangeListener(pageChangeListener);
        propertyPager.addOnPageChangeListener(pageChangeListener);
    }

    public final void showLocationSettingsSnackbar() {
        // Shown only after a refusal that followed the menu item.
        if (locationDenied) {
            final View anchor = getActivity().
                getWindow().
                getDecorView().
                findViewById(R.id.cl_map_fragment);

            Snackbar snackbar = Snackbar.make(getActivity().
                getWindow().
                getDecorView().
                findViewById(R.id.map),
                R.string.label_location_needed, Snackbar.LENGTH_LONG);

            // The action opens this app's system details screen, where location permission can be
            // granted.
            snackbar.setAction(R.string.label_allow, view -> {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + getContext().getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivityForResult(intent, 10);
            });

            snackbar.addCallback(new Snackbar.Callback() {

                @Override
                public void onDismissed(Snackbar transientBottomBar, int event) {
                    super.onDismissed(transientBottomBar, event);
                    // On dismiss the anchor returns to screen height minus the list button, the
                    // anchor's own height and 48dp; e.g. 1920 − 150 − 100 − 144 = 1526 if 48dp
                    // comes to 144px.
                    int anchorBottom = getResources().getDisplayMetrics().heightPixels -
                        listButton.getHeight() - anchor.getHeight() -
                        (int) Utils.dpToPx(getContext(), 48);

                    ViewCompat.animate(anchor).y(anchorBottom);
                }

                @Override
                public void onShown(Snackbar transientBottomBar) {
                    super.onShown(transientBottomBar);
                    // While shown, the anchor also rises by the snackbar's height, e.g. 1526 − 144
                    // = 1382 for a 144px snackbar.
                    int anchorBottom = getResources().getDisplayMetrics().heightPixels -
                        listButton.getHeight() - anchor.getHeight() -
                        (int) Utils.dpToPx(getContext(), 48) -
                        transientBottomBar.getView().getHeight();

                    ViewCompat.animate(anchor).y(anchorBottom);
                }
            });

            snackbar.show();
        }
    }

    public final void removeLocationUpdates() {
        // Does nothing while the client is disconnected.
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
        }
    }

    public final void requestUserLocation(boolean hasBeenRequestedVisually) {
        // Asks for permission only when neither fine nor coarse location is granted; the request
        // asks for fine only.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The rationale dialog appears only when the user asked through the menu and the
            // system says a rationale is due.
            if (hasBeenRequestedVisually &&
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                GUIUtils.showLocationPermissionDialog(getActivity(),
                    (dialogInterface, i) -> requestLocationPermission());
            } else {
                requestLocationPermission();
            }
        } else {
            // Requires googleMap, so it must not run before onMapReady.
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            // Permission granted: start location updates once the API client is connected
            if (apiClient != null && apiClient.isConnected()) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest,
                    MainMapFragment.this);
            } else {
                pendingLocationUpdates = true;
            }

            // Cleared only on this granted path, so a refused prompt leaves the menu request
            // pending.
            awaitingLocationPermission = false;
        }
    }

    public final void requestLocationPermission() {
        // The request code 9 must match the case in onRequestPermissionsResult.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 9);
    }

    public final void fetchPropertiesInBounds() {
        // Play spinner
        setInfoCardVisibility(View.GONE);
        Animations.show(getActivity(), loadingIcon);
        loadingProperties = true;

        // Fetch properties
        visibleBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        if (googleMap != null) {
            // Records the zoom that searchAtCamera compares against to skip a repeat search.
            zoom = googleMap.getCameraPosition().zoom;
        }
        viewModel.getValue().fetchListings(visibleBounds.northeast,
            visibleBounds.southwest, pageNumber);
    }

    public final void setInfoCardVisibility(int visibility) {
        // Returns when detached, since the animations and strings need the activity.
        if (getActivity() == null) {
            return;
        }

        // Animations and listener calls happen only on a real change, so a repeated call just sets
        // the same visibility.
        if (visibility == View.VISIBLE && propertyPager.getVisibility() != View.VISIBLE) {
            propertyPager.startAnimation(AnimationUtils
                .loadAnimation(getActivity(), R.anim.slide_up_fade_in));
            propertyCounter.setText(getString(R.string.property_x_of_y, propertyPager
                .getCurrentItem() + 1, pagerAdapter.getCount()));
            propertyCounter.startAnimation(AnimationUtils
                .loadAnimation(getActivity(), R.anim.slide_up_fade_in));

            listeners.onShowPropertyInfoCard();

        } else if (visibility != View.VISIBLE && propertyPager.getVisibility() == View.VISIBLE) {
            propertyPager.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim
                .slide_down_fade_out));
            propertyCounter.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim
                .slide_down_fade_out));

            listeners.onHidePropertyInfoCard();
        }

        propertyCounter.setVisibility(visibility);
        propertyPager.setVisibility(visibility);
    }

    public final int computeSearchRadius(double latitude, double longitude) {
        // Fallback radius when there is no search center, no map, or the northeast corner lies
        // within 0.001 degrees of the equator.
        int result = 2000;

        if (searchCenter != null) {
            Location center = new Location("center");
            center.setLatitude(latitude);
            center.setLongitude(longitude);
            Location topCorner;
            if (googleMap != null) {
                LatLngBounds bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                topCorner = new Location("topCorner");
                topCorner.setLatitude(bounds.northeast.latitude);
                topCorner.setLongitude(bounds.northeast.longitude);
                if (Math.abs(topCorner.getLatitude()) > 0.001) {
                    // distanceTo gives meters, truncated to int; e.g. a corner 1,500.7 m from the
                    // center gives 1500.
                    result = (int) center.distanceTo(topCorner);
                }
            }
        }

        return result;
    }

    public final void deselectMarker() {
        // Restores the unselected icon; selectedProperty stays set.
        if (selectedMarker != null && mapManager != null && selectedProperty != null) {
            try {
                selectedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(mapManager
                    .drawPropertyMarker(selectedProperty, false)));
            } catch (IllegalArgumentException e) {
                SystemLog.showLog(MainMapFragment.class.getName(), e.getMessage());
            }

            selectedMarker = null;
        }
    }

    public final void resetPropertyMarkers() {
        if (mapManager != null) {
            // Clears MapManager's markers and list; the new adapter below reads that same emptied
            // list.
            mapManager.removeAll();
        }

        if (pagerAdapter != null) {
            pagerAdapter = new MapPropertyPagerAdapter(mapManager.getProperties(),
                getChildFragmentManager());
            propertyPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * A null state, as before anything is posted, and any other state type are ignored.
     */
    public final void handleState(MainMapState state) {
        if (state instanceof MainMapState.OnPropertiesFetched) {
            onPropertiesFetched((MainMapState.OnPropertiesFetched) state);
        } else if (state instanceof MainMapState.OnError) {
            handleLoadError((MainMapState.OnError) state);
        }
    }

    public final void handleLoadError(MainMapState.OnError onError) {
        // Records the error, then stops the spinner; existing markers stay.
        errorHandler.getValue().recordException(onError.getError());
        onPropertiesLoadError();
    }

    public final void onPropertiesFetched(MainMapState.OnPropertiesFetched onPropertiesFetched) {
        onMapPropertiesLoaded(onPropertiesFetched.getProperties(), onPropertiesFetched.getTotalCount());
    }

    public final void bind(View view) {
        propertyPager = view.findViewById(R.id.property_pager);
        view.findViewById(R.id.main_map_content);
        listButton = view.findViewById(R.id.btn_list);
        view.findViewById(R.id.main_map_loading_card);
        propertyCounter = view.findViewById(R.id.property_counter);
        // The loading icon id comes from the propertyDetails module's resources.
        loadingIcon = view.findViewById(com.project.vivareal.propertyDetails.R.id.loading_icon);
    }
}
