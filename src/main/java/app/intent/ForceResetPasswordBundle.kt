/*
 * Turns the country, phone and shop fields into a Bundle through ForceResetPasswordFragmentArgs.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.ForceResetPasswordFragmentArgs

class ForceResetPasswordBundle(
    val countryCode: String?,
    val countryProfileId: Int,
    val phoneNumber: String?,
    val shopId: Int,
) : () -> Bundle {

    /**
     * Arguments are positional, so countryCode, countryProfileId, phoneNumber and shopId must stay
     * in the order this call uses.
     */
    override fun invoke(): Bundle {
        return ForceResetPasswordFragmentArgs(
            countryCode, countryProfileId, phoneNumber, shopId
        )
            .toBundle()
    }

}
