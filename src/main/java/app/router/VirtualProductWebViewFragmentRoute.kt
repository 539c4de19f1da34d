/*
 * When applied to a RouteTable, it registers VirtualProductRouteSpec under
 * VirtualProductWebViewFragment's fully qualified Java class name.
 */
package app.router

import com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment
import routetable.RouteTable

val VirtualProductWebViewFragmentRoute: RouteTable.() -> Unit = {
    register(VirtualProductWebViewFragment::class.java.name, VirtualProductRouteSpec)
}
