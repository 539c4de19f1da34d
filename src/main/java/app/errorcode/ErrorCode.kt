/*
 * Maps failures to two-digit app error codes. Each entry pairs the code string the GraphQL backend
 * may send with the code written into error serials. fromThrowable classifies Apollo exceptions
 * and sends everything else to UNKNOWN_ERROR.
 */
package app.errorcode

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException

enum class ErrorCode(val dordarenErrorCode: String, val appErrorCode: String) {
    FETCH_API_ERROR("FETCH_API_ERROR", "04"),

    HTTP_400("HTTP_400", "94"),
    HTTP_500("HTTP_500", "95"),
    NETWORK_ERROR("NETWORK_ERROR", "96"),

    CACHE_ERROR("CACHE_ERROR", "98"),

    UNKNOWN_ERROR("UNKNOWN_ERROR", "99")

    ;

    companion object {
        private const val HTTP_4 = 4
        private const val HTTP_5 = 5
        private const val HTTP_100 = 100

        fun fromThrowable(e: Throwable): ErrorCode = when (e) { // for tryThrowDordarenError, we only have these three cases.
            is ApolloHttpException -> {
                // Integer division picks the status class. For example, 503 / 100 = 5 gives
                // HTTP_500 and 404 gives HTTP_400, while any other class such as 3xx falls to
                // UNKNOWN_ERROR.
                when (e.code() / HTTP_100) {
                    HTTP_4 -> HTTP_400 // 400 from Dordaren
                    HTTP_5 -> HTTP_500 // 500 from Dordaren
                    else -> UNKNOWN_ERROR
                }
            }

            is ApolloNetworkException -> NETWORK_ERROR
            else -> {
                UNKNOWN_ERROR
            }
        }
    }
}
