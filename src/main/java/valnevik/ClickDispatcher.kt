package valnevik

import android.view.View
import app.coupon2.MyCouponView

/**
 * A click of the member's coupon list: [kind] 2 is the "more" row under the tickets, which opens the
 * coupon centre's history tab (the used and expired coupons) through the list's shared view model.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> (target as MyCouponView).viewModel.openPage("ecouponhistory", null)
        }
    }
}
