package com.jalderex.chat

import android.content.Context

/**
 * The chat library's entry point; ChatInitProvider starts it with the app.
 */
object Chat {

    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
