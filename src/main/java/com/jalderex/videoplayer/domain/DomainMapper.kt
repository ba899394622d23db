package com.jalderex.videoplayer.domain

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer

/**
 * Maps the YouTube player's values to the module's own enums, which carry the same names.
 */
object DomainMapper {

    fun mapErrorReason(reason: YouTubePlayer.ErrorReason): ErrorReason = ErrorReason.valueOf(reason.name)

    fun mapInitializationResult(result: YouTubeInitializationResult): PlayerInitializationResult =
        PlayerInitializationResult.valueOf(result.name)
}
