/*
 * Publishes the discover screen's state as LiveData of DiscoverViewState. start() and
 * refreshUserData() post the current user. fetchRecommendations() takes one anonymous id, asks the
 * interactor for recommendations and posts either the result or the error. Each post replaces the
 * previous state rather than adding to it, so observers see only the latest.
 */
package com.project.vivareal.viewmodel.discover

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.vivareal.core.controllers.UserController
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.recommendations.domain.DiscoverInteractor
import com.project.vivareal.viewmodel.discover.states.DiscoverViewState
import com.project.vivareal.viewmodel.discover.states.DiscoverViewState.OnRecommendationsFetchError
import com.project.vivareal.viewmodel.discover.states.DiscoverViewState.OnRecommendationsFounded
import com.project.vivareal.viewmodel.discover.states.DiscoverViewState.OnUserDataRefreshed
import io.reactivex.disposables.CompositeDisposable

class DiscoverViewModel(
    private val discoverInteractor: DiscoverInteractor,
    private val userController: UserController
) : ViewModel() {

    private val _state = MutableLiveData<DiscoverViewState>()
    val state: LiveData<DiscoverViewState> get() = _state

    private val disposables = CompositeDisposable()

    fun start() = refreshUserData()

    fun refreshUserData() {
        _state.value = OnUserDataRefreshed(userController.user)
    }

    /** The recommenders for this device's anonymous id, as the other recommendation screens ask. */
    fun fetchRecommendations() {
        // firstOrError takes just the first id, so later ids start no new fetch; an id stream that
        // completes empty ends in the error state.
        userController.anonymousId.firstOrError()
            .flatMap { discoverInteractor.execute(it) }
            .mainThreadSafe()
            .subscribe({ _state.value = OnRecommendationsFounded(it) }, { _state.value = OnRecommendationsFetchError(it) })
            .disposedBy(disposables)
    }

    override fun onCleared() {
        // Disposing stops a fetch still running, so no state is posted after the view model is
        // cleared.
        disposables.dispose()
    }
}
