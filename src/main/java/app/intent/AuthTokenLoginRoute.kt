/*
 * When invoked with an InfoBuilder, adds a lambda whose result is a new Bundle holding the
 * redirect URL and auth token under the keys redirectUrl and authToken.
 */
package app.intent

import android.os.Bundle
import app.routing.InfoBuilder
import com.torlanix.nineyirouter.routeargs.RouteArgsWriter
import com.torlanix.nineyirouter.routeargs.argsgen.AuthTokenLoginFragmentArgs

class AuthTokenLoginRoute(private val redirectUrl: String, private val authToken: String) :
    (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.add {
            AuthTokenLoginFragmentArgs(
                redirectUrl = redirectUrl,
                authToken = authToken,
            )
            // The bundle is the lambda's last expression, so it is the value add receives.
            val bundle = Bundle()
            RouteArgsWriter.put(String::class.java, bundle, redirectUrl, "redirectUrl")
            RouteArgsWriter.put(String::class.java, bundle, authToken, "authToken")
            bundle
        }
    }
}
