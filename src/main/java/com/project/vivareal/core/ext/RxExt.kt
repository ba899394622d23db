/*
 * Rx helpers that retry on HTTP 401, add disposables to a bag, run work on io with results on the
 * main thread, and log Completable errors before swallowing them.
 */
package com.project.vivareal.core.ext

import com.project.vivareal.core.common.ErrorHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException

/**
 * Resubscribes only on an HTTP 401 while the retry count is at most times. For example, times=2
 * retries at counts 1 and 2, and a third 401 reaches downstream.
 */
fun <T> Observable<T>.autoRetry(times: Int): Observable<T> =
    retry { currentRetries, throwable ->
        throwable is HttpException && throwable.code() == 401 && currentRetries <= times
    }

fun Disposable.disposedBy(disposableBag: CompositeDisposable) {
    disposableBag.add(this)
}

/**
 * subscribeOn puts the subscription on io and observeOn delivers items on the main thread,
 * whatever order the two are called in.
 */
fun <T> Observable<T>.mainThreadSafe(): Observable<T> =
    this.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

fun Completable.onErrorCompleteLog(): Completable =
    this.onErrorComplete {
        // ErrorHandler is resolved from Koin lazily when first read, so Koin must be started
        // before any error reaches here.
        val errorHandler: ErrorHandler by KoinJavaComponent.inject(ErrorHandler::class.java)
        errorHandler.recordException(it)
        true
    }

/**
 * Goes through the Observable retry; singleOrError then restores the Single contract.
 */
fun <T> Single<T>.autoRetry(times: Int): Single<T> =
    this.toObservable().autoRetry(times).singleOrError()

fun <T> Single<T>.mainThreadSafe(): Single<T> =
    this.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())

fun Completable.mainThreadSafe(): Completable =
    this.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
