package com.project.vivareal.util;

import android.view.View;
import android.widget.Toast;

/**
 * The version label's hidden feature: the seventh tap in a row shows the account id and the
 * device's anonymous id (CUID), for support.
 */
public class UidEasterEggClickListener implements View.OnClickListener {

    private static final int TAPS = 7;

    private final String accountId;
    private final String cuid;
    private int taps;

    public UidEasterEggClickListener(String accountId, String cuid) {
        this.accountId = accountId;
        this.cuid = cuid;
    }

    @Override
    public void onClick(View view) {
        if (++taps % TAPS == 0) {
            Toast.makeText(view.getContext(), "uid: " + accountId + "\ncuid: " + cuid, Toast.LENGTH_LONG).show();
        }
    }
}
