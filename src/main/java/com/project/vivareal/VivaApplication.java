package com.project.vivareal;

import android.app.Application;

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
    }
}
