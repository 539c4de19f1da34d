/*
 * When run on a RouteTable, it registers MainActivityRouteSpec under MainActivity's Java class
 * name.
 */
package app.router

import com.torlanix.MainActivity
import routetable.RouteTable

val MainActivityRoute: RouteTable.() -> Unit = {
    register(MainActivity::class.java.name, MainActivityRouteSpec)
}
