/*
 * Packs extras and isFromAuthPage into a Bundle through RouteArgsBundler, each under a key equal
 * to its field name, creating a fresh Bundle on every invoke.
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class AuthPageBundle(
    val extras: Bundle,
    val isFromAuthPage: Boolean,
) : () -> Bundle {

    override fun invoke(): Bundle {
        val args = Bundle()
        RouteArgsBundler.putArg(Bundle::class.java, args, extras, "extras")
        RouteArgsBundler.putArg(Boolean::class.java, args, isFromAuthPage, "isFromAuthPage")
        return args
    }

}
