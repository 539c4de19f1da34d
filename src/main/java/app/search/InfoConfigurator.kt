/*
 * Applies ActivityConfigurator's flags to the activity of a route's info.
 */
package app.search

import app.routing.InfoBuilder

object InfoConfigurator : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) {
        builder.activity(ActivityConfigurator)
    }

}
