package app.api.init

import retrofit2.Response

/** This response's body, or an exception (see [ResponseUtils.getBodyOrThrow]). */
fun <T> Response<T>.getBodyOrThrow(): T = ResponseUtils.getBodyOrThrow(this)
