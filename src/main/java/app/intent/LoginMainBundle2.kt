/*
 * Builds a Bundle through LoginMainActivityArgs from six constructor values; fromPath and action
 * are optional and default to null.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

class LoginMainBundle2(
    val routeMeta: RouteMeta?,
    val stringArgOne: String?,
    val stringArgTwo: String?,
    val extras: Bundle?,
    val stringArgThree: String?,
    val stringArgFour: String?,
    val fromPath: String? = null,
    val action: String? = null,
) : () -> Bundle {

    override fun invoke(): Bundle {
        val args = LoginMainActivityArgs(
            routeMeta,
            stringArgOne,
            stringArgTwo,
            extras,
            stringArgThree,
            stringArgFour
        )
            .apply {
                // FromPath and Action are not constructor parameters, so they are set inside
                // apply; this runs before toBundle, which is why toBundle sees them.
                FromPath = fromPath
                Action = action
            }
            .toBundle()
        return args
    }

}
