/*
 * Handles a dialog button press in one of two ways, chosen by the type code given at construction.
 * Type 0 treats the target as a no-argument function and calls it. Any other type treats the
 * target as a FragmentActivity and opens a web view route built from MyTelriNex arguments.
 */
package app.cart.daldenex

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.bundle.MyTelriNexArgsFactory
import app.deeplink.MainRouteSetup
import app.intent.RouteFactory
import app.router.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta

class DialogClickListener(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // For type 0 the target must be a () -> Unit, or the cast throws at click time.
            0 -> (target as () -> Unit)()
            else -> {
                val activity = target as FragmentActivity
                val meta: RouteMeta = RouteFactory.webViewContentRoute(
                    WebActivityArgs(
                        "com.torlanix.base.router.args.MyTelriNex",
                        MyTelriNexArgsFactory.createBundle(null)
                    )
                )
                // The route gets MainRouteSetup before navigate is called, so the navigation
                // carries that setup.
                meta.withInfo(MainRouteSetup)
                meta.navigate(activity, null)
            }
        }
    }
}
