package com.project.vivareal;

import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;

import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;

/** Robolectric makes a new Application for each test in one JVM, while Koin's context is global. */
public class TestVivaApplication extends VivaApplication {

    @Override
    public void onCreate() {
        ContextFunctionsKt.stopKoin();
        // A device has an ANDROID_ID, which the app's anonymous id is built from at start; Robolectric's has none.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        super.onCreate();
        // A device creates the providers the libraries declare; Robolectric creates none (Picasso.get() needs this one).
        Robolectric.setupContentProvider(PicassoProvider.class);
    }
}
