package couponusage

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.cart.coupon.CouponUsage

/** One row of the cart's coupon block (CouponBlockViewHolder): the coupon's label and its discount text. */
class CouponUsageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    private val label = TextView(context).apply { layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f) }
    private val discount = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(label)
        addView(discount)
    }

    fun setData(usage: CouponUsage) {
        label.text = usage.value
        discount.text = usage.discount
    }
}
