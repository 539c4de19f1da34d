/*
 * When run on a RouteTable, it registers ShoppingGuideFragmentRouteInfo under
 * ShoppingGuideFragment's Java class name.
 */
package app.router

import com.torlanix.web.ShoppingGuideFragment
import routetable.RouteTable

val ShoppingGuideFragmentRoute: RouteTable.() -> Unit = {
    register(ShoppingGuideFragment::class.java.name, ShoppingGuideFragmentRouteInfo)
}
