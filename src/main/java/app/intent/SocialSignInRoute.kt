/*
 * When invoked with an InfoBuilder, adds a lambda returning a new Bundle that holds verifyType
 * under the key verifyType, the only argument this route carries.
 */
package app.intent

import android.os.Bundle
import app.routing.InfoBuilder
import com.torlanix.nineyirouter.routeargs.RouteArgsWriter
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs

class SocialSignInRoute(private val verifyType: String) :
    (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.add {
            SocialSignInRegisterFragmentArgs(verifyType = verifyType)
            val bundle = Bundle()
            RouteArgsWriter.put(String::class.java, bundle, verifyType, "verifyType")
            bundle
        }
    }
}
