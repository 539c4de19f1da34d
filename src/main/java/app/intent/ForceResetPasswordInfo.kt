/*
 * Adds a ForceResetPasswordBundle built from the same four fields to the InfoBuilder; the builder
 * gets the factory, not a Bundle.
 */
package app.intent

import app.routing.InfoBuilder

class ForceResetPasswordInfo(
    val countryCode: String?,
    val countryProfileId: Int,
    val phoneNumber: String?,
    val shopId: Int,
) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        val bundle = ForceResetPasswordBundle(
            countryCode, countryProfileId, phoneNumber, shopId
        )
        infoBuilder.add(bundle)
    }

}
