package com.torlanix.nineyirouter.service

import android.content.Context
import android.net.Uri
import app.router4.RouteProvider
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/**
 * Turns a URL the app is asked to open (deep link, push, web page link) into a route: [accepts]
 * says whether this determiner knows the URL, [createRoute] builds the route for it. Registered
 * as a String provider, so NyRouter asks it when the route table has no entry for the path.
 */
abstract class UrlDeterminer : RouteProvider<String>() {

    final override fun getRouteType(): KClass<*> = String::class

    abstract override fun accepts(target: String): Boolean

    abstract override fun createRoute(context: Context, target: String): RouteMeta?

    /** True when the URL's path (without query or fragment) matches [pattern] in full. */
    protected fun matchesUrlPath(target: String, pattern: Regex): Boolean {
        val path = runCatching { Uri.parse(target).path }.getOrNull() ?: return false
        return pattern.matches(path)
    }
}
