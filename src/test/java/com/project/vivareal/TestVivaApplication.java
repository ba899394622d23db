package com.project.vivareal;

import org.koin.core.context.ContextFunctionsKt;

/** Robolectric makes a new Application for each test in one JVM, while Koin's context is global. */
public class TestVivaApplication extends VivaApplication {

    @Override
    public void onCreate() {
        ContextFunctionsKt.stopKoin();
        super.onCreate();
    }
}
