/*
 * Adds a RouteTable extension block that registers CateringReservationDetailRoute under
 * CateringReservationDetailFragment's fully qualified Java class name.
 */
package app.router

import com.torlanix.web.CateringReservationDetailFragment
import routetable.RouteTable

val CateringReservationDetailFragmentRoute: RouteTable.() -> Unit = {
    register(CateringReservationDetailFragment::class.java.name, CateringReservationDetailRoute)
}
