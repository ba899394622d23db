package com.jalderex.core.data.datasource.cloud.glossary

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.GET

/** The glossary file (its shape: GlossaryMapper). */
interface GlossaryService {

    @GET("glossary/defenders_v4.json")
    fun getGlossary(): Single<JsonObject>
}
