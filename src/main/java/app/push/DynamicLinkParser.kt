/*
 * Resolves the intent that opened the app into a Firebase dynamic link, returned as a string. An
 * extra marks where the intent came from: a push message with a FullUrl target resolves its
 * CustomField1, a third-party notification resolves its url extra, and any other non-null intent
 * is given to Firebase whole. awaitDynamicLink turns the returned Task into a suspension by
 * attaching the success listener, which wraps the success handler, and the failure listener to the
 * same continuation. A failed lookup, or a success without a link, surfaces from parse as a thrown
 * exception rather than null.
 */
package app.push

import android.content.Intent
import android.net.Uri
import app.navigation3.PageType
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.torlanix.data.model.NotifyMessage
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class DynamicLinkParser {

    suspend fun awaitDynamicLink(
        task: Task<PendingDynamicLinkData>
    ): Uri {
        // Play services calls one of the two listeners, so the continuation resumes once: with the
        // link, or with an exception on failure or on success without a link.
        return suspendCoroutine { c: Continuation<Uri> ->
            val k = DynamicLinkSuccessHandler(c)
            task
                .addOnSuccessListener(
                    DynamicLinkSuccessListener(successHandler = k)
                )
                .addOnFailureListener(
                    DynamicLinkFailureListener(c)
                )
        }
    }

    /**
     * Returns null for a null intent, for a push message with no target type or a target other
     * than FullUrl, and for a third-party intent without the url extra; otherwise it returns the
     * resolved link or throws.
     */
    suspend fun parse(intent: Intent?): String? {
        val dynamicLink: Uri? =
            if (intent?.extras?.containsKey("com.torlanix.welcomepageactivity.fromwhere") == true &&
                intent.extras?.get("com.torlanix.welcomepageactivity.fromwhere") == "FromGcm"
            ) {

                (intent.extras?.getParcelable("com.torlanix.gcm.notify.message") as NotifyMessage?)
                    .let {
                        // A missing notify message and a message without TargetType both end here
                        // with no lookup.
                        if (it?.TargetType == null) {
                            null
                        } else {
                            val pageType = PageType.from(it.TargetType!!)
                            if (pageType == PageType.FullUrl) {
                                // For FullUrl targets the link to resolve is carried in
                                // CustomField1.
                                val deepLink = Uri.parse(it.CustomField1)
                                FirebaseDynamicLinks
                                    .getInstance()
                                    .getDynamicLink(deepLink)
                                    .let {
                                        awaitDynamicLink(it)
                                    }
                            } else {
                                null
                            }
                        }
                    }
            } else if (intent?.extras?.containsKey("com.torlanix.welcomepageactivity.fromwhere") == true &&
                intent.extras?.get("com.torlanix.welcomepageactivity.fromwhere") == "FromThirdPartyNotification"
            ) {
                // A null url extra skips the lookup and yields no link.
                intent.extras?.getString("com.torlanix.welcomepageactivity.url")?.let {
                    val deepLink = Uri.parse(it)
                    FirebaseDynamicLinks
                        .getInstance()
                        .getDynamicLink(deepLink)
                        .let {
                            awaitDynamicLink(it)
                        }
                }
            } else if (intent != null) {
                // Neither push source matched, so Firebase reads the link from the intent itself.
                FirebaseDynamicLinks
                    .getInstance()
                    .getDynamicLink(intent)
                    .let {
                        awaitDynamicLink(it)
                    }
            } else {
                null
            }
        return dynamicLink?.toString()
    }

}
