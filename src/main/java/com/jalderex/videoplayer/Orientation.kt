package com.jalderex.videoplayer

/**
 * How the player screen follows the device: AUTO modes go fullscreen in landscape, the ONLY modes
 * lock the screen.
 */
enum class Orientation {
    AUTO,
    AUTO_START_WITH_LANDSCAPE,
    ONLY_LANDSCAPE,
    ONLY_PORTRAIT
}
