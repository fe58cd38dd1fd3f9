/*
 * Collects a flow and routes each value to a single callback, chosen by its Resource status, using
 * the given extractors for the data and error details.
 */
package com.obtarel.efikbible.trivia.ui.screens

import app.quiz.Resource
import kotlinx.coroutines.flow.Flow

/**
 * Collects the flow and hands each value to loading, error (code, message) or onSuccess (data),
 * as its status says.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <R, T> Flow<R>.watchStatus(
    statusOf: (R) -> Resource<T>,
    dataOf: (R) -> T?,
    errorCodeOf: (R) -> Int?,
    errorMessageOf: (R) -> String?,
    error: (Int?, String?) -> Unit,
    loading: () -> Unit,
    onSuccess: (T) -> Unit,
) {
    // Suspends until the flow completes or the caller is cancelled. Success casts the extracted
    // data to T without a check.
    collect { value ->
        when (statusOf(value)) {
            is Resource.Loading -> loading()
            is Resource.Failure -> error(errorCodeOf(value), errorMessageOf(value))
            is Resource.Success -> onSuccess(dataOf(value) as T)
        }
    }
}
