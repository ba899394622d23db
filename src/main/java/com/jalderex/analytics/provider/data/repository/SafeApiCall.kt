package com.jalderex.analytics.provider.data.repository

import com.jalderex.analytics.provider.data.model.ResultWrapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

/**
 * Runs a call on the dispatcher: a failure to reach the server is a NetworkError, an HTTP error a
 * GenericError with its code.
 */
suspend fun safeApiCall(dispatcher: CoroutineDispatcher, apiCall: suspend () -> Any?): ResultWrapper =
    withContext(dispatcher) {
        try {
            ResultWrapper.Success(apiCall())
        } catch (e: IOException) {
            ResultWrapper.NetworkError
        } catch (e: HttpException) {
            ResultWrapper.GenericError(e.code(), e.message())
        } catch (e: Exception) {
            ResultWrapper.GenericError(null, e.message)
        }
    }
