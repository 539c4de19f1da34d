/*
 * Dialog button handler that, for tag 0, closes the exchange-list activity. For any other tag, it
 * passes a WalletResult to the wallet launcher's listener, if one is set, and then dismisses the
 * dialog.
 */
package pribebex.listeners

import android.content.DialogInterface
import app.wallet.WalletLauncher
import app.wallet.ui.WalletResult
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity

class FinishOrDismissClickListener(val host: Any,
                                   val tag: Int)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (tag) {
            0 -> {
                (host as PribeBexExchangeListActivity).finish()
            }
            else->{
                (host as WalletLauncher).listener?.invoke(WalletResult("", "", ""))
                // Dismissal runs only after the listener call, and a null dialog is skipped.
                dialog?.dismiss()
            }
        }
    }

}
