/*
 * When a pending activity returns, relaunches the wallet page the user had exited from, if one was
 * recorded. The returned intent itself is not read.
 */
package app.wallet

import android.content.Intent
import androidx.activity.result.ActivityResultCallback

internal class WalletPendingResultCallback(val owner: WalletSdkController) : ActivityResultCallback<Intent?> {
    override fun onActivityResult(result: Intent?) {

        val exitAction = owner.exitPage
        if (exitAction != null) {
            val exitEvent = when (exitAction) {
                WalletAction.Manage -> WalletEvent.Back
                WalletAction.PayOffline -> WalletEvent.Close
                else -> null
            }
            if (exitEvent != null) {
                // The relaunch is verified (true) and skips welcome (false); for example,
                // PayOffline becomes Close.
                owner.viewModel.prepareLaunchInfo(exitEvent, true, false)
            }
            // Cleared even when no event maps, so one recorded exit triggers at most one relaunch.
            owner.exitPage = null
        }
    }
}
