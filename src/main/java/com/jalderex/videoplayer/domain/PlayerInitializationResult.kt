/*
 * DomainMapper converts by name with valueOf, so each constant must match a
 * YouTubeInitializationResult name; a renamed constant makes valueOf throw.
 */
package com.jalderex.videoplayer.domain

/**
 * Why the YouTube player could not be initialized.
 */
enum class PlayerInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    UNKNOWN_ERROR,
    SERVICE_MISSING,
    SERVICE_VERSION_UPDATE_REQUIRED,
    SERVICE_DISABLED,
    SERVICE_INVALID,
    ERROR_CONNECTING_TO_SERVICE,
    CLIENT_LIBRARY_UPDATE_REQUIRED,
    NETWORK_ERROR,
    DEVELOPER_KEY_INVALID,
    INVALID_APPLICATION_SIGNATURE
}
