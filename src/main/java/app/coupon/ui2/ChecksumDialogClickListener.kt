/*
 * Routes a dialog button press to one of two screens, picked by kind. Kind 0 casts target to
 * CouponListView and turns off its presenter's loading state. Any other kind casts it to
 * LoginChecksumFragment and locks out further dialing.
 */
package app.coupon.ui2

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.login.checksum.LoginChecksumFragment

class ChecksumDialogClickListener(
    private val target: Any,
    private val kind: Int) : DialogInterface.OnClickListener
{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> (target as CouponListView).presenter.setLoading(false)
            else -> {
                val fragment = target as LoginChecksumFragment
                fragment.run {
                    // The flag is set first so that updateVerifyBoardState, called next, already
                    // sees the limit as reached; the dialog is dismissed last.
                    isDialLimitReached = true
                    updateVerifyBoardState()
                    setDialButtonDisabled()
                    dialog!!.dismiss()
                }
            }
        }
    }
}
