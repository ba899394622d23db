/* Stand-in for the push-marketing SDK's persistence (see EvdeNorManager): its values in the app's shared preferences. */
package com.evdenor.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class EvdeNorPersistenceManager {

    private final SharedPreferences mPreferences;

    public EvdeNorPersistenceManager(Context context) {
        mPreferences = context.getSharedPreferences("evdenor", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }
}
