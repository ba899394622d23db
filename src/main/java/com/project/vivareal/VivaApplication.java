/*
 * Starts the app's shared services when the process starts and hands them out through getters.
 * onCreate sets the static instance and starts Koin with the account and application modules. It
 * then loads the analytics module with ids read from Koin, and sets up banners, push marketing,
 * A/B tests, Sigma, Alfred and the video player in that order. Most getters resolve from Koin on
 * each call. The JobManager and the three RestAdapters are built lazily, once, under the instance
 * lock.
 */
package com.project.vivareal;

import android.app.Application;

import com.jakewharton.retrofit.Ok3Client;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalderex.system.Sigma;
import com.jalderex.system.data.datasources.impl.FirebaseVersionDataSource;
import com.jalderex.banner.core.BannerCoreImpl;
import com.jalderex.banner.core.BannerEventManagerImpl;
import com.jalderex.core.Alfred;
import com.jalderex.core.Client;
import com.jalderex.core.Portal;
import com.jalderex.core.ServerUrl;
import com.path.android.jobqueue.JobManager;
import com.project.vivareal.analytics.di.AnalyticsModuleImpl;
import com.project.vivareal.converter.VivaConverter;
import com.project.vivareal.core.common.AbTestTool;
import com.project.vivareal.core.common.CuidSharedPreferences;
import com.project.vivareal.core.common.CuidVendingMachine;
import com.project.vivareal.core.common.IAnalyticsManager;
import com.project.vivareal.core.common.PushMarketingTool;
import com.project.vivareal.core.common.SystemPreferences;
import com.project.vivareal.core.controllers.UserController;
import com.project.vivareal.core.data.MessageBadgeRepository;
import com.project.vivareal.di.AccountModuleImpl;
import com.project.vivareal.di.ApplicationModuleImpl;
import com.project.vivareal.di.ApplicationModuleProvidersKt;
import com.project.vivareal.network.RetrofitRespAdapterGenerator;
import com.project.vivareal.webservice.AccountInterceptor;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import java.util.Arrays;
import java.util.HashMap;

import io.paperdb.Paper;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit.RestAdapter;

/**
 * The application: starts Koin with the app's modules, and the libraries the app uses.
 */
public class VivaApplication extends Application {

    /**
     * null until onCreate runs; it is set first there so that getInstance works during the rest of
     * start-up.
     */
    private static VivaApplication sInstance;

    /**
     * Built on first use by their synchronized getters and then kept for the life of the process.
     */
    private JobManager jobManager;
    private RestAdapter accountApiRestAdapter;
    private RestAdapter npsApiRestAdapter;
    private RestAdapter cthulhuApiRestAdapter;

    public static VivaApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Paper.init(this);
        // Koin must start before any KoinJavaComponent.get below, since that call resolves from
        // this global context.
        ContextFunctionsKt.startKoin(new GlobalContext(), koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(Arrays.asList(new AccountModuleImpl().createModule(), new ApplicationModuleImpl().createModule()));
            return null;
        });
        // This one anonymous id feeds both the analytics module and the banner event manager.
        String anonymousId = KoinJavaComponent.get(CuidVendingMachine.class).getCurrentCuid();
        // Loaded after startKoin because its arguments, the stored user's id and the anonymous id,
        // come from objects that Koin provides.
        ContextFunctionsKt.loadKoinModules(new AnalyticsModuleImpl().createModule(getSystemPreferences().loadUser().getId(), anonymousId));
        // getAnalyticsManager runs at each banner event, not at registration; the event's params
        // are copied into a new HashMap.
        new BannerCoreImpl(new BannerEventManagerImpl(anonymousId)).setEventListener(event ->
                getAnalyticsManager().sendInAppMessaging(event.getEventType().name(), new HashMap<>(event.getParams())));
        KoinJavaComponent.get(PushMarketingTool.class).setup();
        KoinJavaComponent.get(AbTestTool.class).setup(this);
        // Sigma is built with a version source on FirebaseRemoteConfig, then initialized with the
        // Play in-app update manager.
        new Sigma.Builder().setDataSource(new FirebaseVersionDataSource(FirebaseRemoteConfig.getInstance())).build();
        Sigma.Companion.initialize(AppUpdateManagerFactory.create(this));
        // The string is split at the first colon only. For "P:a:b", client[0] is "P", which must
        // name a Portal constant, and client[1] is "a:b". A string with no colon makes client[1]
        // throw ArrayIndexOutOfBoundsException.
        String[] client = getString(R.string.sdk_client).split(":", 2);
        Alfred.INSTANCE.init(new Client(client[1], Portal.valueOf(client[0]), versionName(), false));
        com.jalderex.videoplayer.VideoPlayer.INSTANCE.init(getString(R.string.youtube_api_key));
    }

    private String versionName() {
        try {
            // String.valueOf turns a null versionName into "null", and an unknown package gives an
            // empty string.
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Each of these getters asks Koin at call time, so calling one before onCreate has started
     * Koin throws.
     */
    public SystemPreferences getSystemPreferences() {
        return KoinJavaComponent.get(SystemPreferences.class);
    }

    public UserController getUserController() {
        return KoinJavaComponent.get(UserController.class);
    }

    public MessageBadgeRepository getMessageBadgeRepository() {
        return KoinJavaComponent.get(MessageBadgeRepository.class);
    }

    public IAnalyticsManager getAnalyticsManager() {
        return KoinJavaComponent.get(IAnalyticsManager.class);
    }

    public CuidSharedPreferences getCuidSharedPreferences() {
        return KoinJavaComponent.get(CuidSharedPreferences.class);
    }

    /**
     * synchronized keeps two threads from each creating a JobManager on first use.
     */
    public synchronized JobManager getJobManager() {
        if (jobManager == null) {
            jobManager = new JobManager(this);
        }
        return jobManager;
    }

    public RestAdapter getGlueApiRestAdapter() {
        // The qualifier name must match the one used where the Koin module defines this adapter.
        return KoinJavaComponent.get(RestAdapter.class, QualifierKt.named("GLUE_API_REST_ADAPTER"));
    }

    /** The account, NPS and chat-token APIs, with the user's token and the shared client. */
    private RestAdapter userApiRestAdapter(String url) {
        // Each call builds a new OkHttp client around Koin's HttpLoggingInterceptor. The three
        // getters cache the result, so each base URL gets one adapter.
        return new RetrofitRespAdapterGenerator()
                .setRequestInterceptor(new AccountInterceptor(this))
                .setConverter(new VivaConverter())
                .setClient(new Ok3Client(ApplicationModuleProvidersKt.createOkHttpClient(KoinJavaComponent.get(HttpLoggingInterceptor.class))))
                .generate(ServerUrl.of(url));
    }

    public synchronized RestAdapter getAccountApiRestAdapter() {
        if (accountApiRestAdapter == null) {
            accountApiRestAdapter = userApiRestAdapter("https://account-api.example");
        }
        return accountApiRestAdapter;
    }

    public synchronized RestAdapter getNpsApiRestAdapter() {
        if (npsApiRestAdapter == null) {
            npsApiRestAdapter = userApiRestAdapter("https://nps-api.example");
        }
        return npsApiRestAdapter;
    }

    public synchronized RestAdapter getCthulhuApiRestAdapter() {
        if (cthulhuApiRestAdapter == null) {
            cthulhuApiRestAdapter = userApiRestAdapter("https://chat-token-api.example");
        }
        return cthulhuApiRestAdapter;
    }
}
