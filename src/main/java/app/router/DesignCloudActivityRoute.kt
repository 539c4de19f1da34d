/*
 * When run on a RouteTable, it registers DesignCloudActivityRouteInfo keyed by
 * DesignCloudActivity's Java class name.
 */
package app.router

import com.torlanix.designcloud.DesignCloudActivity
import routetable.RouteTable

val DesignCloudActivityRoute: RouteTable.() -> Unit = {
    register(DesignCloudActivity::class.java.name, DesignCloudActivityRouteInfo)
}
