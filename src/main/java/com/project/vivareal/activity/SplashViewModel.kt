/*
 * Runs the splash screen's startup work and tells the view when to move on. start chains the
 * following steps in order: a filter rules refresh with filter migration, a profile reload, saved
 * lead validation, a remote config fetch, and a search location migration. onErrorCompleteLog is
 * applied after each step. Both the completion branch and the error branch post StateProceed, so
 * the screen advances either way, and errors are also recorded.
 */
package com.project.vivareal.activity

import com.jalderex.core.domain.entity.account.response.UserResponse
import com.jalderex.core.domain.interactor.account.LoadProfileInteractor
import com.jalderex.core.domain.interactor.filters.FilterRulesInteractor
import com.project.vivareal.core.common.ErrorHandler
import com.project.vivareal.core.common.RemoteConfigContract
import com.project.vivareal.core.common.SystemPreferences
import com.project.vivareal.core.ext.disposedBy
import com.project.vivareal.core.ext.mainThreadSafe
import com.project.vivareal.core.ext.onErrorCompleteLog
import com.project.vivareal.core.managers.LeadValidator
import com.project.vivareal.npv.filter.migration.FilterMigration
import com.project.vivareal.npv.filter.migration.SearchLocationMigration
import com.project.vivareal.core.common.BaseViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import org.koin.java.KoinJavaComponent.inject

class SplashViewModel(
        private val filterRulesInteractor: FilterRulesInteractor,
        private val remoteConfig: RemoteConfigContract,
        private val loadProfileInteractor: LoadProfileInteractor,
        private val systemPreferences: SystemPreferences,
        private val validationManager: LeadValidator,
        private val searchLocationMigration: SearchLocationMigration
) : BaseViewModel<SplashViewState>(SplashViewState.StateNormal) {

    /**
     * Resolved lazily from Koin rather than passed through the constructor.
     */
    private val errorHandler: ErrorHandler by inject(ErrorHandler::class.java)

    fun start() {
        systemPreferences.expiresLocalUserConsentIfNeeded()

        // fromSingle drops the filter list once doOnSuccess has handed it to FilterMigration, so
        // only completion flows on.
        val filterAsComplete = Completable.fromSingle(
                filterRulesInteractor.execute(true)
                        .mainThreadSafe()
                        .doOnSuccess { FilterMigration.migrateFilters(it.toList()) }
        )

        // Each andThen argument is built here but subscribed only after the previous step
        // completes, so the steps run strictly one after another.
        filterAsComplete
                .onErrorCompleteLog()
                .mainThreadSafe()
                .andThen(Completable.fromObservable(loadProfileInteractor.execute(true)
                        .mainThreadSafe()
                        .doOnError { Observable.just(UserResponse()) }
                ))
                .onErrorCompleteLog()
                .andThen(validateSavedLeadInfo())
                .onErrorCompleteLog()
                .andThen(remoteConfig.fetch())
                .onErrorCompleteLog()
                .andThen(searchLocationMigration.migrateSearchLocations())
                .onErrorCompleteLog()
                .subscribe(Action {
                    _state.postValue(SplashViewState.StateProceed)
                }, Consumer {
                    _state.postValue(SplashViewState.StateProceed)
                    errorHandler.recordException(it)
                })
                .disposedBy(disposables)
    }

    /**
     * Validates the saved lead, if any, and clears it when it is not valid.
     */
    fun validateSavedLeadInfo(): Completable = Completable.create { emitter ->
        try {
            // With no saved lead the block is skipped and the Completable simply completes.
            systemPreferences.loadLead()?.let { lead ->
                val isEmailValid = validationManager.isValidEmail(lead.email)
                // isPhoneValid folds in the email check, so a lead is kept only when the name is
                // non-empty and both email and phone are valid. For example, a valid email with an
                // invalid phone clears the lead.
                val isPhoneValid = validationManager.isValidPhoneNumber(lead.phoneNumber)
                        && isEmailValid

                if (!lead.name.isNullOrEmpty() && isPhoneValid) {
                    // Lead Info is valid.
                } else {
                    systemPreferences.clearSavedLead()
                }
            }

            emitter.onComplete()
        } catch (exception: Throwable) {
            // Exceptions from preferences or the validator go downstream as an error rather than
            // escaping create.
            emitter.onError(exception)
        }
    }
}
