/*
 * Retrofit interface that fetches one listing by id, blocking the calling thread.
 */
package com.project.vivareal.core.net.services;

import com.project.vivareal.pojos.Property;

import retrofit.http.GET;
import retrofit.http.Path;

public interface PropertyService {

    @GET("/v2/listing/{id}")
    Property getProperty(@Path("id") String propertyId);
}
