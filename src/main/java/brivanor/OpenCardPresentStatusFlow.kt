/*
 * Cold flow that, on each collection, calls the web API with both arguments and emits what
 * ResponseUtils.getBodyOrThrow returns.
 */
package brivanor

import app.api.init.ResponseUtils
import app.api.continuation.WebApiClient
import kotlinx.coroutines.flow.flow

fun getOpenCardPresentStatus(
    registerTokenRequestData: Int,
    errorMessage: String,
) = flow {
    val response = WebApiClient.webApiService.getOpenCardPresentStatus(
        registerTokenRequestData,
        errorMessage,
    )
    val result = ResponseUtils.getBodyOrThrow(response)
    emit(result)
}
