package com.project.vivareal.recommendations.data.datasource

import com.project.vivareal.pojos.Property
import retrofit.http.GET
import retrofit.http.QueryMap

/** The listing API's recommenders, each with its listings (read as Property by the adapter's Gson). */
interface DiscoverCloudDataSource {

    @GET("/v2/recommendations")
    fun getRecommendations(@QueryMap options: Map<String, String>): DiscoverCloudResponse
}

class DiscoverCloudResponse(val recommendations: List<Recommendation>?) {

    class Recommendation(val recommender: String, val description: String, val version: String, val scores: List<Score>?)

    class Score(val listing: Property?)
}
