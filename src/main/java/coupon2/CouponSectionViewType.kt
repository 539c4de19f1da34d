/*
 * A section list entry that carries only the fixed view type 9.
 */
package coupon2

import app.widget2.WidgetViewType

class CouponSectionViewType : WidgetViewType {
    override val viewType: Int = 9
}
