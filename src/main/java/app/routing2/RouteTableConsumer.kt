/*
 * Receives a route table map and fills it with destinations keyed by path.
 */
package app.routing2

import app.routing.RouteDestinationModel

interface RouteTableConsumer {

    fun populate(routeTable: HashMap<String, RouteDestinationModel>)
}
