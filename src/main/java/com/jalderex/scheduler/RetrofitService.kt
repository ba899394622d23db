/*
 * Builds one shared Retrofit instance on first use, with Gson parsing dates as timestamps with a
 * zone offset, RxJava2 call adapters and a custom OkHttp client, and hands out service
 * implementations through create.
 */
package com.jalderex.scheduler

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalderex.core.ServerUrl
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitService {

    private val gson: Gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .create()

    private val okHttpClientLazy = lazy {
        val dispatcher = Dispatcher()
        // With maxRequests at 1, OkHttp runs asynchronous calls one at a time and queues the rest.
        dispatcher.maxRequests = 1

        val builder = OkHttpClient.Builder()
        builder.dispatcher(dispatcher)
        builder.addInterceptor(HttpLoggingInterceptor().apply {
            // Level NONE keeps the interceptor installed but logs nothing.
            level = HttpLoggingInterceptor.Level.NONE
        })

        builder.build()

    }

    private val okHttpClient: OkHttpClient by okHttpClientLazy

    private val instanceLazy = lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(ServerUrl.of("https://scheduler-api.example/"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build()

        retrofit
    }

    private val instance: Retrofit by instanceLazy

    /**
     * Each call builds a new implementation of the given interface from the same Retrofit
     * instance.
     */
    fun <T> create(klass: Class<T>): T = instance.create(klass)
}
