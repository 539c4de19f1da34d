/*
 * Contract that opens the login main route for a phone number and reads the returned redirect
 * flags and URL into a WalletRedirectInfo.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.deeplink.RouteIntents
import app.intent.RouteFactory

internal class WalletCheckContract : ActivityResultContract<String, WalletRedirectInfo>() {
    override fun createIntent(context: Context, input: String): Intent {
        return RouteIntents.toIntent(
            RouteFactory.loginMainRouteWith(phoneNumber = input),
            context
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): WalletRedirectInfo {
        // With no intent or missing extras, the defaults are no welcome, verify required and a
        // null URL.
        val shouldWelcome = intent?.getBooleanExtra("SHOULD_WELCOME", false) ?: false
        val shouldVerify = intent?.getBooleanExtra("SHOULD_VERIFY", true) ?: true
        val url = intent?.getStringExtra("REDIRECT_URL")
        return WalletRedirectInfo(shouldWelcome, shouldVerify, url)
    }
}
