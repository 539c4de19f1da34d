/*
 * Accepts URIs whose scheme equals AppConfig.bannerConfig and whose host is ThirdPartyAuth in any
 * case, mapping them to the login main route with access_token as eventVersion and state as
 * phoneNumber.
 */
package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import app.intent.RouteFactory
import app.settings.AppConfig

internal object ThirdPartyAuthUrlDeterminer : UrlDeterminer() {
    override fun accepts(target: String): Boolean {
        return try {
            with(Uri.parse(target)) {
                // The scheme check is an exact, case-sensitive comparison, unlike the host check.
                scheme == AppConfig.bannerConfig &&
                    host?.equals("ThirdPartyAuth", ignoreCase = true) == true
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun createRoute(context: Context, target: String): RouteMeta? {
        // Any parse exception yields no route instead of propagating.
        return try {
            val uri = Uri.parse(target)
            RouteFactory.loginMainRouteWith(
                eventVersion = uri.getQueryParameter("access_token"),
                phoneNumber = uri.getQueryParameter("state"),
            )
        } catch (e: Exception) {
            null
        }
    }
}
