package app.salepage.ui

import android.app.Dialog
import android.view.View
import com.garravio.sdk.wallet.ErrorDialogFragment2

/**
 * A dialog button's click (decompiler-merged: [kind] picks the dialog): 1 closes the coupon
 * dialog (CouponDialogs' cancel button); 6 is the wallet error dialog's OK button
 * (ErrorDialogFragment2): it closes and hands the activity to the dialog's listener.
 */
class DialogClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as Dialog).dismiss()
            6 -> {
                val dialog = target as ErrorDialogFragment2
                val activity = dialog.requireActivity()
                dialog.dismiss()
                dialog.dialogListener?.invoke(activity)
            }
            else -> throw IllegalArgumentException("DialogClickListener: no click of kind $kind")
        }
    }
}
