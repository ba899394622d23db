/*
 * Hosts a YouTubePlayerSupportFragment that plays the video whose url and API key arrive as intent
 * extras from VideoPlayer.play. onCreate reads the extras and starts initializing the fragment,
 * and onStart attaches the fragment to its container. The outcome arrives in
 * onInitializationSuccess or onInitializationFailure. Once the player exists, this activity
 * forwards each player callback to the listener from VideoPlayer.getListener, skipping the call
 * when that listener is null. The isFullScreen flag, kept in step by onFullscreen, decides what
 * back does and, in the auto modes, which orientation is requested.
 */
package com.jalderex.videoplayer

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.jalderex.videoplayer.domain.DomainMapper

/**
 * Activity responsible for holding a YouTube fragment to play a video.
 */
internal class YoutubePlayerActivity : AppCompatActivity(), AppCompatCallback,
    YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener,
    YouTubePlayer.PlayerStateChangeListener, DialogInterface.OnDismissListener {

    /**
     * Set in onCreate from the GOOGLE_YOUTUBE_API_KEY extra and reused by onActivityResult to
     * retry initialization.
     */
    private lateinit var apiKey: String
    /**
     * Assigned only in onInitializationSuccess, so onConfigurationChanged and onDestroy check
     * isInitialized before using it.
     */
    private lateinit var player: YouTubePlayer
    /**
     * Transition resource ids from the extras, defaulting to 0. onBackPressed applies them only
     * when both are nonzero.
     */
    private var animEnter: Int = 0
    private var animExit: Int = 0
    private var handleError: Boolean = false
    /**
     * Mirrors the last value passed to onFullscreen.
     */
    private var isFullScreen: Boolean = false
    private var showAudioUi = false
    private lateinit var videoUrl: String
    private lateinit var youTubePlayerFragment: YouTubePlayerSupportFragment
    /**
     * Chooses the control flags, starting fullscreen state and orientation handling in
     * onInitializationSuccess, onFullscreen and onConfigurationChanged.
     */
    private var orientation = Orientation.AUTO
    private var playerStyle = YouTubePlayer.PlayerStyle.MINIMAL

    companion object {
        const val EXTRA_ANIM_ENTER = "animEnter"
        const val EXTRA_ANIM_EXIT = "animExit"
        const val EXTRA_HANDLE_ERROR = "handleError"
        const val EXTRA_SHOW_AUDIO_UI = "showAudioUi"
        const val EXTRA_VIDEO_URL = "videoUrl"
        const val GOOGLE_YOUTUBE_API_KEY = "googleYoutubeApiKey"
        /**
         * Passed to requestedOrientation by onFullscreen in the auto modes.
         */
        const val LANDSCAPE_ORIENTATION = 6
        const val PORTRAIT_ORIENTATION = 7
        /**
         * Request code for the recovery dialog, which onActivityResult matches to retry
         * initialization.
         */
        const val RECOVERY_DIALOG_REQUEST = 1
    }

    private fun hideToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.isVisible = false
    }

    /**
     * Skipped in landscape so that dismissing a dialog does not bring the toolbar back over a
     * landscape player.
     */
    private fun showToolbar() {
        if (resources.configuration.orientation !=
            Configuration.ORIENTATION_LANDSCAPE
        ) {
            findViewById<Toolbar>(R.id.toolbar)?.isVisible = true
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Retries initialization for any resultCode the recovery dialog returns. A second failure
        // shows the dialog again through onInitializationFailure.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            youTubePlayerFragment.initialize(apiKey, this)
        }
    }

    override fun onAdStarted() {
        VideoPlayer.getListener()?.onAdStarted()
    }

    override fun onBackPressed() {
        // In fullscreen the first press only leaves fullscreen and the activity stays open;
        // onFullscreen(false) then clears the flag.
        if (isFullScreen) {
            player.setFullscreen(false)
        } else {
            if (animEnter != 0 && animExit != 0) {
                overridePendingTransition(animEnter, animExit)
            }
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation can arrive before the player exists, in which case there is nothing to toggle.
        if (!::player.isInitialized) return

        when (orientation) {
            // In the auto modes rotation drives fullscreen: turning to landscape calls
            // setFullscreen(true) and turning to portrait calls setFullscreen(false).
            Orientation.AUTO, Orientation.AUTO_START_WITH_LANDSCAPE -> {
                when (newConfig.orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> player.setFullscreen(true)
                    Configuration.ORIENTATION_PORTRAIT -> player.setFullscreen(false)
                }
            }
            else -> null
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.run {
            // A missing url or key extra ends onCreate with an IllegalStateException. The boolean
            // extras default to true and the animation extras to 0.
            videoUrl = getStringExtra(EXTRA_VIDEO_URL)
                ?: throw IllegalStateException(getString(R.string.video_error_message))
            apiKey = getStringExtra(GOOGLE_YOUTUBE_API_KEY)
                ?: throw IllegalStateException(getString(R.string.api_error_message))
            showAudioUi = getBooleanExtra(EXTRA_SHOW_AUDIO_UI, true)
            handleError = getBooleanExtra(EXTRA_HANDLE_ERROR, true)
            animEnter = getIntExtra(EXTRA_ANIM_ENTER, 0)
            animExit = getIntExtra(EXTRA_ANIM_EXIT, 0)
        }

        setContentView(R.layout.activity_youtube_player)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.run {
            setTitle("")
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Initialization runs asynchronously and reports to this activity's OnInitializedListener
        // methods. The fragment is only attached later, in onStart.
        youTubePlayerFragment = YouTubePlayerSupportFragment().also {
            it.initialize(apiKey, this)
        }
    }

    public override fun onDestroy() {
        // Released only if initialization succeeded, since player is never set otherwise.
        if (::player.isInitialized) {
            player.release()
        }
        super.onDestroy()
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        showToolbar()
    }

    override fun onError(reason: YouTubePlayer.ErrorReason) {
        // The player's error reason is mapped by DomainMapper before being forwarded.
        VideoPlayer.getListener()?.onError(DomainMapper.mapErrorReason(reason))
    }

    override fun onFullscreen(fullScreen: Boolean) {
        isFullScreen = fullScreen

        when (orientation) {
            // Entering fullscreen requests LANDSCAPE_ORIENTATION and leaving it requests
            // PORTRAIT_ORIENTATION. The fixed modes keep the orientation set in
            // onInitializationSuccess.
            Orientation.AUTO, Orientation.AUTO_START_WITH_LANDSCAPE ->
                requestedOrientation = when (fullScreen) {
                    true -> LANDSCAPE_ORIENTATION
                    else -> PORTRAIT_ORIENTATION
                }
            else -> null
        }
        VideoPlayer.getListener()?.onFullScreen(fullScreen)
    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, errorReason: YouTubeInitializationResult) {
        // A user-recoverable error shows a dialog tied to RECOVERY_DIALOG_REQUEST, whose result
        // returns to onActivityResult; any other error shows a toast. The listener is notified in
        // both cases.
        if (errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show()
        } else {
            Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_LONG).show()
        }
        VideoPlayer.getListener()?.onInitializationFailure(DomainMapper.mapInitializationResult(errorReason))
    }

    override fun onInitializationSuccess(
        provider: YouTubePlayer.Provider,
        youTubePlayer: YouTubePlayer,
        wasRestored: Boolean
    ) {
        player = youTubePlayer
        // Listeners are registered before the fullscreen calls below so those changes are reported
        // to onFullscreen.
        player.setOnFullscreenListener(this)
        player.setPlayerStateChangeListener(this)

        // The auto modes and the fixed modes use different control flag sets. Both fixed modes
        // lock requestedOrientation and start in fullscreen, and AUTO_START_WITH_LANDSCAPE also
        // hides the toolbar first.
        when (orientation) {
            Orientation.AUTO -> player.setFullscreenControlFlags(15)
            Orientation.AUTO_START_WITH_LANDSCAPE -> {
                hideToolbar()
                player.setFullscreenControlFlags(15)
                player.setFullscreen(true)
            }
            Orientation.ONLY_LANDSCAPE -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                player.setFullscreenControlFlags(10)
                player.setFullscreen(true)
            }
            Orientation.ONLY_PORTRAIT -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                player.setFullscreenControlFlags(10)
                player.setFullscreen(true)
            }
            else -> null
        }

        when (playerStyle) {
            YouTubePlayer.PlayerStyle.CHROMELESS -> player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS)
            YouTubePlayer.PlayerStyle.MINIMAL -> player.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL)
            YouTubePlayer.PlayerStyle.DEFAULT -> player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
            else -> player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
        }

        if (!wasRestored) {
            player.loadVideo(VideoPlayer.extractVideoId(videoUrl))
        }

        VideoPlayer.getListener()?.onInitializationSuccess()
    }

    override fun onLoaded(videoId: String) {
        VideoPlayer.getListener()?.onLoaded(videoId)
    }

    override fun onLoading() {
        VideoPlayer.getListener()?.onLoading()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Calls the superclass back handling directly, so the fullscreen exit and custom
                // transition in onBackPressed do not apply here.
                super.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, and replace keeps this single fragment as the container's only
        // content.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.youtube_container, youTubePlayerFragment)
            commit()
        }
    }

    override fun onVideoEnded() {
        VideoPlayer.getListener()?.onVideoEnded()
    }

    override fun onVideoStarted() {
        VideoPlayer.getListener()?.onVideoStarted()
    }

    /**
     * Returning null leaves presenting any support action mode to AppCompat.
     */
    override fun onWindowStartingSupportActionMode(callback: ActionMode.Callback): ActionMode? {
        return null
    }
}
