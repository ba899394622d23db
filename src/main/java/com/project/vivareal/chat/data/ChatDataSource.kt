package com.project.vivareal.chat.data

import retrofit.http.GET
import retrofit.http.Path

/** The chat token API: a token for the chat of the user with the given id. */
interface ChatDataSource {

    @GET("/v1/token/{uuid}")
    fun getToken(@Path("uuid") uuid: String): String
}
