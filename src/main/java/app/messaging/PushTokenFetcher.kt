/*
 * Wraps Firebase Messaging's asynchronous token task as a suspend call: fetchPushId waits for the
 * task to complete, then returns the token or throws the task's failure.
 */
package app.messaging

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** The device's Firebase Cloud Messaging token, which the push backend registers. */
class PushTokenFetcher {
    suspend fun fetchPushId(): String = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A successful task without a result gives an empty string.
                continuation.resume(task.result ?: "")
            } else {
                continuation.resumeWithException(task.exception ?: IllegalStateException("No push token"))
            }
        }
    }
}
