/*
 * Opens a URL returned by an activity result with the owner's coupon launcher. A null result is
 * ignored.
 */
package app.wallet

import androidx.activity.result.ActivityResultCallback

internal class WalletUrlResultCallback(val owner: WalletSdkController) : ActivityResultCallback<String?> {
    override fun onActivityResult(result: String?) {
        if (result != null) {
            owner.couponLauncher.launch(result)
        }
    }
}
