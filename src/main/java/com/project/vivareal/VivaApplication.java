package com.project.vivareal;

import android.app.Application;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.jalderex.system.Sigma;
import com.jalderex.system.data.datasources.impl.FirebaseVersionDataSource;
import com.jalderex.core.Alfred;
import com.jalderex.core.Client;
import com.jalderex.core.Portal;
import com.project.vivareal.di.AccountModuleImpl;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.ContextFunctionsKt;
import org.koin.core.context.GlobalContext;

import java.util.Arrays;

import io.paperdb.Paper;

/**
 * The application: starts Koin with the app's modules, and the libraries the app uses.
 */
public class VivaApplication extends Application {

    private static VivaApplication sInstance;

    public static VivaApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Paper.init(this);
        ContextFunctionsKt.startKoin(new GlobalContext(), koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(Arrays.asList(new AccountModuleImpl().createModule()));
            return null;
        });
        new Sigma.Builder().setDataSource(new FirebaseVersionDataSource(FirebaseRemoteConfig.getInstance())).build();
        Sigma.Companion.initialize(AppUpdateManagerFactory.create(this));
        String[] client = getString(R.string.sdk_client).split(":", 2);
        Alfred.INSTANCE.init(new Client(client[1], Portal.valueOf(client[0]), versionName(), false));
    }

    private String versionName() {
        try {
            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
