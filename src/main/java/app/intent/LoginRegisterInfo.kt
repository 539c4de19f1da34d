/*
 * When invoked, copies the five registration values into a LoginRegisterBundle in the same order
 * and adds that factory to the InfoBuilder.
 */
package app.intent

import app.routing.InfoBuilder

class LoginRegisterInfo(
    val countryCode: String,
    val phoneNumber: String,
    val fromResetFlow: Boolean,
    val countryProfileId: Int,
    val isOpenFlow: Boolean,
) : (InfoBuilder) -> Unit {

    override fun invoke(infoBuilder: InfoBuilder) {
        val bundle = LoginRegisterBundle(
            countryCode, phoneNumber, fromResetFlow, countryProfileId, isOpenFlow,
        )
        infoBuilder.add(bundle)
    }

}
