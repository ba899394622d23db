package com.project.vivareal.converter;

import com.project.vivareal.di.ApplicationModuleProvidersKt;

import retrofit.converter.GsonConverter;

/** The app's JSON converter for Retrofit 1: Gson with its date deserializers. */
public class VivaConverter extends GsonConverter {

    public VivaConverter() {
        super(ApplicationModuleProvidersKt.createDefaultGson());
    }
}
