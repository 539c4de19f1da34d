/*
 * Implements WalletLauncher2 with minimal behavior: launch only posts an empty block to the UI
 * thread, and only when the context is an Activity. setOnResult keeps the result callback in
 * listener. bind, openRedirect and setOnFinished do nothing.
 */
package app.wallet

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.wallet.ui.WalletResult

class WalletLauncher(val context: Context) : WalletLauncher2 {

    internal var listener: ((WalletResult) -> Unit)? = null

    override fun launch(pageType: WalletEvent, shouldVerify: Boolean, shouldEnroll: Boolean) {
        (context as? Activity)?.runOnUiThread {
        }
    }

    override fun bind(lifecycleOwner: LifecycleOwner) = Unit

    override fun openRedirect(context: Context, redirectUrl: String) = Unit

    override fun setOnResult(listener: (WalletResult) -> Unit) {
        this.listener = listener
    }

    override fun setOnFinished(listener: (Boolean) -> Unit) = Unit
}
