/*
 * Holds a screen's state, emitted through a SingleLiveEvent, and a CompositeDisposable of
 * subscriptions that the hosting screens clear in onPause.
 */
package com.jalderex.scheduler.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jalderex.scheduler.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel<STATE : BaseState>(application: Application) : AndroidViewModel(application) {

    val state: MutableLiveData<STATE> = SingleLiveEvent()

    var disposables = CompositeDisposable()
        private set
}
