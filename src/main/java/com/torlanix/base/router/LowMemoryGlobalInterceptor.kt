package com.torlanix.base.router

import android.app.ActivityManager
import android.content.Context
import android.widget.Toast
import app.resources.StringIds
import app.routing.RouteLoader
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor

/**
 * Runs for every route: when the system reports low memory it tells the user (the low_memory
 * toast) before the page opens, as the app's navigators do. Navigation always goes on.
 */
class LowMemoryGlobalInterceptor : GlobalInterceptor() {

    override fun intercept(route: RouteMeta, guard: (RouteMeta) -> Boolean): Boolean {
        val context = route.context ?: return false
        return guard(route) && isLowMemory(context)
    }

    override fun onInvoke(route: RouteMeta, next: RouteLoader) {
        route.context?.let { Toast.makeText(it, it.getString(StringIds.low_memory), Toast.LENGTH_SHORT).show() }
        next.load(route)
    }

    private fun isLowMemory(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val info = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(info)
        return info.lowMemory
    }
}
