/*
 * Dialog button handler that ignores which button was pressed and launches the home screen from
 * the fragment's context.
 */
package app.coupon.product

import android.content.DialogInterface
import app.navigator.AppNavigator
import com.torlanix.module.coupon.ui.product.CouponProductFragment

internal class CouponLoginClickListener(
    private val fragment: CouponProductFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, witch: Int) {
        AppNavigator.launchHome(fragment.context)
    }
}
