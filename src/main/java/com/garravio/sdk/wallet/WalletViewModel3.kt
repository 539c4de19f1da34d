/*
 * A base view model that routes a request Result to caller callbacks, publishing any returned
 * token and shared error code through LiveData before the matching callback runs.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wallet.ui.ErrorData
import app.wallet.ui.RequestBase

open class WalletViewModel3 : ViewModel() {

    val resultLiveData = MutableLiveData<TokenError>()
    val tokenLiveData = MutableLiveData<String>()
    suspend fun <T : RequestBase> handleResult(
        result: Result<T>,
        onFail:(ErrorData) -> Unit = {},
        onError: (Exception) -> Unit = {},
        onSharedFail: () -> Unit = {},
        onFinally: () -> Unit = {},
        onSuccess: suspend (T) -> Unit
    ) {
        // onFinally runs after whichever branch matched, including after a suspending onSuccess
        // completes; if a callback throws, onFinally is skipped.
        when (result) {
            is Result.Success -> {
                if (result.data.token != null)
                    // A null token leaves the previous tokenLiveData value unchanged.
                    tokenLiveData.value = result.data.token
                onSuccess(result.data)
            }

            is Result.Fail -> onFail(result.errorData)
            is Result.Error -> onError(result.exception)

            is Result.SharedFail -> {
                resultLiveData.value = result.sharedErrorCode
                onSharedFail()
            }
        }; onFinally()
    }
}
