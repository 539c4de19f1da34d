/*
 * Turns one coupon into the display model that a widget list renders, and computes everything once
 * in init. A status label and a ticket info record are built from the coupon and the context's
 * strings. They are then paired into couponTicketViewInfo, which sits alongside the source coupon.
 * Nothing is recomputed afterwards, so a changed coupon needs a new instance.
 */
package coupon2

import android.content.Context
import app.widget2.WidgetViewType
import com.torlanix.module.coupon.service.CouponService
import coupon.R
import vallelor.Coupon2
import vallelor.Coupon2.Status
import db.CouponTicket
import db.CouponTicketInfo
import db.CouponTicketLabel
import db.CouponTicketLabelStyle
import db.CouponTicketMapper

class CouponItemViewModel(coupon: Coupon2, context: Context) : WidgetViewType {
    override val viewType: Int = 889
    val coupon: Coupon2
    val couponTicketViewInfo: CouponTicket

    init {
        val mapper = CouponTicketMapper(context)
        // The label depends on status alone: Redeemed gets the redeemed text in a disabled style,
        // Purchaseable and Unavailable share the points-exchange text and differ only in style,
        // and every other status hides the label.
        val promotionLabelInfo: CouponTicketLabel = when (coupon.status) {
            Status.Redeemed -> {
                CouponTicketLabel(context.getString(R.string.all_coupon_redeemed),
                    CouponTicketLabelStyle.SolidDisable)
            }
            Status.Purchaseable -> {
                CouponTicketLabel(context.getString(R.string.coupon_point_exchange_list_point_exchange, coupon.points.toInt().toString()),
                    CouponTicketLabelStyle.Solid)
            }
            Status.Unavailable -> {
                CouponTicketLabel(context.getString(R.string.coupon_point_exchange_list_point_exchange, coupon.points.toInt().toString()),
                    CouponTicketLabelStyle.SolidDisable)
            }
            else -> {
                CouponTicketLabel("", CouponTicketLabelStyle.Gone)
            }
        }
        // Most of the text comes from the mapper, the use range comes from CouponService, and
        // itemDetail is a fixed resource string that is the same for every coupon.
        val ticketInfo = CouponTicketInfo(discount = mapper.discount(coupon),
            title = mapper.title(coupon),
            subtitle = mapper.condition(coupon),
            couponRange = CouponService.getCouponUseRangeWording(context, coupon),
            description = mapper.subtitle(coupon),
            imageUrl = mapper.imageUrl(coupon),
            terms = mapper.terms(coupon),
            validity = mapper.validity(coupon),
            couponId = coupon.couponId,
            couponCode = mapper.code(coupon),
            itemDetail = context.getString(R.string.coupon_product_detail))
        this.coupon = coupon
        this.couponTicketViewInfo = CouponTicket(ticketInfo, promotionLabelInfo)
    }

}
