package coupon.transfer

import android.content.DialogInterface

/**
 * The transfer sheet's message dialog button (a failed phone check): it only closes the dialog,
 * the input stays open. [kind] is the decompiled listener's kind (0 is the only one used).
 */
class DismissListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
