package coupon2

import app.widget2.WidgetViewType

/** The "more" button row at the end of a coupon list; [textResId] is its text. */
class MyCouponMoreItem(val textResId: Int) : WidgetViewType {
    override val viewType: Int = 5
}
