/*
 * Adds an ExtraUrlBundle made from key to the InfoBuilder it is invoked with.
 */
package app.intent

import app.routing.InfoBuilder

class RouteInfoSetter(private val key: String) : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.add(ExtraUrlBundle(key))
    }
}
