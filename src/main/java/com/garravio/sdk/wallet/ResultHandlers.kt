package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData
import app.wallet.ui.RequestBase

/**
 * Routes a wallet call's [Result] the way the stored-value page reads it: a refusal with an error
 * body goes to [onNoAuthCode401], an exception (no connection) to [onNetworkUnstable] and then
 * [onFailure], a shared token error to [onFailure]; [onEndLoading] runs last on every path.
 */
suspend fun <T : RequestBase> Result<T>.handleResult(
    onNoAuthCode401: (ErrorData) -> Unit = {},
    onNetworkUnstable: (Exception) -> Unit = {},
    onFailure: () -> Unit = {},
    onEndLoading: () -> Unit = {},
    onSuccess: suspend (T) -> Unit,
) {
    when (this) {
        is Result.Success -> onSuccess(data)
        is Result.Fail -> onNoAuthCode401(errorData)
        is Result.Error -> {
            onNetworkUnstable(exception)
            onFailure()
        }
        is Result.SharedFail -> onFailure()
    }
    onEndLoading()
}

/** [Result.handleResult] in the form the stored-value transaction query calls it on its view model. */
internal suspend fun <T : RequestBase> StoredValueViewModel.collectResult(
    result: Result<T>,
    onError: (ErrorData) -> Unit,
    onException: (Exception) -> Unit,
    onPoll: suspend (T) -> Unit,
    onHideLoading: () -> Unit,
) = result.handleResult(onNoAuthCode401 = onError, onNetworkUnstable = onException, onEndLoading = onHideLoading, onSuccess = onPoll)
