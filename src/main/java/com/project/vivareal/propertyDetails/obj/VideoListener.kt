/*
 * Supplies one shared, stateless listener for video player events. Every callback only forwards to
 * the interface's own default body, so no event changes any state here.
 */
package com.project.vivareal.propertyDetails.obj

import com.jalderex.videoplayer.domain.ErrorReason
import com.jalderex.videoplayer.domain.PlayerInitializationResult
import com.jalderex.videoplayer.domain.VideoPlayerListener

/**
 * Each override calls super, which compiles only because the interface gives these methods bodies.
 * A handler added later can put its code before or after that call.
 */
val videoPlayerListener = object : VideoPlayerListener {
    override fun onAdStarted() {
        super.onAdStarted()
    }

    override fun onError(reason: ErrorReason) {
        super.onError(reason)
    }

    override fun onFullScreen(isFullScreen: Boolean) {
        super.onFullScreen(isFullScreen)
    }

    override fun onInitializationFailure(result: PlayerInitializationResult) {
        super.onInitializationFailure(result)
    }

    override fun onInitializationSuccess() {
        super.onInitializationSuccess()
    }

    override fun onLoaded(videoId: String) {
        super.onLoaded(videoId)
    }

    override fun onLoading() {
        super.onLoading()
    }

    override fun onVideoEnded() {
        super.onVideoEnded()
    }

    override fun onVideoStarted() {
        super.onVideoStarted()
    }
}
