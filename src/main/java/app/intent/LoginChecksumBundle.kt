/*
 * Gathers the checksum step's inputs into a Bundle through LoginChecksumFragmentArgs: country and
 * phone values, verifyType, three flags for reset flow, SMS limit and open flow, and an optional
 * token.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.argsgen.LoginChecksumFragmentArgs

class LoginChecksumBundle(
    val countryCode: String?,
    val countryProfileId: Int,
    val phoneNumber: String?,
    val verifyType: String,
    val fromResetFlow: Boolean,
    val isSmsOutOfLimit: Boolean,
    val token: String?,
    val isOpenFlow: Boolean
) : () -> Bundle {

    override fun invoke(): Bundle {
        // All eight values are positional, so swapping two of the same type, such as the three
        // Booleans, would still compile but hand values to the wrong parameters.
        val loginChecksumFragmentArgs = LoginChecksumFragmentArgs(
            countryCode,
            countryProfileId,
            phoneNumber,
            verifyType,
            fromResetFlow,
            isSmsOutOfLimit,
            token,
            isOpenFlow
        )
            .toBundle()
        return loginChecksumFragmentArgs
    }

}
