/*
 * Turns a failed Play services task into an exception on a coroutine that is suspended waiting for
 * a dynamic link Uri.
 */
package app.push

import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DynamicLinkFailureListener(private val continuation: Continuation<Uri>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        // The task's exception is not passed on, so the coroutine always resumes with this fixed
        // message.
        continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail"))
    }
}
