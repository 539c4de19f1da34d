/*
 * Wraps suspend calls, Retrofit responses and AsyncCollector tasks so that failures surface as
 * DisplayCodeException. An existing DisplayCodeException is rethrown unchanged, and other failures
 * are converted by a factory the caller supplies. tryThrowDordarenError builds the serial itself
 * instead, from the first GraphQL error's code or from ErrorCode.fromThrowable, under the BFF
 * host.
 */
package app.errorcode

import android.util.Log
import app.util.AsyncCollector
import com.apollographql.apollo.api.Response as ApolloResponse
import com.torlanix.base.retrofit.DisplayCodeException
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * just throw DisplayCodeException
 */
suspend inline fun <T> tryThrowError(crossinline factory: (Throwable) -> DisplayCodeException, crossinline block: suspend () -> T): T {
    try {
        return block()
    } catch (e: Throwable) {
        // Rethrowing as-is keeps an already coded error from being wrapped a second time by the
        // factory.
        if (e is DisplayCodeException) throw e
        throw factory(e)
    }
}

/**
 * Returns the body, or throws the DisplayCodeException built by [factory] when the response or its body is missing.
 */
inline fun <T> Response<T>?.getBodyOrThrow(factory: (Throwable) -> DisplayCodeException): T {
    return try {
        // A null response or null body raises NullPointerException through !!, which the factory
        // then turns into the coded exception.
        this?.body()!!
    } catch (e: Throwable) {
        throw factory(e)
    }
}

inline fun <T> AsyncCollector<T>.asyncWithErrorCode(
    crossinline factory: (Throwable) -> (DisplayCodeException),
    crossinline block: suspend CoroutineScope.() -> T,
) {
    addAsync {
        try {
            block()
        } catch (e: Throwable) {
            if (e is DisplayCodeException) {
                throw e
            }

            val errorCode = factory(e)

            throw errorCode
        }
    }
}

/**
 * Pass [apiSerial] and [ErrorSerialFormat.PageType] to build the errorSerial field.
 */
suspend inline fun <T> tryThrowDordarenError(
    apiSerial: String,
    pageType: ErrorSerialFormat.PageType,
    crossinline block: suspend () -> ApolloResponse<T>
): ApolloResponse<T> {
    try {
        val response = block()

        response.errors?.firstOrNull()?.let {
            // Reads errors[0].extensions.code. When it is missing or not a string, no entry's code
            // matches, so the serial carries UNKNOWN_ERROR's 99.
            val dordarenErrorCode = ((it.customAttributes["extensions"] as? Map<*, *>)?.get("code") as? String).orEmpty()

            throw DisplayCodeException(
                ErrorSerialFormat.buildSerial(
                    ErrorSerialFormat.ServiceHost.BFF,
                    apiSerial,
                    (ErrorCode.entries.firstOrNull { enum -> enum.dordarenErrorCode == dordarenErrorCode } ?: ErrorCode.UNKNOWN_ERROR).appErrorCode,
                    pageType
                )
            )
        }

        return response
    } catch (th: Throwable) {
        // The exception thrown above for a GraphQL error lands in this catch. It must pass through
        // here, or fromThrowable would remap it to UNKNOWN_ERROR.
        if (th is DisplayCodeException) {
            throw th
        }

        val errorCode = ErrorCode.fromThrowable(th)

        // For example, an ApolloHttpException with code 500, apiSerial "abc" and SalePage gives
        // "B:abc.95.p".
        val errorSerial = ErrorSerialFormat.buildSerial(
            ErrorSerialFormat.ServiceHost.BFF,
            apiSerial,
            errorCode.appErrorCode,
            pageType
        )

        Log.e("ErrorCodeError", "ErrorCode $errorSerial", th)

        throw DisplayCodeException(errorSerial)
    }
}
