package com.project.vivareal.core.common

import android.content.Context
import com.google.gson.Gson
import com.project.vivareal.R
import com.project.vivareal.pojos.PublicTransport
import java.io.InputStreamReader

/** Data files the app ships. */
object FileReader {

    /** The train and subway stations (res/raw/public_transports.json) the cards measure distances to. */
    fun getPublicTransports(context: Context): List<PublicTransport> =
            context.resources.openRawResource(R.raw.public_transports).use {
                Gson().fromJson(InputStreamReader(it, Charsets.UTF_8), Array<PublicTransport>::class.java).toList()
            }
}
