/*
 * Checks the Koin graph the application builds. Every listed class name under com.project.vivareal
 * is loaded by reflection and resolved, as are Gson, JobManager, the HTTP logging interceptor and
 * four RestAdapter qualifiers. The application's glue adapter must be the very instance Koin
 * holds. Two more tests check that remote config returns fetched defaults and fallbacks, and that
 * the cuid is made once and then kept.
 */
package com.project.vivareal.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalderex.core.ServerTest;
import com.project.vivareal.VivaApplication;
import com.project.vivareal.core.common.CuidSharedPreferences;
import com.project.vivareal.core.common.CuidVendingMachine;
import com.project.vivareal.core.common.RemoteConfigContract;

import org.junit.Test;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import java.util.Collections;

import retrofit.RestAdapter;

public class ApplicationModuleTest extends ServerTest {

    @Test
    public void everyEntryOfTheApplicationModuleResolves() throws Exception {
        // Names are relative to the com.project.vivareal prefix added below. A mistyped name makes
        // Class.forName throw and fails the test.
        for (String name : new String[]{"core.common.StringHelper", "core.common.parser.JSONParser", "core.common.UriHandler",
                "core.common.SystemPreferences", "core.data.FavoriteRepository", "core.data.CacheRepository", "core.data.PoiRepository",
                "recommendations.data.datasource.DiscoverCloudDataSource", "chat.domain.repository.ChatRepository",
                "chat.domain.ChatInteractor", "chat.data.ChatDataSource", "recommendations.domain.repository.DiscoverRepository",
                "recommendations.domain.DiscoverInteractor", "core.data.MessageBadgeRepository",
                "database.localStore.impl.SearchLocationLocalStore", "database.dataSource.LastLocationDataSource",
                "core.data.LastLocationRepository", "core.data.ContactedRepository", "core.data.FeedbackRepository",
                "manager.LeadFeedbackManager", "core.common.CuidSharedPreferences", "core.controllers.UserController",
                "core.common.CuidVendingMachine", "core.common.RemoteConfigContract", "pojos.User",
                "core.net.request.RequestProperties", "core.data.RecentSearchLocationRepository", "core.managers.LeadValidator",
                "core.common.ErrorHandler", "npv.filter.migration.SearchLocationMigration"}) {
            // The class name is the assertion message, so a failure names the entry that did not
            // resolve.
            assertNotNull(name, KoinJavaComponent.get(Class.forName("com.project.vivareal." + name)));
        }
        for (Class<?> type : new Class<?>[]{com.google.gson.Gson.class, com.path.android.jobqueue.JobManager.class,
                okhttp3.logging.HttpLoggingInterceptor.class}) {
            assertNotNull(KoinJavaComponent.get(type));
        }
        for (String adapter : new String[]{"GLUE_API_REST_ADAPTER", "aldo_rest_adapter", "USER_INTERST_REST_ADAPTER", "DEFAULT_REST_ADAPTER"}) {
            // Each RestAdapter is resolved by its string qualifier, so a misspelt qualifier fails
            // here.
            assertNotNull(KoinJavaComponent.get(RestAdapter.class, QualifierKt.named(adapter)));
        }
        // Compared with ==, so the application and Koin must share one adapter, not hold two equal
        // ones.
        assertTrue(VivaApplication.getInstance().getGlueApiRestAdapter() == KoinJavaComponent.get(RestAdapter.class, QualifierKt.named("GLUE_API_REST_ADAPTER")));
    }

    @Test
    public void remoteConfigHandsOnWhatWasFetched() {
        // The default is set before the fetch, so the toggle below reads true even if the fetch
        // brings nothing new.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("lead_userConsent_active", "true"));
        RemoteConfigContract remoteConfig = get(RemoteConfigContract.class);
        io.reactivex.observers.TestObserver<Void> fetched = remoteConfig.fetch().test();
        // Idles the main looper so the fetch's completion runs before the observer is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        fetched.assertComplete();

        assertTrue(remoteConfig.getToggle("lead_userConsent_active"));
        // A key with no value returns the given default, here 7.
        assertEquals(7L, remoteConfig.getConfigAsLongOrDefault("missing_key", 7L));
    }

    @Test
    public void theCuidIsMadeOnceAndKept() {
        // The first call creates a cuid, which must start with "c" and be longer than 20
        // characters.
        String cuid = get(CuidVendingMachine.class).getCurrentCuid();

        assertTrue(cuid.startsWith("c") && cuid.length() > 20);
        // The same value is stored in CuidSharedPreferences and returned again by a later call.
        // Generating a new one gives a different value.
        assertEquals(cuid, get(CuidSharedPreferences.class).getCurrentCuid());
        assertEquals(cuid, get(CuidVendingMachine.class).getCurrentCuid());
        assertNotEquals(cuid, get(CuidVendingMachine.class).generateAndSaveNewCuid());
    }
}
