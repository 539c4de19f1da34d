/*
 * Copies its destination models into a given route table, overwriting entries that have the same
 * keys.
 */
package app.routing

import app.routing2.RouteTableConsumer

internal class RouteAtlas(private val destinations: Map<String, RouteDestinationModel>) : RouteTableConsumer {
  override fun populate(atlas: HashMap<String, RouteDestinationModel>) {
    atlas.putAll(destinations)
  }
}
