/*
 * When run on a RouteTable, it registers RegularOrderFragmentRoute under RegularOrderFragment's
 * Java class name.
 */
package app.router

import com.torlanix.web.RegularOrderFragment
import routetable.RouteTable

val RegularOrderFragmentRegistration: RouteTable.() -> Unit = {
    register(RegularOrderFragment::class.java.name, RegularOrderFragmentRoute)
}
