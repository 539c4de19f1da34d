package app.router

import com.torlanix.ixrorix.IxroRixListFragment
import routetable.RouteTable

/**
 * Registers IxroRixListFragment under its class name with IxroRixListFragmentRouteInfo.
 */
val IxroRixListFragmentRoute: RouteTable.() -> Unit = {
    register(IxroRixListFragment::class.java.name, IxroRixListFragmentRouteInfo)
}
