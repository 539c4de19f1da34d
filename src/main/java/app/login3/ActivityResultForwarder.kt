/*
 * Casts the owner to LocalePreferences and the result to WalletResult, then passes the result to
 * onResult; a null result throws only when onResult is set.
 */
package app.login3

import androidx.activity.result.ActivityResultCallback
import app.wallet.ui.LocalePreferences
import app.wallet.ui.WalletResult

class ActivityResultForwarder(private val owner: Any) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        val preferences = owner as LocalePreferences
        val walletResult = result as WalletResult?
        preferences.onResult?.invoke(walletResult!!)
    }
}
