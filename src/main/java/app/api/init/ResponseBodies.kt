package app.api.init

import retrofit2.Response

/** [ResponseUtils.getBodyOrThrow] as the continuations import it: the body, or an exception. */
fun <T> getBodyOrThrow(response: Response<T>?): T = ResponseUtils.getBodyOrThrow(response)
