/*
 * When invoked, passes firstValue and the optional secondValue to LoginMainBundle and adds the
 * result to the InfoBuilder.
 */
package app.intent

import app.routing.InfoBuilder

class RouteInfoStrings(val firstValue: String, val secondValue: String?) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        val bundle = LoginMainBundle(firstValue, secondValue)
        infoBuilder.add(bundle)
    }
}
