package com.evdenor.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
* This Activity handles email conversion tracking. When it is started
* with an intent, it finishes immediately and passes the intent on
* to EvdeNorManager to track the conversion.
 */

public class PIORsysLinkReceiverActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PIOLogger.v("PIORLRA oC");

        Intent intent = getIntent();
        if (intent != null) {
            PIOCommonUtils.dumpIntent(intent);
            // Finishing the activity immediately so tap experience for this activity
            // is minimal.
            finish();
            // The intent stays readable after finish(), which only schedules destruction, so the
            // conversion is tracked even though the activity is closing.
            EvdeNorManager
                .getInstance(getApplicationContext())
                .trackEmailConversion(intent);
        }
    }
}
