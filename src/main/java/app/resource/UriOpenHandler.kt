/*
 * Callback for a root check result that logs the URI being opened. It returns early unless the
 * device is reported rooted.
 */
package app.resource

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.root.RootCheckResult
import app.util.CrashLogger

class UriOpenHandler(
    private val intent: Intent
) : (RootCheckResult) -> Unit {
    override fun invoke(check: RootCheckResult) {
        if (!check.isRooted) return
        // A non-empty url extra wins over intent.data; if both are absent, nothing is logged.
        val uri = if (!TextUtils.isEmpty(intent.getStringExtra("com.torlanix.welcomepageactivity.url")))
            Uri.parse(intent.getStringExtra("com.torlanix.welcomepageactivity.url"))
        else intent.data

        uri?.let {
            // Makes sure the tracker instance exists before logging
            AnalyticsTracker.getInstance()
            CrashLogger.getInstance().logTagged("open_uri", it.toString())
        }
    }
}
