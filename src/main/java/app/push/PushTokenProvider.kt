package app.push

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

/** The device's Firebase Cloud Messaging token, for registering push with the shop. */
class PushTokenProvider {

    /** Blocks until Firebase answers, so call it off the main thread; null when no token is issued. */
    fun fetchToken(): String? = Tasks.await(FirebaseMessaging.getInstance().token)
}
