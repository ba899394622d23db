package com.project.vivareal.core.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: each one names itself for screen tracking.
 */
public abstract class TrackableActivity extends AppCompatActivity {

    public abstract String getScreenName();
}
