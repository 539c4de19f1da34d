package couponview

import android.content.Context
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView

/** Makes the coupon product page's ticket views (one for each coupon row). */
class CouponViewPool {
    fun obtain(context: Context): CouponTicketView = CouponTicketView(context)
}
