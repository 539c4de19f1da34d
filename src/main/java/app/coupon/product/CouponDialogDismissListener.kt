/*
 * Dialog button handler that ignores which button was pressed and asks the presenter to load the
 * coupon detail again, passing false.
 */
package app.coupon.product

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.product.CouponProductFragment

internal class CouponDialogDismissListener(
    private val fragment: CouponProductFragment
) : DialogInterface.OnClickListener {

    override fun onClick(p0: DialogInterface?, p1: Int) {
        fragment.presenter.loadCouponDetail(false)
    }
}
