/*
 * Splash states: StateNormal at first, then StateProceed once startup work ends.
 */
package com.project.vivareal.activity

sealed class SplashViewState {
    object StateNormal : SplashViewState()

    object StateProceed : SplashViewState()
}
