/*
 * Fragment counterpart of the ViewModel activity. The ViewModel is created in onActivityCreated,
 * which comes after onViewCreated, so the views set up in onInitViews already exist when render
 * first runs. State is observed through the view's lifecycle, and disposables are cleared in
 * onPause.
 */
package com.jalderex.scheduler.base

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalderex.scheduler.ViewModelFactory

/**
 * Base class for Fragments that use ViewModels.
 */
abstract class BaseViewModelFragment<VIEW_MODEL : BaseViewModel<STATE>, STATE : BaseState>(
    private val viewModelClass: Class<VIEW_MODEL>
) : BaseFragment() {

    lateinit var viewModel: VIEW_MODEL

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no attached activity the method returns early, and viewModel stays uninitialized.
        val application = activity?.application ?: return

        viewModel = ViewModelProviders.of(
            this,
            ViewModelFactory.getInstance(application)
        ).get(viewModelClass)

        viewModel.state.observe(viewLifecycleOwner, Observer { render(it!!) })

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
