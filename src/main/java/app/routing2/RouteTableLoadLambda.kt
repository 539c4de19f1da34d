/*
 * Like the fallback lambda, gives each consumer `RouteRegistry.routeTable` to fill directly.
 */
package app.routing2

object RouteTableLoadLambda : (RouteTableConsumer) -> Unit {

    override fun invoke(consumer: RouteTableConsumer) {
        consumer.populate(RouteRegistry.routeTable)
    }
}
