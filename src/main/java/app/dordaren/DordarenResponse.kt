/*
 * Wraps Apollo responses from a Flowable or a Flow as ResultWithErrors, turning null errors into
 * an empty list.
 */
package app.dordaren

import com.apollographql.apollo.api.Response
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

fun <T : Any> Flowable<Response<T>>.toDordarenResponses(): Flowable<ResultWithErrors<T>> {
    return map { response ->
        ResultWithErrors(
            response.data,
            response.errors ?: emptyList(),
        )
    }
}

/**
 * Elements are cast to Response only when they are collected.
 */
fun Flow<*>.toDordarenResponseFlow() = DordarenResponseFlow(this)
