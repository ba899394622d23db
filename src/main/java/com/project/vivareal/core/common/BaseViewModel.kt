/*
 * Base ViewModel that exposes state as LiveData seeded with initialState. It owns a
 * CompositeDisposable whose subscriptions are disposed in onCleared, before the superclass cleanup
 * runs.
 */
package com.project.vivareal.core.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel<T>(
    private val initialState: T
) : ViewModel() {

    open var _state = MutableLiveData<T>().apply { value = initialState }
    val state: LiveData<T>
        get() = _state

    val disposables = CompositeDisposable()

    public override fun onCleared() {
        disposables.dispose()

        super.onCleared()
    }
}
