/*
 * When run on a RouteTable, it registers MyInvoiceDetailRoute under MyInvoiceDetailFragment's Java
 * class name.
 */
package app.router

import com.torlanix.web.MyInvoiceDetailFragment
import routetable.RouteTable

val MyInvoiceDetailFragmentRoute: RouteTable.() -> Unit = {
    register(MyInvoiceDetailFragment::class.java.name, MyInvoiceDetailRoute)
}
