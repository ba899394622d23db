package com.jalderex.videoplayer

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import com.jalderex.videoplayer.domain.VideoPlayerListener
import java.util.regex.Pattern

/**
 * Entry point for playing YouTube videos.
 */
object VideoPlayer {
    /**
     * Held in an object, so this state is shared by the whole process.
     */
    private var apiKey: String? = null
    private var initialized = false
    /**
     * getListener returns null until play has run at least once, as after the process is
     * restarted with the player screen restored.
     */
    private var listener: VideoPlayerListener? = null

    /**
     * Throws when init was never called or was given an empty key.
     */
    private fun checkInitialized() {
        if (!initialized) {
            throw IllegalStateException("You need to call VideoPlayer#init first.")
        } else if (apiKey.isNullOrEmpty()) {
            throw IllegalStateException("API Key must not be empty.")
        }
    }

    /**
     * Returns the listener of the video being played.
     */
    internal fun getListener(): VideoPlayerListener? = listener

    /**
     * Extract the video id from a Youtube url.
     */
    fun extractVideoId(url: String): String {
        val pattern = Pattern.compile(
            "(?<=watch\\?v=|/videos/|embed\\/|youtu.be\\/|\\/v\\/|\\/e\\/|watch\\?v%3D|watch\\?" +
                    "feature=player_embedded&v=|%2Fvideos%2F|embed%2F|youtu.be%2F|%2Fv%2F)[^#\\&" +
                    "\\?\\n]*"
        )
        val matcher = pattern.matcher(url)

        // No known prefix gives an empty string rather than an exception.
        return if (matcher.find()) {
            matcher.group()
        } else ""
    }

    /**
     * Builds the thumbnail url of the video with the given url.
     */
    fun getThumbnailUrl(videoUrl: String): String {
        // An unrecognised url gives an empty id and so ".../vi//0.jpg".
        val videoId = extractVideoId(videoUrl)
        return "https://img.youtube.com/vi/$videoId/0.jpg"
    }

    /**
     * Initialize the VideoPlayer providing the Google Api key.
     */
    fun init(apiKey: String) {
        // The key is not checked here; an empty key is rejected only when play runs.
        this.apiKey = apiKey
        initialized = true
    }

    /**
     * Opens the player screen for the given video url and listener.
     */
    fun play(activity: Activity, videoUrl: String, videoPlayerListener: VideoPlayerListener) {
        val intent = Intent(activity, YoutubePlayerActivity::class.java).apply {
            putExtra("videoUrl", videoUrl)
            putExtra("googleYoutubeApiKey", apiKey)
        }
        // The intent is built first, but nothing starts unless this check passes.
        checkInitialized()
        // Only one listener is held; a later play call replaces it for any player screen still
        // open.
        listener = videoPlayerListener
        ContextCompat.startActivity(activity, intent, null)
    }
}
