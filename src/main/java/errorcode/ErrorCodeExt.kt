package errorcode

import app.errorcode.ErrorSerialFormat
import app.errorcode.getBodyOrThrow as bodyOrThrow
import app.errorcode.tryThrowDordarenError
import com.apollographql.apollo.api.Response as ApolloResponse
import com.torlanix.base.retrofit.DisplayCodeException
import retrofit2.Response

/** WelcomePageRepoV2's name for [tryThrowDordarenError]. */
suspend inline fun <T> tryThrowPythiaError(
    apiSerial: String,
    pageType: ErrorSerialFormat.PageType,
    crossinline block: suspend () -> ApolloResponse<T>,
): ApolloResponse<T> = tryThrowDordarenError(apiSerial, pageType, block)

/** [app.errorcode.getBodyOrThrow] called with the response as the first argument. */
inline fun <T> getBodyOrThrow(response: Response<T>?, factory: (Throwable) -> DisplayCodeException): T =
    response.bodyOrThrow(factory)
