/*
 * Returns the stored cuid, and when none is stored yet, generates one and saves it through
 * CuidSharedPreferences. Koin resolves that store lazily on first use.
 */
package com.project.vivareal.core.common;

import android.content.Context;

import cool.graph.cuid.Cuid;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

@Deprecated
public class CuidVendingMachine {

    public final Cuid cuidGenerator;
    public Lazy<CuidSharedPreferences> cuidSharedPreferencesLazy = KoinJavaComponent.inject(CuidSharedPreferences.class);

    public CuidVendingMachine(Context context) {
        cuidGenerator = new Cuid(context);
    }

    public String generateAndSaveNewCuid() {
        String newCuid =  cuidGenerator.generate();
        cuidSharedPreferencesLazy.getValue().saveCuid(newCuid);
        return newCuid;
    }

    @Deprecated
    public String getCurrentCuid(){
        String cuid = cuidSharedPreferencesLazy.getValue().getCurrentCuid();
        // A null stored value triggers generation and saving, so later calls return the saved cuid
        // instead of a fresh one.
        if(cuid == null){
            return generateAndSaveNewCuid();
        }else {
            return cuid;
        }
    }
}
