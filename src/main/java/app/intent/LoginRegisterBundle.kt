/*
 * Builds the registration Bundle through LoginRegisterFragmentArgs. Here phoneNumber comes before
 * countryProfileId, unlike in LoginPasswordBundle, so positional arguments must follow this
 * class's own order.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.LoginRegisterFragmentArgs

class LoginRegisterBundle(
    val countryCode: String,
    val phoneNumber: String,
    val fromResetFlow: Boolean,
    val countryProfileId: Int,
    val isOpenFlow: Boolean,
) : () -> Bundle {

    override fun invoke(): Bundle {
        return LoginRegisterFragmentArgs(
            countryCode, phoneNumber, fromResetFlow, countryProfileId, isOpenFlow
        )
            .toBundle()
    }

}
