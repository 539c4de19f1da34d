/*
 * Sets up a route interceptor entry so that AddressStorage rewrites routes and RouteFinishAction
 * then navigates and finishes the holder activity.
 */
package app.resource

import app.router3.RouteInterceptorEntry
import com.torlanix.ContentFragmentHolderActivity

internal class InterceptInfoConfigurer(val activity: ContentFragmentHolderActivity) :
    (RouteInterceptorEntry) -> Unit {
    override fun invoke(entry: RouteInterceptorEntry) {
        entry.config.apply {
            transformMeta = AddressStorage
            onAction = RouteFinishAction(activity)
        }
    }
}
