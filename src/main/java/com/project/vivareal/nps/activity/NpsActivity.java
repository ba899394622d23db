/*
 * Collects an optional written justification for an NPS score and returns the Nps object to the
 * caller. onCreate reads the Nps from the launching intent, puts its score in the field hint,
 * shows a loading container for two seconds and then swaps in the justification form. The finish
 * button and the back key both go through setResult(), which stores any non-empty text as the
 * comment and returns the Nps under NPS_KEY with RESULT_OK. The activity then closes.
 */
package com.project.vivareal.nps.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.project.vivareal.R;
import com.project.vivareal.pojos.Nps;

public class NpsActivity extends AppCompatActivity {

    public Button mBtnFinish;
    public EditText mEtJustification;
    /**
     * Default used when the intent carries no NPS_KEY extra; retrieveNps replaces it otherwise.
     */
    public Nps mNps = new Nps();
    public View mContainerLoading;
    public View mContainerNpsJustification;
    public TextInputLayout mTilJustification;


    public static final String NPS_KEY = "NPSObjectKey";
    public static final int REQUEST_CODE_NPS_ACTIVITY = 6766;

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed() finishes the activity, or the
        // caller does not get the Nps.
        setResult();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nps_layout);

        // Must run before the hint is built below, because the hint reads mNps.getScore().
        retrieveNps();

        mContainerNpsJustification = this.findViewById(R.id.activity_nps_alert_container);
        mContainerLoading = this.findViewById(R.id.activity_nps_loading_container);
        mBtnFinish = this.findViewById(R.id.nps_btn_finish);
        mEtJustification = this.findViewById(R.id.nps_layout_et_alert);
        mTilJustification = this.findViewById(R.id.nps_til_justify_alert);

        mTilJustification.setHint(getString(R.string.nps_score_hint, mNps.getScore()));

        // The no-argument Handler posts to the thread running onCreate; after 2000 ms the loading
        // view is hidden and the form is shown.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        mContainerLoading.setVisibility(View.INVISIBLE);
                        mContainerNpsJustification.setVisibility(View.VISIBLE);
                    }
                },
                2000);

        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult();
                NpsActivity.this.finish();
            }
        });

        // Moves focus from the text field to its container, so the screen does not open with the
        // field focused.
        mEtJustification.clearFocus();
        mContainerNpsJustification.requestFocus();
    }

    public void setResult() {
        // Empty input leaves the comment as it arrived in the incoming Nps, rather than
        // overwriting it with "".
        if(!TextUtils.isEmpty(mEtJustification.getText().toString())) {
            mNps.setComment(mEtJustification.getText().toString());
        }

        Intent intent = new Intent();
        intent.putExtra(NPS_KEY, mNps);
        setResult(Activity.RESULT_OK, intent);
    }

    private void retrieveNps() {
        if (getIntent().hasExtra(NPS_KEY)) {
            // getParcelableExtra rebuilds the Nps that the caller stored under NPS_KEY.
            this.mNps = getIntent().getParcelableExtra(NPS_KEY);
        }
    }
}
