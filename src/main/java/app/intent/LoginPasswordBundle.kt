/*
 * Turns countryCode, countryProfileId and phoneNumber into a Bundle through
 * LoginPasswordFragmentArgs; unlike the reset and checksum bundles, neither string may be null
 * here.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.LoginPasswordFragmentArgs

class LoginPasswordBundle(
    val countryCode: String,
    val countryProfileId: Int,
    val phoneNumber: String
) : () -> Bundle {

    override fun invoke(): Bundle {
        return LoginPasswordFragmentArgs(countryCode, countryProfileId, phoneNumber)
            .toBundle()
    }

}
