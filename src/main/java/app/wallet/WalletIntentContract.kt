/*
 * Contract that launches the given intent unchanged. parseResult always yields null, so callers
 * learn only that the activity returned, never what it sent back.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class WalletIntentContract : ActivityResultContract<Intent, Intent?>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
        return null
    }
}
