package com.project.vivareal.core.common;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentUtil {

    /** The fragment that the activity's container shows now, or null. */
    public static Fragment getCurrentFragment(int containerId, Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
    }
}
