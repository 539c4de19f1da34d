/*
 * Dispatches another dialog button by kind. Kind 0 makes the coupon list show its error state,
 * kind 1 marks the SMS resend limit as reached on the login checksum fragment, and any other kind
 * clears select-all in the shopping cart.
 */
package app.coupon.ui2

import android.content.DialogInterface
import app.cart.daldenex.ShoppingCartPresenter
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.login.checksum.LoginChecksumFragment

internal class DialogClickListener(
    private val target: Any,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as CouponListView).showError()
            1 -> {
                val fragment = target as LoginChecksumFragment
                fragment.run {
                    // This follows the order of the dial-limit branch in
                    // ChecksumDialogClickListener: the flag is set first, then the board is
                    // refreshed, then the resend button is disabled.
                    isSmsLimitReached = true
                    updateVerifyBoardState()
                    setResendButtonDisabled()
                    dialog!!.dismiss()
                }
            }
            else -> {
                val presenter = target as ShoppingCartPresenter
                presenter.setSelectAll(false)
            }
        }
    }
}
