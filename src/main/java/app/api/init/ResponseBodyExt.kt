package app.api.init

import retrofit2.Response

/** This response's body, or an exception (see [ResponseUtils.getBodyOrThrow]). */
fun <T> Response<T>.getBodyOrThrow(): T = ResponseUtils.getBodyOrThrow(this)

/** [getBodyOrThrow] as a property (the member-zone flows read it so). */
@get:JvmName("readBodyOrThrow")
val <T> Response<T>.bodyOrThrow: T get() = ResponseUtils.getBodyOrThrow(this)
