package coupon.holder

import android.view.View

/** The coupon list's header row (view type 5): the coupon code input and the currency disclaimer. */
class HeaderViewHolder(view: View) : BaseCouponHolder(view)
