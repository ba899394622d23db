package com.project.vivareal.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.project.vivareal.R
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.util.MainActivityIntentCreator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The launcher: waits for the start-up chain of SplashViewModel, then opens the onboarding until it
 * has been finished once, and the main screen after that.
 */
class SplashActivity : AppCompatActivity() {

    private val viewModel: SplashViewModel by viewModel()
    private val systemPreferences: SystemPreferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash)

        viewModel.state.observe(this, Observer {
            if (it is SplashViewState.StateProceed) {
                proceed()
            }
        })
        viewModel.start()
    }

    private fun proceed() {
        startActivity(if (systemPreferences.hasFinishedOnboarding()) {
            MainActivityIntentCreator.create(this)
        } else {
            Intent(this, OnboardingActivity::class.java)
        })
        finish()
    }
}
