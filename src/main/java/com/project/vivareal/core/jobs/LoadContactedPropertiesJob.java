/*
 * Downloads the user's contacted listings, stores them, marks which of them are also saved, and
 * posts the result on the EventBus. onRun is synchronous. It fetches the leads through a Retrofit
 * service, turns each one into a Property flagged as contacted, and replaces the
 * ContactedRepository contents. It then cross-checks them against the favorites already in
 * FavoriteRepository, so that repository must be loaded first for the saved flags to be set.
 */
package com.project.vivareal.core.jobs;

import android.text.TextUtils;

import com.path.android.jobqueue.Params;
import com.project.vivareal.core.common.events.ContactedPropertiesLoadedEvent;
import com.project.vivareal.core.data.ContactedRepository;
import com.project.vivareal.core.data.FavoriteRepository;
import com.project.vivareal.core.net.responses.UserLeadResponse;
import com.project.vivareal.core.net.services.UserInterestService;
import com.project.vivareal.pojos.Favorite;
import com.project.vivareal.pojos.Property;
import com.project.vivareal.pojos.UserLead;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;

import retrofit.RestAdapter;

public class LoadContactedPropertiesJob extends BaseJob {

    /**
     * Koin supplies these dependencies lazily; each is resolved the first time getValue is called
     * inside onRun.
     */
    public Lazy<FavoriteRepository> favoriteRepositoryLazy = KoinJavaComponent.inject(FavoriteRepository.class);
    public Lazy<RestAdapter> glueApiRestAdapterLazy = KoinJavaComponent.inject(RestAdapter.class, new StringQualifier("GLUE_API_REST_ADAPTER"));
    public Lazy<ContactedRepository> contactedRepositoryLazy = KoinJavaComponent.inject(ContactedRepository.class);

    public LoadContactedPropertiesJob() {
        super(createParams());
    }

    private static Params createParams() {
        Params params = new Params(1);
        // Not persisted: the queue would write the job out with Java serialization, which its
        // injected repositories and adapter do not support, and it would never run.
        params.requireNetwork();
        return params;
    }

    @Override
    public void onAdded() {
        //do nothing
    }

    @Override
    public void onRun() {
        UserInterestService service = glueApiRestAdapterLazy.getValue().create(UserInterestService.class);
        UserLeadResponse userLeadsList = service.list();

        // A null response or a null item list leaves the repository untouched and posts no event.
        if (userLeadsList != null && userLeadsList.getItems() != null) {
            List<UserLead> userLeads = userLeadsList.getItems();
            List<Property> properties = new ArrayList<>();
            for (UserLead userLead : userLeads) {
                Property listing = userLead.getListing();
                // Leads without a listing, or with an empty property id, are dropped. The contact
                // date is copied only when the lead has a creation time.
                if (listing != null && !TextUtils.isEmpty(listing.getPropertyId())) {
                    listing.setContacted(true);
                    if (userLead.getCreatedAt() != null) {
                        listing.setContactDate(userLead.getCreatedAt().getTimeInMillis());
                    }
                    listing.setLeadId(userLead.getTraceId());
                    properties.add(listing);
                }
            }

            ContactedRepository contactedRepository = contactedRepositoryLazy.getValue();
            contactedRepository.set(properties);

            // Each contacted property is compared by property id with every favorite. On a match,
            // the saved flag and the favorite's saved date are copied onto it. With 20 contacted
            // properties and 50 favorites, that is 1000 comparisons.
            List<Favorite> savedProperties = favoriteRepositoryLazy.getValue().getFavorites();
            List<Property> contactedProperties = contactedRepository.getContactedProperties();
            for (Property contactedProperty : contactedProperties) {
                for (Favorite savedProperty : savedProperties) {
                    if (TextUtils.equals(contactedProperty.getPropertyId(),
                            savedProperty.getListing().getPropertyId())) {
                        contactedProperty.setSaved(true);
                        contactedProperty.setSavedDate(savedProperty.getListing().getSavedDate());
                    }
                }
            }

            EventBus.getDefault().post(new ContactedPropertiesLoadedEvent(contactedProperties));
        }
    }

    @Override
    public void onCancel() {
        //do nothing
    }
}
