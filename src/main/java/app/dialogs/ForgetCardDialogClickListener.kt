/*
 * Dialog click listener whose behaviour depends on mark. Mark 0 treats the held object as a
 * VerifyCodeFragment and starts a voice verify-code send. Any other mark treats it as an Activity
 * and navigates to a web view route built from MyTelriNex arguments. A held object of the wrong
 * type for the mark throws ClassCastException at the cast.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.bundle.MyTelriNexArgsFactory
import app.deeplink.MainRouteSetup
import app.router.RouteFactory
import app.router.webViewContentRoute
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import com.torlanix.nineyirouter.RouteMeta
import kotlinx.coroutines.launch

class ForgetCardDialogClickListener(private val fragment: Any, val mark: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mark) {
            0 -> {
                val verifyCodeFragment = fragment as VerifyCodeFragment
                val viewModel = verifyCodeFragment.verifyCodeViewModel
                // Runs in viewModelScope, so the send continues after the dialog closes and is
                // cancelled when the view model is cleared.
                viewModel.viewModelScope.launch {
                    sendVerifyCodeByVoiceCoroutine(viewModel, true)
                }
            }

            else -> {
                val activity = fragment as Activity
                activity.routeToMyTelriNex()
            }
        }
    }

    private fun Activity.routeToMyTelriNex() {
        // Navigates with a null second argument, using the activity as the starting context.
        createMyTradeOrderRoute().navigate(this, null)
    }

    private fun createMyTradeOrderRoute(): RouteMeta {
        val myTelriNexBundle = MyTelriNexArgsFactory.createBundle(null)
        // Pairs the args class name string with the bundle so the web view route knows which
        // arguments it carries.
        val myTelriNexRouteArgs = WebActivityArgs(
            "com.torlanix.base.router.args.MyTelriNex",
            myTelriNexBundle
        )
        // withInfo is applied to the route before it is returned, so every caller gets the
        // MainRouteSetup configuration.
        return RouteFactory.webViewContentRoute(myTelriNexRouteArgs).apply {
            withInfo(MainRouteSetup)
        }
    }
}
