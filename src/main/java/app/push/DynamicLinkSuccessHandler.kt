/*
 * Resumes a waiting coroutine with the link from a successful dynamic link lookup, and fails it
 * when the data or its link is null.
 */
package app.push

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DynamicLinkSuccessHandler(private val continuation: Continuation<Uri>) :
    (PendingDynamicLinkData?) -> Unit {
    override fun invoke(linkData: PendingDynamicLinkData?) {
        val deepLink = linkData?.link
        if (deepLink != null) {
            continuation.resume(deepLink)
        } else {
            // A success without a link therefore reaches the caller as an exception.
            continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail link null"))
        }
    }

}
