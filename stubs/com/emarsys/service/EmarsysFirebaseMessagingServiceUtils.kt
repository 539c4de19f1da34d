// Stand-in for the Emarsys SDK (not served here): only the members this app calls.
package com.emarsys.service

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

object EmarsysFirebaseMessagingServiceUtils {
    /** Emarsys sends no pushes here, so no message is claimed and the app handles it itself. */
    @JvmStatic
    fun handleMessage(context: Context, remoteMessage: RemoteMessage): Boolean = false
}
