/*
 * Adds a TokenBundle for the given token to the InfoBuilder.
 */
package app.intent

import app.routing.InfoBuilder

class TokenInfo(
    val token: String?,
) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.add(TokenBundle(token))
    }

}
