package routetable

/** One destination being registered in the route table, as the screens' registrations name it. */
typealias RouteTable = routing.RouteDestination
