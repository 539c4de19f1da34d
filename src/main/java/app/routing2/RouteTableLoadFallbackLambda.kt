/*
 * Gives any consumer the shared `RouteRegistry.routeTable` to populate in place.
 */
package app.routing2

object RouteTableLoadFallbackLambda : (RouteTableConsumer) -> Unit {

    override fun invoke(consumer: RouteTableConsumer) {
        consumer.populate(RouteRegistry.routeTable)
    }
}
