package app.dordaren

import b0.p_2
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

fun <T : Any> Flowable<p_2<T>>.toDordarenResponses(): Flowable<ResultWithErrors<T>> {
    // Errors are only carried along here; mapApolloErrors decides whether they fail the stream.
    return map { response ->
        ResultWithErrors(
            response.b,
            response.c ?: emptyList(),
        )
    }
}

/**
 * Wraps lazily; nothing runs until the result is collected.
 */
fun Flow<*>.toDordarenResponse() = DordarenResponseFlow(this)
