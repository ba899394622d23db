/*
 * Creates the screen's ViewModel through ViewModelFactory, observes its state and calls render for
 * each emitted value, then calls onViewModelCreated. Subscriptions held in the ViewModel's
 * disposables are cleared in onPause.
 */
package com.jalderex.scheduler.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalderex.scheduler.ViewModelFactory

/**
 * Base class for Activities that use ViewModels.
 *  */
abstract class BaseViewModelActivity<VIEW_MODEL : BaseViewModel<STATE>, STATE : BaseState>(
    private val viewModelClass: Class<VIEW_MODEL>
) : BaseActivity() {

    lateinit var viewModel: VIEW_MODEL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, so onInitData and onInitViews execute before viewModel is
        // assigned and must not use it.
        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactory.getInstance(application)
        ).get(viewModelClass)

        // A null state value throws here.
        viewModel.state.observe(this, Observer { render(it!!) })

        onViewModelCreated()
    }

    /**
     * Render state changes.
     */
    abstract fun render(state: STATE)

    /**
     * Call if you need contact ViewModel before use.
     */
    abstract fun onViewModelCreated()

    override fun onPause() {
        super.onPause()
        viewModel.disposables.clear()
    }
}
