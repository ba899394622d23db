/*
 * Downloads the user's favorites, stores them in FavoriteRepository and posts them on the EventBus
 * as saved Property objects. onRun runs synchronously in the queue in this order: fetch, filter,
 * replace the repository contents, then read them back to build the event list.
 */
package com.project.vivareal.core.jobs;

import android.text.TextUtils;

import com.path.android.jobqueue.Params;
import com.project.vivareal.core.common.events.SavedPropertiesLoadedEvent;
import com.project.vivareal.core.data.FavoriteRepository;
import com.project.vivareal.core.net.services.FavoritesService;
import com.project.vivareal.pojos.Favorite;
import com.project.vivareal.pojos.Property;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.koin.core.qualifier.StringQualifier;
import org.koin.java.KoinJavaComponent;

import retrofit.RestAdapter;

public class LoadSavedPropertiesJob extends BaseJob {

    public Lazy<FavoriteRepository> favoriteRepositoryLazy = KoinJavaComponent.inject(FavoriteRepository.class);
    public Lazy<RestAdapter> glueApiRestAdapterLazy = KoinJavaComponent.inject(RestAdapter.class, new StringQualifier("GLUE_API_REST_ADAPTER"));

    public LoadSavedPropertiesJob() {
        super(createParams());
    }

    private static Params createParams() {
        Params params = new Params(1);
        params.requireNetwork();
        return params;
    }

    @Override
    public void onAdded() {
        //do nothing
    }

    @Override
    public void onRun() {
        FavoritesService favoritesService = glueApiRestAdapterLazy.getValue()
                .create(FavoritesService.class);
        FavoriteListResponse favoriteListResponse = favoritesService.list();

        List<Favorite> favoriteProperties = new ArrayList<>();
        // A null response or null item list counts as empty, so the repository is still cleared
        // and an empty event is posted. Favorites without a listing, or with an empty property id,
        // are skipped. For example, from three items where one has no listing and one has an empty
        // id, one is kept.
        for (Favorite favoriteProperty : favoriteListResponse != null && favoriteListResponse.items != null
                ? favoriteListResponse.items : new ArrayList<Favorite>()) {
            if (favoriteProperty.getListing() != null
                    && !TextUtils.isEmpty(favoriteProperty.getListing().getPropertyId())) {
                favoriteProperties.add(favoriteProperty);
            }
        }

        FavoriteRepository favoriteRepository = favoriteRepositoryLazy.getValue();
        favoriteRepository.set(favoriteProperties);

        List<Property> properties =  new ArrayList<>();
        // The list is read back from the repository after set. Each listing is flagged as saved
        // and, when the favorite has a creation time, gets that time as its saved date.
        for (Favorite favoriteProperty : favoriteRepository.getFavorites()) {
            if (favoriteProperty.getListing() != null) {
                Property property = favoriteProperty.getListing();

                property.setSaved(true);

                if (favoriteProperty.getCreatedAt() != null) {
                    property.setSavedDate(favoriteProperty.getCreatedAt().getTimeInMillis());
                }

                properties.add(property);
            }
        }

        EventBus.getDefault().post(new SavedPropertiesLoadedEvent(properties));
    }
    @Override
    public void onCancel() {
        //do nothing
    }

    /**
     * The shape returned by the favorites service list call; only items is read.
     */
    public static class FavoriteListResponse {

        public List<Favorite> items;

        public void setItems(List<Favorite> items) {
            this.items = items;
        }
    }
}
