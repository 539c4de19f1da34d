/*
 * Turns matching links into a login main route whose phoneNumber is the rt value, and attaches
 * RtLoginInterceptorSetup to that route's info.
 */
package com.torlanix.module.login.router

import android.content.Context
import android.net.Uri
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer
import java.util.regex.Pattern
import app.intent.RouteFactory

/**
 * Handles login index links that carry an `rt` query parameter.
 */
internal object LoginRtDeterminer : UrlDeterminer() {

    override fun accepts(target: String): Boolean {
        return try {
            with(Uri.parse(target)) {
                // The path must contain /V2/Login/Index in any letter case, e.g.
                // /shop/v2/login/index with rt=abc matches; an empty rt still passes since only
                // null is rejected, and parse failures return false.
                path?.let { Pattern.compile(".*(?i)/V2/Login/Index.*").matcher(it) }?.matches() == true &&
                    getQueryParameter("rt") != null
            }
        } catch (e: Exception) {
            false
        }
    }

    override fun createRoute(context: Context, target: String): RouteMeta {
        val rtValue = Uri.parse(target).getQueryParameter("rt")

        return RouteFactory.loginMainRouteWith(
            phoneNumber = rtValue,
        ).also {
            it.withInfo(RtLoginInterceptorSetup(context, target, rtValue))
        }
    }
}
