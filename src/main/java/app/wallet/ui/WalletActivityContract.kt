/*
 * An activity result contract that starts WalletActivity with account, landing and flag extras
 * from a WalletSettingsProvider. It reads the activity's three string results back into a
 * WalletResult.
 */
package app.wallet.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.garravio.sdk.wallet.WalletActivity

class WalletActivityContract : ActivityResultContract<WalletSettingsProvider, WalletResult>() {
    override fun createIntent(context: Context, input: WalletSettingsProvider): Intent {
        return Intent(context, WalletActivity::class.java).also {
            it.putExtra("walletMultiPass", input.accountId)
            it.putExtra("walletLanding", input.settings.landing)
            it.putExtra("shouldWalletVerify", input.isRestricted)
            it.putExtra("shouldWalletWelcome", input.isBiometricsEnabled)
            // The payment URL is added only for WalletUrlInfo input with a non-empty payUrl, so an
            // empty URL leaves the extra absent rather than blank.
            if (input is WalletUrlInfo && input.payUrl.isNotEmpty()) {
                it.putExtra("paymentUrl", input.payUrl)
            }
            if (input is WalletStoredValueInfo) {
                it.putExtra("storedValueId", input.id)
                // The id type travels as its enum name string.
                it.putExtra("storedValueIdType", input.idType.name)
            }
        }
    }

    /**
     * resultCode is ignored. A null intent or any missing extra gives an empty string in that
     * position, so no field of the WalletResult is null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): WalletResult {
        return WalletResult(
            intent?.getStringExtra("walletResultCode") ?: "",
            intent?.getStringExtra("walletRedirectUrl") ?: "",
            intent?.getStringExtra("walletErrorMessage") ?: ""
        )
    }
}
