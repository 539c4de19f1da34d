package db

import android.content.Context
import app.resources.R
import app.widget2.CouponAction
import com.torlanix.module.coupon.service.CouponService
import vallelor.Coupon2
import vallelor.Coupon2.CouponStatus
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/** Works out a coupon ticket's texts from the coupon (the coupon detail page's ticket). */
class CouponTicketFactory(private val context: Context) {

    /** A custom coupon's own title, else the coupon's name. */
    fun getTitleText(coupon: Coupon2): String =
        (if (coupon.isECouponCustom()) coupon.customTitle else coupon.name).orEmpty()

    /** Why the coupon can't be collected or used any more; "" while it can. */
    fun getTopLabel(coupon: Coupon2): String = when (coupon.status) {
        CouponStatus.NO_MORE_COUPONS -> context.getString(R.string.coupon_list_item_status_out_of_stock)
        CouponStatus.AFTER_COLLECT_TIME -> context.getString(R.string.over_coupon_end_time)
        CouponStatus.UNQUALIFIED -> context.getString(R.string.coupon_list_item_status_invalidate)
        CouponStatus.AFTER_USE_TIME -> context.getString(R.string.coupon_detail_no_action_reason_after_time)
        CouponStatus.USED -> context.getString(R.string.detail_action_used)
        else -> ""
    }

    /** The least the order must come to, when the coupon has one; else "". */
    fun getBodyValue(coupon: Coupon2): String =
        if (coupon.hasMinPrice) context.getString(R.string.coupon_using_min_price, AMOUNT.format(coupon.minPrice)) else ""

    /** The points the coupon costs, for a coupon offered for points; else "". */
    fun getFooterText(coupon: Coupon2): String =
        if (coupon.isPointExchange()) context.getString(R.string.detail_item_title_points, AMOUNT.format(coupon.exchangePoint)) else ""

    /**
     * The coupon list's ticket for [coupon]: its texts as the detail page's ticket has them, and a
     * button for [action] (collect: solid, use: hollow, none: no button).
     */
    fun create(coupon: Coupon2, action: CouponAction): CouponTicket {
        val info = CouponTicketInfo(
            getValueInfo(coupon),
            getTitleText(coupon),
            getImageInfo(coupon),
            CouponService.getCouponUseRangeWording(context, coupon),
            getTopLabel(coupon),
            getBodyText(coupon),
            getBodyValue(coupon),
            getCornerStyle(coupon),
            coupon.ticketTag,
            getFooterText(coupon),
            null,
        )
        val status = when (action) {
            CouponAction.Collect -> CouponTicketStatus(context.getString(R.string.detail_action_collect), CouponTicketTone.Solid)
            CouponAction.Use -> CouponTicketStatus(context.getString(R.string.coupon_ticket_use_immediately), CouponTicketTone.Hollow)
            CouponAction.NoAction -> CouponTicketStatus("", CouponTicketTone.Gone)
        }
        return CouponTicket(info, status)
    }

    companion object {
        private val AMOUNT = DecimalFormat("#,##0.##")

        @JvmStatic
        fun getCornerStyle(coupon: Coupon2): CouponTicketCorner = when (coupon.status) {
            CouponStatus.NO_MORE_COUPONS, CouponStatus.AFTER_COLLECT_TIME, CouponStatus.UNQUALIFIED,
            CouponStatus.AFTER_USE_TIME, CouponStatus.USED -> CouponTicketCorner.Disabled
            else -> CouponTicketCorner.Normal
        }

        /** The coupon's value: its percent off, else the amount it takes off; "" for a gift. */
        @JvmStatic
        fun getValueInfo(coupon: Coupon2): String = when {
            coupon.isGift() -> ""
            coupon.discountPercent > 0 -> AMOUNT.format(coupon.discountPercent) + "%"
            coupon.discountPrice != null && coupon.discountPrice.signum() > 0 -> AMOUNT.format(coupon.discountPrice)
            else -> ""
        }

        @JvmStatic
        fun getImageInfo(coupon: Coupon2): String? = coupon.imageUrl

        /** The use period (or, before that is known, the collect period) as "yyyy/MM/dd - yyyy/MM/dd"; "" when unknown. */
        @JvmStatic
        fun getBodyText(coupon: Coupon2): String {
            val start = coupon.useStartDate ?: coupon.takeStartDate
            val end = coupon.useEndDate ?: coupon.takeEndDate
            if (start == null || end == null) return ""
            val format = SimpleDateFormat("yyyy/MM/dd")
            return format.format(Date(start.timeLong)) + " - " + format.format(Date(end.timeLong))
        }
    }
}
