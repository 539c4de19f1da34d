/*
 * Contract that opens the wallet welcome activity through the router, with the input string as its
 * argument. It returns the REDIRECT_URL extra, or null when no intent or extra comes back.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.deeplink.RouteIntents
import app.router.WalletWelcomeActivityArgsBinder
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.nineyirouter.NyRouter

internal class WalletWelcomeContract : ActivityResultContract<String, String?>() {
    override fun createIntent(context: Context, input: String): Intent {
        val args = WalletWelcomeActivityArgs(input)
        val route = NyRouter.findRoute("com.torlanix.base.router.args.WalletWelcomeActivity")
        // The argument reaches the activity only through this binder, so it must be attached
        // before the intent is built.
        route.withInfo(WalletWelcomeActivityArgsBinder(args))
        return RouteIntents.toIntent(route, context)
    }

    /**
     * resultCode is not checked, so a URL is returned whenever the extra is present.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        return intent?.getStringExtra("REDIRECT_URL")
    }
}
