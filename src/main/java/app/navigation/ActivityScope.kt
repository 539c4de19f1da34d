package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.router.RouteNavigator
import app.routing.BundleItem
import com.torlanix.nineyirouter.RouteMeta

/**
 * Opens an activity route: an explicit intent to the route's class with the route's arguments,
 * launch flags, an optional request code and transition animations.
 */
class ActivityScope : RouteNavigator {
    private var launchFlags: Int = 0
    var requestCode: Int = -1
    var enterAnim: Int = -1
    var exitAnim: Int = -1

    /** The intent action, for a destination that acts on it (e.g. a content redirect). */
    var action: String? = null

    fun setFlags(flags: Int) {
        launchFlags = flags
    }

    fun addFlags(flags: Int) {
        launchFlags = launchFlags or flags
    }

    override fun navigate(route: RouteMeta, context: Context, callback: (RouteMeta) -> Unit) {
        val extras = Bundle()
        extras.putAll(route.info.bundle)
        extras.putAll(route.arguments)
        // A fragment route hosted by this activity hands its bundle over through its builder.
        route.attachedBuilders.forEach { builder ->
            val item = BundleItem()
            builder(item)
            extras.putAll(item.bundle)
        }
        val intent = Intent(context, Class.forName(route.className)).putExtras(extras)
        action?.let { intent.action = it }
        if (launchFlags != 0) intent.addFlags(launchFlags)
        // Outside an activity there is no task to join, so the platform needs NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (context is Activity && requestCode >= 0) {
            context.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
        val enter = if (enterAnim != -1) enterAnim else route.enterAnim
        val exit = if (exitAnim != -1) exitAnim else route.exitAnim
        if (context is Activity && (enter != -1 || exit != -1)) {
            context.overridePendingTransition(maxOf(enter, 0), maxOf(exit, 0))
        }
        route.isResolved = true
        callback(route)
    }
}
