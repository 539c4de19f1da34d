package coupon.list.repo

import android.content.DialogInterface

/** A dialog button that only closes its dialog (the collected-coupon dialog's confirm). */
class DialogNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = Unit
}
