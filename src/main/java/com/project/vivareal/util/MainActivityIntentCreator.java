/*
 * Builds a plain explicit Intent for MainActivity, which Router uses as its base intent or as the
 * root of its stacks.
 */
package com.project.vivareal.util;

import android.content.Context;
import android.content.Intent;

import com.project.vivareal.activity.MainActivity;

public class MainActivityIntentCreator {
    public static Intent create(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
