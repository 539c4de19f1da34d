package coupon2

import app.widget2.WidgetViewType

/** A section title row of the points-exchange list; [textResId] is its text. */
class CouponTitleItem(val textResId: Int) : WidgetViewType {
    override val viewType: Int = 4
}
