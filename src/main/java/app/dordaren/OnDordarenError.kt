package app.dordaren

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Response
import io.reactivex.Flowable

@Suppress("NullableBooleanElvis")
fun <T : Any?> Response<T>?.unwrapWithErrors(
    transform: ((List<Error>, T?) -> Unit)?
): T = this?.data?.also { data ->
    if (this?.hasErrors() == true) {
        // transform runs only when hasErrors() is true and data is non-null; with no transform this throws.
        transform?.invoke(this?.errors ?: emptyList(), data) ?: throw RuntimeException()
    }
} ?: throw NullPointerException()


/**
 * Emits the values; on errors or a missing value, passes them to [transform],
 * or throws when it is null.
 */
fun <T : Any> DordarenResponseFlow.transformErrors(
    errorCheck: ((List<Error>, T?) -> Unit)? = null
): MappedFlow<T> {
    // The cast is unchecked, so transform receives whatever value the upstream holds, typed as T.
    @Suppress("UNCHECKED_CAST")
    return MappedFlow(this, errorCheck as ((List<Error>, Any?) -> Unit)?)
}

/**
 * Maps to the values, throwing when there are errors or no value.
 */
fun <T : Any> Flowable<ResultWithErrors<T>>.mapApolloErrors(): Flowable<T> {
    return map { response ->
        val errors = response.errors
        val data = response.value
        when {
            // Any error fails the stream, even if a value came along with it.
            errors.isNotEmpty() || data == null -> throw RuntimeException()
            else -> data
        }
    }
}
