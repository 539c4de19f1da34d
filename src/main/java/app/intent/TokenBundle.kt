/*
 * Returns a new Bundle holding only the token, which may be null, stored through RouteArgsBundler
 * under the key "token".
 */
package app.intent

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

class TokenBundle(
    val token: String?,
) : () -> Bundle {

    override fun invoke(): Bundle {
        val args = Bundle()
        RouteArgsBundler.putArg(String::class.java, args, token, "token")
        return args
    }

}
