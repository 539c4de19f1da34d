package app.launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens a link of the shop's own (app links the route table did not take) as a view intent: inside this app when
 * one of its activities takes the link (DeepLinkActivity), otherwise in the app that handles it (the browser).
 * Nothing happens without an activity or when no app takes the link.
 */
object ActivityLauncher {

    @JvmStatic
    fun launch(activity: Activity?, url: String) {
        if (activity == null) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val inApp = Intent(intent).setPackage(activity.packageName)
        when {
            inApp.resolveActivity(activity.packageManager) != null -> activity.startActivity(inApp)
            intent.resolveActivity(activity.packageManager) != null -> activity.startActivity(intent)
        }
    }
}
