/*
 * Uses the same one-second splash and routing as the other deep link entry, but the Router
 * receives the link's query parameters directly instead of extras parsed from the data string.
 * Each query parameter name is mapped to its value, and the map stays empty when the intent
 * carries no URI. The timer is cancelled in onDestroy, and onNewIntent replaces the intent that
 * onFinish reads.
 */
package com.project.vivareal.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.adjust.sdk.Adjust;
import com.project.vivareal.R;
import com.project.vivareal.util.deeplinking.Router;
import com.project.vivareal.util.events.DeeplinkLaunched;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * An activity to receive deeplinks.
 */
public class DeepLinkVivaRealSchemeActivity extends Activity {

    private CountDownTimer mTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        mTimer = new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                Map<String, String> params = new HashMap<>();

                Uri uri = getIntent().getData();
                if (uri != null) {
                    Set<String> parameterNames = uri.getQueryParameterNames();
                    // A repeated name keeps the value getQueryParameter returns, which is its
                    // first occurrence; for example, ?a=1&a=2 stores a=1.
                    for (String name : parameterNames) {
                        String value = uri.getQueryParameter(name);
                        params.put(name, value);
                    }
                }

                Adjust.appWillOpenUrl(uri);

                Router router = new Router(DeepLinkVivaRealSchemeActivity.this);
                router.getIntentsForDeepLink(params);

                EventBus.getDefault().post(new DeeplinkLaunched());

                finish();
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            // Stops the pending onFinish from routing and posting the event once the activity is
            // gone.
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }
}
