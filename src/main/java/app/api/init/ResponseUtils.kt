/*
 * Turns Retrofit responses into either a body or a thrown exception, so callers can treat a failed
 * HTTP status as an error.
 */
package app.api.init

import retrofit2.Response

object ResponseUtils {

    @Throws(Exception::class, NullPointerException::class)
    fun <T> getBodyOrThrow(response: Response<T>?): T {
        // The null checks run before the status check, so a missing body throws
        // NullPointerException whatever the code.
        if (response == null || response.body() == null) {
            throw NullPointerException()
        }

        if (!response.isSuccessful) {
            throw Exception("Error: Code ${response.code()}")
        }

        return response.body()!!
    }

    @Throws(Exception::class, NullPointerException::class)
    fun checkSuccessful(response: Response<*>) {
        // Any non-2xx status, e.g. 404, throws Exception("Error: Code 404"); the body is never
        // read.
        if (!response.isSuccessful) {
            throw Exception("Error: Code ${response.code()}")
        }
    }

}
