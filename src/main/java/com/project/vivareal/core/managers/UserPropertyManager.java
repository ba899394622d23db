/*
 * Single shared instance that marks and unmarks favourites and queues the loads of saved and
 * contacted listings. Each change first updates the Property object and the FavoriteRepository on
 * the calling thread, then queues a background job for the server. JobManager and
 * FavoriteRepository are looked up from Koin on every call rather than held.
 */
package com.project.vivareal.core.managers;

import android.content.Context;

import com.path.android.jobqueue.JobManager;
import com.project.vivareal.core.common.events.PropertySavedEvent;
import com.project.vivareal.core.data.FavoriteRepository;
import com.project.vivareal.core.jobs.LoadContactedPropertiesJob;
import com.project.vivareal.core.jobs.LoadSavedPropertiesJob;
import com.project.vivareal.core.jobs.RemoveSavedPropertyJob;
import com.project.vivareal.core.jobs.SavePropertyJob;
import com.project.vivareal.pojos.Favorite;
import com.project.vivareal.pojos.Property;

import org.koin.java.KoinJavaComponent;

import java.util.Calendar;

import de.greenrobot.event.EventBus;

/**
 * The user's marks on listings: a favourite is kept at once in the local store and queued for the
 * server; the contacted list is loaded from the server after the favourites it marks.
 */
public class UserPropertyManager {

    /**
     * Built eagerly; the instance holds no fields of its own.
     */
    private static final UserPropertyManager INSTANCE = new UserPropertyManager();

    public static UserPropertyManager getInstance() {
        return INSTANCE;
    }

    private static JobManager jobManager() {
        return KoinJavaComponent.get(JobManager.class);
    }

    private static FavoriteRepository favorites() {
        return KoinJavaComponent.get(FavoriteRepository.class);
    }

    public void bookmarkProperty(Context context, Property property) {
        // The Property is changed in place, so every holder of the same object sees the saved flag
        // and the date in epoch milliseconds.
        property.setSaved(true);
        property.setSavedDate(System.currentTimeMillis());
        Favorite favorite = new Favorite(property);
        favorite.setCreatedAt(Calendar.getInstance());
        favorites().add(favorite);
        jobManager().addJobInBackground(new SavePropertyJob(property));
        // Posted after the local add and the queued job, so subscribers already find the favourite
        // in the repository while the server save may still be pending.
        EventBus.getDefault().post(new PropertySavedEvent(property));
    }

    public void unbookmarkProperty(Context context, Property property) {
        property.setSaved(false);
        favorites().remove(property);
        // The job gets a new Favorite wrapping the property, not the one created when it was
        // saved.
        jobManager().addJobInBackground(new RemoveSavedPropertyJob(new Favorite(property)));
    }

    public void loadPropertiesByContacted() {
        // The favourites job is queued before the contacted job.
        jobManager().addJobInBackground(new LoadSavedPropertiesJob());
        jobManager().addJobInBackground(new LoadContactedPropertiesJob());
    }
}
