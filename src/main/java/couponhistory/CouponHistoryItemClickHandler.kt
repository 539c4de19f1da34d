package couponhistory

import android.content.Context
import app.coupon.CouponHistoryItemView

/** A tap on a coupon history card: the card opens the used coupon's offline-use page from [host]'s screen. */
class CouponHistoryItemClickHandler(@JvmField val host: Host) : CouponHistoryItemView.CouponHistoryItemClickListener {
    /** The screen the page opens from. */
    class Host(@JvmField val activity: Context)
}
