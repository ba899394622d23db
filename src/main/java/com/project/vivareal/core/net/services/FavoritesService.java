package com.project.vivareal.core.net.services;

import com.project.vivareal.core.jobs.LoadSavedPropertiesJob;

import java.util.HashMap;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/** The user's favourite listings: listed with their listings by the listing API, kept by the user-interest API. */
public interface FavoritesService {

    @GET("/v2/favorites?portal=VIVAREAL")
    LoadSavedPropertiesJob.FavoriteListResponse list();

    @POST("/v1/favorites")
    Response favorite(@Body HashMap<String, HashMap<String, String>> body);

    @DELETE("/v1/favorites/{id}")
    Response remove(@Path("id") String id, @Query("category") String category);
}
