package app.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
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

    /** The tag the fragment is shown under (the route's path when none is set). */
    var fragmentTag: String? = null

    /**
     * Whether the fragment replaces the container's, is added over it on the back stack
     * ([FragmentStackMode.AddStack]), or replaces it after the back stack is emptied
     * ([FragmentStackMode.PopStackAndReplace]: the new page is the first again, nothing to go back to).
     */
    var stackMode: FragmentStackMode = FragmentStackMode.Replace

    enum class FragmentStackMode { Replace, AddStack, PopStackAndReplace }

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
        if (stackMode == FragmentStackMode.PopStackAndReplace && manager.backStackEntryCount > 0) {
            manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        val transaction = manager.beginTransaction()
        val enter = route.enterAnim
        val exit = route.exitAnim
        if (enter > 0 || exit > 0) {
            transaction.setCustomAnimations(maxOf(enter, 0), maxOf(exit, 0))
        }
        val tag = fragmentTag ?: route.path
        if (stackMode == FragmentStackMode.AddStack) {
            // Added over the current page, which stays under it until back is pressed.
            transaction.add(contentId, fragment, tag)
            transaction.addToBackStack(tag)
        } else if (stackMode == FragmentStackMode.PopStackAndReplace) {
            transaction.replace(contentId, fragment, tag)
        } else {
            transaction.replace(contentId, fragment, tag)
            // The first fragment in an empty container has nothing to go back to.
            if (manager.findFragmentById(contentId) != null) {
                transaction.addToBackStack(tag)
            }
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
