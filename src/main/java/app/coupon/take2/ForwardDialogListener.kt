/*
 * Dialog button listener where type 0 finishes target as an Activity. Other types post true to the
 * restricted-product dialog flag and forward the click to target. Target must then be null, which
 * skips forwarding, or an OnClickListener.
 */
package app.coupon.take2

import android.content.DialogInterface
import android.app.Activity
import com.torlanix.product.RestrictedProductDialog

class ForwardDialogListener(
    val target: Any?,
    val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> (target as Activity).finish()
            else -> {
                RestrictedProductDialog.restrictedDialogShownLiveData.postValue(true)
                (target as DialogInterface.OnClickListener?)?.onClick(dialog, which)
            }
        }
    }
}
