/*
 * Adds a LoginPasswordBundle for the given country and phone values to the InfoBuilder, handing
 * over the factory rather than a built Bundle.
 */
package app.intent

import app.routing.InfoBuilder

class LoginPasswordInfo(
    val countryCode: String,
    val countryProfileId: Int,
    val phoneNumber: String
) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        val bundle = LoginPasswordBundle(
            countryCode, countryProfileId, phoneNumber
        )
        infoBuilder.add(bundle)
    }

}
