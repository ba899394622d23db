/*
 * Shows one listing's details screen: onCreateView inflates the data-bound card and reads the
 * listing from the arguments, onViewCreated starts a PropertyDetailsTask, and onDetailsLoad swaps
 * in the loaded listing, binds a PropertyDetailsViewModel and fills in photos, video, development
 * units and the mortgage simulator. The view model reports user actions through the Actions
 * methods, which open dialogs or activities with the current listing. Lead results come back
 * through onActivityResult and mark the listing contacted in memory. The EventBus registration
 * follows onStart and onStop, and the task is destroyed with the view.
 */
package com.project.vivareal.propertyDetails;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalderex.videoplayer.VideoPlayer;
import com.project.vivareal.core.BR;
import com.project.vivareal.core.analytics.enums.ScreenOption;
import com.project.vivareal.core.common.FavoriteUtil;
import com.project.vivareal.core.common.GUIUtils;
import com.project.vivareal.core.common.RemoteConfigContract;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.common.Util;
import com.project.vivareal.core.common.events.ShareMessagePreparedEvent;
import com.project.vivareal.core.common.pdp.DevelopmentUnitPagerAdapter;
import com.project.vivareal.core.common.pdp.adapter.DevelopmentUnitGroupAdapterImpl;
import com.project.vivareal.core.databinding.PropertyDetailsLayoutCardBindingImpl;
import com.project.vivareal.core.tasks.PropertyDetailsTask;
import com.project.vivareal.core.ui.activities.LeadDispatcherActivity;
import com.project.vivareal.core.ui.activities.ReportActivity;
import com.project.vivareal.core.ui.fragments.GenericFragment;
import com.project.vivareal.core.ui.fragments.OneClickLeadDialogFragment;
import com.project.vivareal.core.ui.viewModels.PropertyDetailsViewModel;
import com.project.vivareal.pojos.Lead;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.propertyDetails.obj.VideoListenerKt;
import com.project.vivareal.propertyDetails.view.MortgageFragment;

import org.koin.java.KoinJavaComponent;

import de.greenrobot.event.EventBus;
import kotlin.Lazy;
import retrofit.RetrofitError;

/**
 * The details of one listing: it loads the listing from the server by its id and shows it through
 * the details layouts (photos, price, characteristics, description, units of a development,
 * publisher, mortgage simulator of a sale); from it the user calls, contacts the advertiser, books a visit,
 * saves, shares or reports the listing.
 */
public class PropertyDetailsFragment extends GenericFragment
        implements PropertyDetailsTask.LoadPropertyDetailsListener, PropertyDetailsViewModel.Actions {

    /** The host's spinner, shown until the listing is loaded. */
    public interface Progressable {
        /**
         * Called after the listing loads or fails to load, and only when the host activity
         * implements this interface.
         */
        void dismissProgress();
    }

    /**
     * Argument keys written by newInstance; onCreateView reads EXTRA_EMBEDDED, while the listing
     * itself goes under "extra_property".
     */
    public static final String EXTRA_FROM_DEEP_LINK = "PropertyDetailsFragment.fromDeepLink";
    public static final String EXTRA_EMBEDDED = "PropertyDetailsFragment.embedded";
    public static final String EXTRA_TRANSPORT = "transportDistanceInformation";
    /**
     * Request code for the lead form; onActivityResult treats it and
     * LeadDispatcherActivity.REQUEST_CODE alike, so it must differ from the other request codes
     * this fragment uses.
     */
    public static final int REQUEST_LEAD_FORM = 7001;

    /**
     * The argument listing until onDetailsLoad replaces it with the loaded one; the click handlers
     * read this field when clicked, so they always use whichever listing is current.
     */
    public Property mProperty;
    /**
     * Null until the listing loads; the photo pager listener and showDevelopmentUnits use it
     * without a check, and onActivityResult checks it for null.
     */
    public PropertyDetailsViewModel viewModel;
    public PropertyDetailsLayoutCardBindingImpl binding;
    public PropertyDetailsTask task;
    /**
     * Counts photo page selections and is read back through getNumberOfSwipes.
     */
    public int numberOfSwipes;
    /**
     * Koin resolves these lazily, on the first getValue call.
     */
    public Lazy<SystemPreferences> systemPreferences = KoinJavaComponent.inject(SystemPreferences.class);
    public Lazy<RemoteConfigContract> remoteConfig = KoinJavaComponent.inject(RemoteConfigContract.class);

    /**
     * Delegates with embedded set to false.
     */
    public static PropertyDetailsFragment newInstance(Property property, boolean fromDeepLink, String transportInfo) {
        return newInstance(property, fromDeepLink, false, false, transportInfo);
    }

    /** embedded: shown inside another screen (the similar listings game), which has its own buttons. */
    public static PropertyDetailsFragment newInstance(Property property, boolean fromDeepLink, boolean embedded,
                                                      boolean unused, String transportInfo) {
        PropertyDetailsFragment fragment = new PropertyDetailsFragment();
        Bundle arguments = new Bundle();
        // Stored under the same key that onCreateView reads back.
        arguments.putParcelable("extra_property", property);
        arguments.putBoolean(EXTRA_FROM_DEEP_LINK, fromDeepLink);
        arguments.putBoolean(EXTRA_EMBEDDED, embedded);
        arguments.putString(EXTRA_TRANSPORT, transportInfo);
        fragment.setArguments(arguments);
        return fragment;
    }

    public Property getProperty() {
        return mProperty;
    }

    public int getNumberOfSwipes() {
        return numberOfSwipes;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read on each view creation, so a view rebuilt after onDestroyView starts again from the
        // argument listing rather than the one loaded before.
        mProperty = requireArguments().getParcelable("extra_property");
        binding = DataBindingUtil.inflate(inflater, com.project.vivareal.core.R.layout.property_details_layout_card, container, false);
        View root = binding.getRoot();
        // The lambdas read mProperty at click time, so after loading they act on the server's
        // listing.
        root.findViewById(R.id.prop_details_contact_button).setOnClickListener(v -> contact());
        root.findViewById(R.id.prop_details_share_button).setOnClickListener(v -> GUIUtils.requestBranchPropertyShare(mProperty, requireContext(), "propertyDetailScreen"));
        // An embedded fragment hides linear_content.
        if (requireArguments().getBoolean(EXTRA_EMBEDDED)) {
            root.findViewById(R.id.linear_content).setVisibility(View.GONE);
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new task is made for each view and destroyed in onDestroyView; it answers through this
        // fragment's onDetailsLoad or onError.
        task = new PropertyDetailsTask();
        task.execute(mProperty, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; greenrobot EventBus rejects a second registration
        // of the same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Stops the task that onViewCreated started for this view.
        task.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDetailsLoad(Property property) {
        // A result that arrives after the view is gone is dropped, because the binding and views
        // below belong to that view.
        if (getView() == null) {
            return;
        }
        mProperty = property;
        // The loaded listing replaces the argument one before the view model is made, so every
        // later step and click handler sees the server's data.
        viewModel = new PropertyDetailsViewModel(requireContext(), property, property.getVideoUrl(), this);
        // BR here is the core module's class imported above, not this package's BR; its viewModel
        // id must match the layout's variable.
        binding.setVariable(BR.viewModel, viewModel);
        binding.executePendingBindings();
        // The inner stub has its own binding, present only once it is inflated, and it needs the
        // same view model set separately.
        ViewDataBinding stub = binding.innerContentBinding.mPropDetailsStub.getBinding();
        if (stub != null) {
            stub.setVariable(BR.viewModel, viewModel);
            stub.executePendingBindings();
        }
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.prop_details_text_address_title)).setText(property.getAddressAndNeighborhood());
        ((TextView) root.findViewById(R.id.prop_details_text_address_subtitle)).setText(property.getNeighborhoodAndCity());
        // showPhotos and showDevelopmentUnits rely on the view model made above, so they must run
        // after it.
        showPhotos(root.findViewById(R.id.prop_details_pager));
        showVideo(root);
        showDevelopmentUnits(root.findViewById(R.id.prop_details_development_units));
        showMortgage();
        View schedule = root.findViewById(R.id.schedulerView);
        // The scheduler view may be absent from the layout, so the click handler is attached only
        // when it is found.
        if (schedule != null) {
            schedule.setOnClickListener(v -> schedule());
        }
        // The host's spinner closes only after everything is bound.
        dismissProgress();
    }

    @Override
    public void onError(RetrofitError retrofitError) {
        // Nothing happens when the fragment is detached; otherwise a long toast says the listing
        // was not found and the spinner closes, leaving the card as it was inflated.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.label_property_not_found, Toast.LENGTH_LONG).show();
            dismissProgress();
        }
    }

    private void dismissProgress() {
        if (getActivity() instanceof Progressable) {
            ((Progressable) getActivity()).dismissProgress();
        }
    }

    private void showPhotos(ViewPager pager) {
        // The adapter captures the array as it is now, so later image changes do not reach the
        // pager.
        String[] images = mProperty.getImages();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, so view and object are the same
                // instance.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Each page is a new ImageView, loaded through the view model with
                // placeholder_deleted passed as its placeholder drawable.
                PropertyDetailsViewModel.loadImageView(image, images[position], image.getContext().getDrawable(com.project.vivareal.core.R.drawable.placeholder_deleted));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page ViewPager drops, so the container keeps only the pages the
                // pager holds.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every selection counts, including a return to a page already seen, and the view
                // model receives the new position.
                numberOfSwipes++;
                viewModel.setPhotoPosition(position);
            }
        });
    }

    private void showVideo(View root) {
        // Both play controls open the current video URL through VideoPlayer with the shared
        // listener.
        View.OnClickListener play = v -> VideoPlayer.INSTANCE.play(requireActivity(), mProperty.getVideoUrl(), VideoListenerKt.getVideoPlayerListener());
        root.findViewById(R.id.iv_play_youtube).setOnClickListener(play);
        root.findViewById(R.id.prop_details_video_button).setOnClickListener(play);
        // Only a null URL hides the video block; any other string keeps it visible.
        root.findViewById(R.id.view_youtube_video).setVisibility(mProperty.getVideoUrl() == null ? View.GONE : View.VISIBLE);
    }

    private void showDevelopmentUnits(ViewPager pager) {
        // Skips when the layout has no units pager or the view model hides the units; when shown,
        // the pager uses the unit types of the first unit group only.
        if (pager != null && viewModel.getDevelopmentUnitsVisibility() == View.VISIBLE) {
            pager.setAdapter(new DevelopmentUnitPagerAdapter(getChildFragmentManager(),
                    new DevelopmentUnitGroupAdapterImpl(mProperty.getDevelopmentUnitGroupList().get(0)).getUnitTypeResources(), false));
        }
    }

    /** The simulator of a sale, where the remote configuration gives its interest rate and down payment. */
    private void showMortgage() {
        // getDoublePriceValue(true) prefers the sale price: a VENTA_RENTA listing with sale 300000
        // and rent 1500 is not a rental and passes 300000, while one with sale 0 and rent 1500 is
        // a rental and gets no simulator.
        double price = mProperty.getDoublePriceValue(true);
        // Both configuration keys must be non-empty; if either is missing, mortgageFormView stays
        // empty.
        if (!mProperty.isRent() && price > 0 && configured("financing_interest_rate") && configured("mortgage_downPayment_percent")) {
            // The commit runs within this call and replaces any simulator already in
            // mortgageFormView.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.mortgageFormView, MortgageFragment.newInstance(mProperty.getPropertyId(), price))
                    // The details may arrive while the page slides out, already stopped.
                    .commitNowAllowingStateLoss();
        }
    }

    /** Read as the simulator reads it: the fetched configuration, else the remote configuration's defaults. */
    private boolean configured(String key) {
        // A null from the contract falls back to Firebase, which returns "" for a key with neither
        // a fetched nor a default value; an empty string from the contract does not fall back and
        // counts as not configured.
        String value = remoteConfig.getValue().getConfig(key);
        return !TextUtils.isEmpty(value != null ? value : FirebaseRemoteConfig.getInstance().getString(key));
    }

    private void schedule() {
        // The scheduling screen gets the listing and both source labels, and is started for a
        // result under SchedulingActivity.REQUEST_CODE_SCHEDULING.
        Intent intent = new Intent(getActivity(), SchedulingActivity.class);
        intent.putExtra("extra_property", mProperty);
        intent.putExtra("screenSource", "propertyDetailScreen");
        intent.putExtra("buttonSource", "schedulerView");
        startActivityForResult(intent, SchedulingActivity.REQUEST_CODE_SCHEDULING);
    }

    /** A valid saved lead goes in one click (after the one-click alert, the first time); else the form opens. */
    private void contact() {
        SystemPreferences preferences = systemPreferences.getValue();
        // The lead saved in the preferences decides which of the three paths runs.
        Lead lead = preferences.loadLead();
        if (!lead.isValid()) {
            // Without a valid lead the form opens, and its RESULT_OK marks the listing contacted
            // in onActivityResult.
            Intent intent = new Intent(getActivity(), LeadFormActivity.class);
            intent.putExtra("LeadDispatcherActivity.Property", mProperty);
            intent.putExtra("LeadFormActivity.PreviousScreen", ScreenOption.LISTING_DETAIL_PAGE);
            startActivityForResult(intent, REQUEST_LEAD_FORM);
        } else if (preferences.hasOneClickLeadScreenAlertSeen()) {
            // Once the user has seen the one-click alert, the lead goes straight out.
            sendLead(lead);
        } else {
            // The alert gets sendLead as its callback, so the lead goes only if the dialog calls
            // it back.
            OneClickLeadDialogFragment.newInstance(mProperty, this::sendLead).show(getChildFragmentManager(), "oneClickLeadAlert");
        }
    }

    private void sendLead(Lead lead) {
        // Overwrites the saved lead's type, listing type, reference, account number and message
        // with this listing's values before dispatching it.
        lead.setType("EMAIL");
        lead.setListingType(mProperty.getListingType());
        lead.setReference(mProperty.getPropertyId());
        lead.setAccountNumber(mProperty.getAccountLegacy());
        lead.setMessage(Util.getLeadMessage(requireContext(), mProperty));
        // Hands off to LeadDispatcherActivity with the listing's contact phone and the "email"
        // channel, from the host activity.
        LeadDispatcherActivity.launch(requireActivity(), lead, mProperty, 0, 0, ScreenOption.LISTING_DETAIL_PAGE,
                mProperty.getContactPhoneNumber(), "email", "", false);
    }

    /** A lead sent from here (by the form or in one click) makes the listing contacted. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the two lead request codes counts, and only after loading, since the
        // view model must exist to refresh the bindings.
        if (resultCode == android.app.Activity.RESULT_OK && viewModel != null
                && (requestCode == REQUEST_LEAD_FORM || requestCode == LeadDispatcherActivity.REQUEST_CODE)) {
            // The flag changes only in memory; notifyChange makes every bound view read the view
            // model again.
            mProperty.setContacted(true);
            viewModel.notifyChange();
        }
    }

    public void onBookmarkButtonClicked() {
        // Does nothing without a listing; FavoriteUtil gets a null third argument and the
        // details-screen source label.
        if (mProperty != null) {
            FavoriteUtil.saveFavorite(mProperty, requireContext(), null, "propertyDetailScreen");
        }
    }

    /**
     * greenrobot EventBus finds this method by its name and calls it on the main thread while the
     * fragment is registered; only a resumed fragment launches the share, so one that is started
     * but not resumed stays silent.
     */
    public void onEventMainThread(ShareMessagePreparedEvent event) {
        if (isResumed()) {
            GUIUtils.launchShareIntent(requireContext(), event, "propertyDetailScreen", "propertyDetailScreen");
        }
    }

    @Override
    public void onCall() {
        // Opens the phones dialog for the current listing in the child fragment manager under the
        // tag "phones".
        PhonesDialogFragment.newInstance(mProperty, "propertyDetailScreen").show(getChildFragmentManager(), "phones");
    }

    @Override
    public void onReportOffer() {
        // The report screen receives the current listing under "extra_property", the same key the
        // other screens use.
        Intent intent = new Intent(getActivity(), ReportActivity.class);
        intent.putExtra("extra_property", mProperty);
        startActivity(intent);
    }

    @Override
    public void onTerms() {
        Util.showTermsOfUseTab(requireContext());
    }

    @Override
    public void onMoreInfo() {
        // The more-info screen also receives the current listing as a Parcelable extra.
        Intent intent = new Intent(getActivity(), PropertyDetailsMoreInfoActivity.class);
        intent.putExtra("extra_property", mProperty);
        startActivity(intent);
    }

    @Override
    public void onPrivacy() {
        Util.showPrivacPolicyTab(requireContext());
    }
}
