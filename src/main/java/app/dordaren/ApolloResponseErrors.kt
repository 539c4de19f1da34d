package app.dordaren

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response

/**
 * The data of an Apollo response. When the response carries errors, [transform] gets them first
 * (it may throw its own exception); without a transform errors throw. A response without data
 * throws NullPointerException.
 */
fun <T> Response<T>.unwrapWithErrors(transform: ((List<Error>, T?) -> Unit)?): T {
    val errors = errors
    if (!errors.isNullOrEmpty()) {
        transform?.invoke(errors, data) ?: throw RuntimeException(errors.first().message)
    }
    return data ?: throw NullPointerException("response without data")
}
