/*
 * Bridges a deferred-link listener to a coroutine: the received Uri, which may be null, resumes
 * the stored Continuation.
 */
package welcomepage2

import android.net.Uri
import app.facebook.DeferredLinkListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UriResultCallback(private val continuation: Continuation<Uri?>) : DeferredLinkListener {
    override fun onLinkReceived(uri: Uri?) {
        continuation.resume(uri)
    }

}
