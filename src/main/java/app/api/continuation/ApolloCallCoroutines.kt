package app.api.continuation

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Coroutine bridges for Apollo 2 calls (what apollo-coroutines-support would give; the registry
 * does not serve it). Cancelling the coroutine cancels the call.
 */

/** The first response of the call; a failed call throws its ApolloException. */
suspend fun <T> ApolloCall<T>.await(): Response<T> = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    enqueue(object : ApolloCall.Callback<T>() {
        override fun onResponse(response: Response<T>) {
            // a cache-then-network fetch answers twice; the first answer wins
            if (cont.isActive) cont.resume(response)
        }

        override fun onFailure(e: ApolloException) {
            if (cont.isActive) cont.resumeWithException(e)
        }
    })
}

/** Every response of the call, ending when the call completes; a failure ends the flow with it. */
fun <T> ApolloCall<T>.toFlow(): Flow<Response<T>> = callbackFlow {
    val call = clone()
    call.enqueue(object : ApolloCall.Callback<T>() {
        override fun onResponse(response: Response<T>) {
            trySend(response)
        }

        override fun onFailure(e: ApolloException) {
            close(e)
        }

        override fun onStatusEvent(event: ApolloCall.StatusEvent) {
            if (event == ApolloCall.StatusEvent.COMPLETED) close()
        }
    })
    awaitClose { call.cancel() }
}
