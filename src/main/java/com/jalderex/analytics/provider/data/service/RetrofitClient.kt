package com.jalderex.analytics.provider.data.service

import com.jalderex.analytics.provider.config.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * That is the service class to manage the Retrofit instance used to perform network calls.
 */
class RetrofitClient(private val config: Config) {
    /**
     * Rejects a null or empty base URL at construction, so a bad config fails here rather than on
     * the first network call.
     */
    init {
        if (config.baseUrl.isNullOrEmpty()) {
            throw IllegalArgumentException("Invalid url. The source url should not be null or empty.")
        }
    }

    /**
     * Build the Retrofit instance with the default configuration.
     */
    val apiService: APIService by lazy {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(config.baseUrl.toString())
            .build()
        retrofit.create(APIService::class.java)
    }
}
