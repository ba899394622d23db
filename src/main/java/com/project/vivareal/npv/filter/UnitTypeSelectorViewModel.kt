/*
 * Sets Loading, runs the filter-rules interactor once and moves the state to FilterRulesData or
 * Error on the main thread. The subscription is added to disposables.
 */
package com.project.vivareal.npv.filter

import com.jalderex.core.domain.interactor.filters.FilterRulesInteractor
import com.project.vivareal.core.common.BaseViewModel
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The filter rules for the unit-type selector: from the rules file (its cache or fallback).
 */
class UnitTypeSelectorViewModel : BaseViewModel<FilterRulesStates>(FilterRulesStates.Loading), KoinComponent {

    private val filterRulesInteractor: FilterRulesInteractor by inject()

    fun loadFilterRules() {
        // Resets to Loading even after earlier data, so each call starts over.
        _state.value = FilterRulesStates.Loading
        filterRulesInteractor.execute()
            .mainThreadSafe()
            .subscribe({ _state.value = FilterRulesStates.FilterRulesData(it) },
                { _state.value = FilterRulesStates.Error(it) })
            .disposedBy(disposables)
    }
}
