package couponaction

import android.view.View
import app.navigator.AppNavigator
import com.torlanix.module.coupon.ui.product.CouponProductFragment

/**
 * A coupon page's button; [kind] names the page [target] is. Kind 1: the coupon product page's
 * error view's go-home button, which opens the home page as the page's message dialog does.
 */
class CouponActionHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> AppNavigator.launchHome((target as CouponProductFragment).context)
        }
    }
}
