package com.torlanix.base.router.external

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.routing.RouteDestination
import app.routing2.RouteType
import com.torlanix.nineyirouter.RouteMeta

/**
 * A route that leaves the app: the URL in [arguments] is handed to whichever app takes the
 * intent action (the browser, the dialer, a third-party app). Loaded by the router by class
 * name (RouteType.DESTINATION), so it keeps an empty constructor.
 */
class ExternalIntentDestination : RouteDestination() {

    override fun attachContext(context: Context) {
        val args = arguments ?: return
        val url = args.getString(KEY_URL) ?: return
        val intent = Intent(args.getString(KEY_ACTION) ?: Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.w("ExternalIntentDestination", "No app opens $url", e)
        }
    }

    companion object {
        const val KEY_URL = "com.torlanix.external.url"
        const val KEY_ACTION = "com.torlanix.external.action"

        /** The route that opens [url] outside the app with [action]. */
        fun route(url: String, action: String = Intent.ACTION_VIEW): RouteMeta = RouteMeta(
            url,
            RouteType.DESTINATION,
            ExternalIntentDestination::class.java.name,
            0,
            Bundle().apply {
                putString(KEY_URL, url)
                putString(KEY_ACTION, action)
            },
            listOf(),
            listOf(),
            null,
        )
    }
}
