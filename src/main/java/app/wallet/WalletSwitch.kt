/*
 * Exposes a wallet enable flag stored under KEY_WALLET_ENABLE in a private SharedPreferences file,
 * with false given to PrefDelegate as the default. Code outside this class can read the flag but
 * not set it.
 */
package app.wallet

import android.content.Context
import app.repo.PrefDelegate

class WalletSwitch(private val context: Context) {

    companion object {

        private const val PREFERENCE_NAME = "com.torlanix.wallet.Switch"
        private const val KEY_WALLET_ENABLE = "com.torlanix.wallet.Switch.isEnable"
    }

    private val prefs by lazy {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }
    var isEnable: Boolean by PrefDelegate(prefs, KEY_WALLET_ENABLE, false)
        private set
}
