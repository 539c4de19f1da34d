package app.coupon4

import android.content.Context
import app.date.DateFormatHelper
import app.helper.PromotionTypeChecker
import app.resource.AppContextHolder
import app.resources.R
import app.resources.StringIds
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/*
 * The product page's applicable-activity rows (ProductPageDataHandler): the page's e-coupons and
 * promotions as ProductApplicableActivityDetailModel rows, each with its kind's label.
 */

/** An e-coupon that can be taken now: its period includes the present. */
object EcouponFilter : (ECouponDetail) -> Boolean {
    override fun invoke(coupon: ECouponDetail): Boolean =
        DateFormatHelper.isWithinPeriod(coupon.StartDateTime?.timeLong ?: 0L, coupon.EndDateTime?.timeLong ?: 0L)
}

/** An e-coupon with a wording to show in its row. */
object EcouponMapper : (ECouponDetail) -> Boolean {
    override fun invoke(coupon: ECouponDetail): Boolean = !coupon.EcouponWording.isNullOrEmpty()
}

/** An e-coupon's row, labelled as a coupon. */
class EcouponTextMapper(private val context: Context) : (ECouponDetail) -> ProductApplicableActivityDetailModel {
    override fun invoke(coupon: ECouponDetail): ProductApplicableActivityDetailModel =
        ProductApplicableActivityDetailModel(coupon, context.getString(R.string.promotion_type_ecoupon))
}

/**
 * The promotions a points-pay page lists: the free-gift ones (a price discount does not apply to a
 * page paid in points).
 */
object PromotionFilter : (Promotion) -> Boolean {
    override fun invoke(promotion: Promotion): Boolean =
        PromotionTypeChecker.isFreeGiftPromotion(promotion.typeDef, promotion.discountTypeDef)
}

/** A promotion's row, labelled with its kind (the cart's promotion kinds, PromotionTypeChecker). */
object PromotionMapper : (Promotion) -> ProductApplicableActivityDetailModel {
    override fun invoke(promotion: Promotion): ProductApplicableActivityDetailModel {
        val type = promotion.typeDef
        val discount = promotion.discountTypeDef
        val label = when {
            PromotionTypeChecker.isTotalPriceFreeGift(type, discount) -> StringIds.promotion_type_totalprice_freegift
            PromotionTypeChecker.isFreeGiftPromotion(type, discount) -> R.string.promotion_type_gift
            PromotionTypeChecker.isReachQty(type, discount) -> StringIds.promotion_type_reachqty
            PromotionTypeChecker.isTotalQty(type, discount) -> StringIds.promotion_type_totalqty_discount
            PromotionTypeChecker.isFullPricePromotion(type, discount) -> StringIds.promotion_type_totalprice_discount
            else -> StringIds.promotion_type_promotion
        }
        return ProductApplicableActivityDetailModel(promotion, AppContextHolder.context.getString(label))
    }
}

/** A promotion's row on a page not paid in points: every running promotion, as [PromotionMapper] labels it. */
object PromotionEmptyFilter : (Promotion) -> ProductApplicableActivityDetailModel {
    override fun invoke(promotion: Promotion): ProductApplicableActivityDetailModel = PromotionMapper(promotion)
}
