/*
 * Sends any URL whose path contains "login" in any case to the login main route with an empty
 * phone number, but only while FlagReader reports the flag enabled.
 */
package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.sync.FlagReader
import java.util.regex.Pattern
import app.intent.RouteFactory
import app.settings.AppConfig

internal object LoginUrlDeterminer : UrlDeterminer()  {

    override fun accepts(target: String): Boolean {
        return try {
            with(Uri.parse(target)) {
                // With the flag off, a null path or a parse exception, the URL is rejected.
                if(FlagReader.isFlagEnabled())
                path?.let { Pattern.compile(".*(?i)login.*").matcher(it) }?.matches() == true else false
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        return RouteFactory.loginMainRouteWith(
            phoneNumber = "",
        )
    }
}
