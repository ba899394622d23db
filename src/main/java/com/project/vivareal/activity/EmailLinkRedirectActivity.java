/*
 * For a view intent, builds a URL from the data string through ServerUrl. A background thread then
 * opens an instrumented connection with redirect following turned off, so the Location header can
 * be read. If the location has a destination parameter, it goes through the Router and
 * DeeplinkLaunched is posted on the main thread. Any other location opens as a plain view intent,
 * and no location at all starts MainActivity. onCreate delegates to onNewIntent so first launch
 * and later intents share this path.
 */
package com.project.vivareal.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.jalderex.core.ServerUrl;
import com.project.vivareal.R;
import com.project.vivareal.core.common.DeepLinkingUtils;
import com.project.vivareal.core.common.ErrorHandler;
import com.project.vivareal.util.deeplinking.Router;
import com.project.vivareal.util.events.DeeplinkLaunched;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Resolves the redirect location of an e-mail link and opens it through the Router.
 */
public class EmailLinkRedirectActivity extends AppCompatActivity {

    public Lazy<ErrorHandler> errorHandler = KoinJavaComponent.inject(ErrorHandler.class);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        onNewIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        String action = intent.getAction();
        String dataString = intent.getDataString();

        try {
            // Built before the action check, so a malformed value reaches the catch that starts
            // MainActivity whatever the action is.
            final URL url = new URL(ServerUrl.of(dataString));

            if (Intent.ACTION_VIEW.equals(action) && dataString != null) {

                new Thread(() -> {
                    HttpURLConnection urlConnection = null;
                    try {
                        urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        // With redirects off, the connection keeps the 3xx response itself, whose
                        // Location header names the target instead of following it.
                        urlConnection.setInstanceFollowRedirects(false);
                        final String location = urlConnection.getHeaderField("Location");
                        if (!TextUtils.isEmpty(location)) {

                            // Routing and starting activities are posted to the main looper
                            // because this code runs on the worker thread.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // Only a parsed destination key selects the Router; for any other
                                // location the system chooses a handler for the URL.
                                final Map<String, String> params = DeepLinkingUtils.extrasFromUri(location);
                                if (params.containsKey("destination")) {
                                    Router router = new Router(this);
                                    router.getIntentsForDeepLink(params);
                                    EventBus.getDefault().post(new DeeplinkLaunched());
                                } else {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(location)));
                                }
                            });

                        } else {
                            startActivity(new Intent(this, MainActivity.class));
                        }
                    } catch (IOException e) {
                        errorHandler.getValue().recordException(e);
                    } finally {
                        if (urlConnection != null) {
                            urlConnection.disconnect();
                        }
                    }
                }).start();
            }
        } catch (MalformedURLException e) {
            errorHandler.getValue().recordException(e);
            startActivity(new Intent(this, MainActivity.class));
        } finally {
            // Runs in finally, right after the thread is started, so the activity closes without
            // waiting for the lookup.
            finish();
        }
    }
}
