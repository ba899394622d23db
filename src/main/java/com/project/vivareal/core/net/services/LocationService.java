package com.project.vivareal.core.net.services;

import com.project.vivareal.pojos.DeepLinkedFilter;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/** Resolves the location path of a web link (e.g. "sp/sao-paulo/zona-sul") to a filter. */
public interface LocationService {

    @GET("/locations/{where}")
    void getDeepLinkedList(@Query("path") String path, @Path("where") String where,
                           @QueryMap Map<String, String> options, Callback<DeepLinkedFilter> callback);
}
