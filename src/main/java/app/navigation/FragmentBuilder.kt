package app.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.RouteNavigator
import com.torlanix.nineyirouter.RouteMeta

/**
 * Shows a fragment route inside the current activity's container [contentId]. A route without a
 * container is hosted by its parent route instead (see NyRouterEngine.navigate).
 */
class FragmentBuilder : RouteNavigator {
    var contentId: Int = 0
    var containerId: Int
        get() = contentId
        set(value) {
            contentId = value
        }
    var requestCode: Int = -1

    override fun navigate(route: RouteMeta, context: Context, callback: (RouteMeta) -> Unit) {
        val activity = context as? FragmentActivity
            ?: throw IllegalArgumentException("${route.path} fragment navigation needs a FragmentActivity")
        val manager = activity.supportFragmentManager
        val fragment = manager.fragmentFactory.instantiate(activity.classLoader, route.className)
        fragment.arguments = Bundle().apply {
            putAll(route.info.bundle)
            putAll(route.arguments)
        }
        if (requestCode >= 0) {
            manager.primaryNavigationFragment?.let { target -> setTarget(fragment, target) }
        }
        val transaction = manager.beginTransaction()
        val enter = route.enterAnim
        val exit = route.exitAnim
        if (enter > 0 || exit > 0) {
            transaction.setCustomAnimations(maxOf(enter, 0), maxOf(exit, 0))
        }
        transaction.replace(contentId, fragment, route.path)
        // The first fragment in an empty container has nothing to go back to.
        if (manager.findFragmentById(contentId) != null) {
            transaction.addToBackStack(route.path)
        }
        transaction.commit()
        route.isResolved = true
        callback(route)
    }

    @Suppress("DEPRECATION")
    private fun setTarget(fragment: Fragment, target: Fragment) {
        fragment.setTargetFragment(target, requestCode)
    }
}
