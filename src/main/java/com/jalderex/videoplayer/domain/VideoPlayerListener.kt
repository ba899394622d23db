package com.jalderex.videoplayer.domain

/**
 * The player's events, for the app that called VideoPlayer.play; each one is optional.
 */
interface VideoPlayerListener {
    fun onAdStarted() {}
    fun onError(reason: ErrorReason) {}
    fun onFullScreen(isFullScreen: Boolean) {}
    fun onInitializationFailure(result: PlayerInitializationResult) {}
    fun onInitializationSuccess() {}
    fun onLoaded(videoId: String) {}
    fun onLoading() {}
    fun onVideoEnded() {}
    fun onVideoStarted() {}
}
