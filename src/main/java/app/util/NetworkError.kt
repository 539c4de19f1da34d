/*
 * Turns a Retrofit HttpException into an ErrorInfo from its raw response, using 0 or empty text
 * where parts are absent.
 */
package app.util

import app.error.ErrorInfo
import retrofit2.HttpException

fun HttpException.toErrorInfo(traceId: String?): ErrorInfo {
    return ErrorInfo(
        code = response()?.raw()?.code ?: 0,
        endPoint = response()?.raw()?.request?.url.toString(),
        method = response()?.raw()?.request?.method.orEmpty(),
        message = response()?.errorBody()?.string().orEmpty(),
        traceId = traceId.orEmpty()
    )
}
