/*
 * A click handler that opens offline use of the given coupon in the coupon detail fragment.
 */
package app.coupon3

import android.view.View
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.module.coupon.ui.o2ocoupon.ShopCouponDetailFragment

class UseCouponClickListener(private val resource:ShopCouponDetailFragment,private val param:PhpCouponItem): View.OnClickListener {
    override fun onClick(v: View) {
        this.resource.openOfflineUse(this.param)
    }
}
