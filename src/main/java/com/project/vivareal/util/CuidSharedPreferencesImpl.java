/*
 * Keeps a single CUID string in the app's default SharedPreferences under one fixed key; saveCuid
 * writes it and getCurrentCuid reads it back.
 */
package com.project.vivareal.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.project.vivareal.core.common.CuidSharedPreferences;

public class CuidSharedPreferencesImpl implements CuidSharedPreferences {

    public final SharedPreferences preferences;

    public CuidSharedPreferencesImpl(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public String getCurrentCuid() {
        // Returns null until saveCuid has stored a value.
        return preferences.getString("CuidVendingMachine.CUID_KEY", null);
    }

    @Override
    public void saveCuid(String cuid) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("CuidVendingMachine.CUID_KEY", cuid);
        // commit() writes to storage synchronously before returning.
        editor.commit();
    }
}
