package com.project.vivareal.service;

import com.project.vivareal.pojos.VivaNps;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;

/** The NPS API: stores a score the user gave. */
public interface NpsService {

    @POST("/v1/nps")
    void create(@Body VivaNps nps, Callback<Void> callback);
}
