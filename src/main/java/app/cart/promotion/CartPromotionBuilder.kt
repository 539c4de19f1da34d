/*
 * Turns a ShoppingCartV4 into display rows for the cart screen; the cart passed to the constructor
 * is the only state, and it is only read. addSalePageItems appends one row per sale page of a
 * group, and buildCartDiscountItems condenses the cart's coupon data into a single coupon block.
 * That block lists the coupons already applied and flags whether a usable coupon is still waiting
 * to be applied. The companion turns promotions into rows under an optional header, and
 * getEngineTypeIndex gives the sort key that the engine-type comparators use.
 */
package app.cart.promotion

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import app.cart.coupon.CouponUsage
import app.cart.coupon.CouponUsageType
import app.checksale.SalePageItem
import app.coupon4.ECouponTypeMapper
import app.helper.PromotionTypeChecker
import v4.PriceFormatter
import app.resource.AppContextHolder
import app.resource.StringResources
import app.shoppingcart.salepage.PromotionSalePageItem
import app.shoppingcart.service.StringResourceIds
import app.widget.DimenUtils
import checksale.couponblock.CouponBlockWrapper
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import promotion.item.PromotionEngineItem
import promotion.item.PromotionMatchHeader
import promotion.item.PromotionMatchItem
import promotion.item.PromotionNonMatchHeader
import promotion.item.PromotionNonMatchItem
import java.math.BigDecimal
import session.PeriodSalePageWrapper
import session.SalePageCounts

@StabilityInferred(parameters = 0)
class CartPromotionBuilder(val shoppingCart: ShoppingCartV4?) {
    /**
     * Chooses which row class addSalePageItems creates for each sale page in a group.
     */
    enum class SalePageGroupType {
        Normal,
        GiftCoupon,
    }

    fun addSalePageItems(
        type: SalePageGroupType,
        items: MutableList<SalePageCounts>,
        salePageGroup: SalePageGroupList
    ) {
        // Normal rows carry the cart-wide coupon and promo-code state alongside each sale page;
        // GiftCoupon rows wrap the bare sale page only.
        when (type) {
            SalePageGroupType.Normal -> {
                val salePageItems = salePageGroup.telreMex!!
                // Requires a non-null cart, cart data and selected e-coupon slave id; if any of
                // them is null, the !! throws a NullPointerException before any row is added.
                val selectedECouponSlaveId = shoppingCart?.shoppingCartData?.selectedECouponSlaveId!!
                // Null flags and a null detail list both count as false, so this is true only when
                // a code is active or at least one e-coupon detail exists.
                val hasEcouponCode = (shoppingCart?.shoppingCartData?.hasActiveEcouponCode ?: false) ||
                    shoppingCart?.shoppingCartData?.eCouponCouponDetailList?.isNotEmpty() ?: false

                salePageItems.forEach {
                    // Each row gets its own period wrapper, built from that sale page together
                    // with the shared cart data.
                    val periodSalePageWrapper = PeriodSalePageWrapper.generate(it, shoppingCart.shoppingCartData)
                    items.add(
                        PromotionSalePageItem(
                            it,
                            selectedECouponSlaveId,
                            hasEcouponCode,
                            periodSalePageWrapper,
                            shoppingCart.shoppingCartData?.promoCodeInfo?.isMatched ?: false
                        )
                    )
                }
            }
            SalePageGroupType.GiftCoupon -> {
                // No cart state is read on this path, so it works even when shoppingCart is null.
                val salePageItems = salePageGroup.telreMex
                salePageItems.forEach {
                    items.add(SalePageItem(it))
                }
            }
        }
    }

    fun buildCartDiscountItems(context: Context?): ArrayList<SalePageCounts> {
        // Applied coupons are appended in a fixed order: promo code, shipping coupon, e-coupon,
        // then gift coupons. Each kind adds at most one entry.
        val itemList = ArrayList<CouponUsage>()

        val referralCodeItem = arrayListOf<CouponUsage>().apply {
            val referralCode = shoppingCart?.shoppingCartData?.promoCodeInfo

            // Uses isMatched == true, so a null match flag is treated as not matched and no row is
            // added.
            if (referralCode != null && referralCode.isMatched == true) {

                val referralCodeType = CouponUsageType.PromoCode

                // A null context gives an empty label rather than an error; a null promo code is
                // formatted as an empty string.
                val initValue = context?.getString(
                    StringResourceIds.shoppingcart_used_referral_code,
                    referralCode.promoCode ?: ""
                ).orEmpty()

                // A missing discount price is shown as a formatted zero.
                val discount = PriceFormatter.format(referralCode.discountPrice ?: BigDecimal.ZERO).apply {
                    needToMark = true
                    build()
                }.toString()

                add(
                    CouponUsage(
                        type = referralCodeType,
                        value = initValue,
                        discount = discount
                    )
                )
            }
        }
        itemList.addAll(referralCodeItem)


        val shoppingCartData = shoppingCart?.shoppingCartData
        // With no shipping coupon selected this defaults to 0L, so the find below matches only a
        // detail whose slaveId is 0.
        val shippingCartSelectedDropOff = shoppingCartData?.selectedShippingECouponSlaveId
            ?: 0L
        val shippingCouponDetailList = shoppingCartData?.shippingCouponDetailList.orEmpty()

        val shippingCouponItem = ArrayList<CouponUsage>().apply {
            val shippingCouponDetail = shippingCouponDetailList.find { it.slaveId == shippingCartSelectedDropOff }
            if (shippingCouponDetail != null) {

                val shippingCouponType = CouponUsageType.ShippingCoupon
                val initValue = context?.getString(StringResourceIds.shoppingcart_used_shipping_coupon) ?: ""
                // The discount text depends on the coupon's discount type, and any type not listed
                // here gives an empty string.
                val discount = when (ShippingCouponDiscountType.from(shippingCouponDetail.discountTypeDef)) {
                    ShippingCouponDiscountType.FreeShippingByPrice -> {
                        PriceFormatter.format(
                            shippingCouponDetail.discountPrice
                        ).apply {
                            build()
                            needToMark = true
                        }.toString()
                    }

                    // A null percent is passed to the mapper as 0.0.
                    ShippingCouponDiscountType.FreeShippingByPercent -> {
                        context?.getString(
                            StringResources.shop_home_ecoupon_discount,
                            ECouponTypeMapper.getDiscountText(
                                shippingCouponDetail.discountPercent ?: 0.0,
                                context
                            )
                        ).orEmpty()
                    }

                    ShippingCouponDiscountType.FreeShipping -> {
                        context?.getString(StringResourceIds.shoppingcart_used_shipping_coupon_free_shipping) ?: ""
                    }

                    else -> {
                        ""
                    }
                }

                add(
                    CouponUsage(
                        type = shippingCouponType,
                        value = initValue,
                        discount = discount
                    )
                )
            }
        }
        itemList.addAll(shippingCouponItem)


        val ecouponSlaveId = shoppingCartData?.selectedECouponSlaveId ?: 0L
        val ecouponDiscount = shoppingCartData?.eCouponDiscount ?: BigDecimal.ZERO

        val ecouponItem = ArrayList<CouponUsage>().apply {
            // Only a positive slave id counts as a selected e-coupon; 0 or a negative id adds no
            // row.
            if (ecouponSlaveId > 0) {

                val eCouponType = CouponUsageType.ECoupon

                val ecouponText = context?.getString(StringResourceIds.shoppingcart_used_ecoupon).orEmpty()
                val eventCouponText = PriceFormatter.format(ecouponDiscount).apply {
                    needToMark = true
                    build()
                }.toString()

                add(
                    CouponUsage(
                        type = eCouponType,
                        value = ecouponText,
                        discount = eventCouponText
                    )
                )
            }
        }
        itemList.addAll(ecouponItem)


        val giftECouponItem = ArrayList<CouponUsage>().apply {
            val giftECouponList = shoppingCartData?.giftECouponCouponDetailList
            // isSelected == true leaves out entries whose flag is null as well as false.
            val cartSelectedGiftCoupons = giftECouponList.orEmpty().filter { it.isSelected == true }
            val selectedGiftCouponsCount = cartSelectedGiftCoupons.count().toString()

            // The row shows the number of selected coupons; for example, 2 selected gift coupons
            // fill the unit string with "2". The row reuses the ECoupon usage type.
            if (cartSelectedGiftCoupons.count() > 0) {

                val eCouponType = CouponUsageType.ECoupon

                val ecouponText = context?.getString(StringResourceIds.shoppingcart_used_gift_coupon).orEmpty()
                val eventCouponText = context?.getString(
                    StringResourceIds.shoppingcart_used_gift_coupon_unit,
                    selectedGiftCouponsCount
                ) ?: ""

                add(
                    CouponUsage(
                        type = eCouponType,
                        value = ecouponText,
                        discount = eventCouponText
                    )
                )
            }
        }
        itemList.addAll(giftECouponItem)


        val isAddressUsable = AddressStorage.isAddressUsable(shoppingCartData)

        // Unlike the check above, any non-zero id counts here, negative ones included.
        val isSelectedDropOff = (shoppingCartData?.selectedECouponSlaveId ?: 0L) != 0L

        val ecouponDetailList = if (shoppingCartData != null) {
            shoppingCartData.eCouponCouponDetailList.orEmpty()
        } else {
            emptyList()
        }

        // Picks the first e-coupon detail that passes every check. Out-of-range coupons fail
        // whether they map to PromoCodeFirst or to NotMeetRange, and a coupon with a minimum price
        // fails until that price is reached.
        val ecouponStatus = ecouponDetailList.find {
            val cmsCartQtyResult = when {
                isAddressUsable && !it.IsShoppingCartItemsMeetRange -> {
                    CmsCartQtyResult.PromoCodeFirst
                }

                !it.IsShoppingCartItemsMeetRange -> {
                    CmsCartQtyResult.NotMeetRange
                }

                it.HasECouponUsingMinPrice && !it.IsAchieveUsingMinPrice -> {
                    CmsCartQtyResult.NotAchieveMinPrice
                }

                else -> {
                    CmsCartQtyResult.Usable
                }
            }

            cmsCartQtyResult == CmsCartQtyResult.Usable
        }

        // A usable e-coupon counts as new only while no e-coupon is selected.
        val hasNewEcoupon = ecouponStatus != null && !isSelectedDropOff

        val giftECouponCouponDetailList = shoppingCartData?.giftECouponCouponDetailList.orEmpty()

        // Compares counts, not identities. For example, 3 usable and 1 selected gives true, while
        // 2 usable and 2 selected gives false even if the selected ones are not the usable ones.
        val hasNewGiftEcoupon = giftECouponCouponDetailList.filter {
            val cartQtyResult: CartQtyResult = when {
                it.hasStock == false -> {
                    CartQtyResult.NoStock
                }

                it.hasECouponUsingMinPrice == true && it.isAchieveUsingMinPrice == false -> {
                    CartQtyResult.NotAchieveMinPrice
                }

                else -> {
                    CartQtyResult.Usable
                }
            }

            cartQtyResult == CartQtyResult.Usable
        }.size != giftECouponCouponDetailList.filter { it.isSelected == true }.size

        val didSelectedShippingDropOff = (shoppingCartData?.selectedShippingECouponSlaveId ?: 0L) != 0L
        // The == false checks let null flags pass, so a detail with unknown flags counts as
        // usable. The result is also false whenever any shipping coupon is already selected.
        val hasNewShippingEcoupon = shoppingCartData?.shippingCouponDetailList?.find {
            val shipCouponQtyResult = when {
                it.isMatchShoppingCartShopShippingProfile == false -> {
                    ShipCouponQtyResult.NotMatchShippingProfile
                }

                it.isShoppingCartItemsMeetRange == false -> {
                    ShipCouponQtyResult.NotMeetRange
                }

                it.hasECouponUsingMinPrice == true &&
                    it.isAchieveUsingMinPrice == false -> {
                    ShipCouponQtyResult.NotAchieveMinPrice
                }

                it.isAchievePieceThreshold == false -> {
                    ShipCouponQtyResult.NotAchieveMinPiece
                }

                else -> {
                    ShipCouponQtyResult.Usable
                }
            }

            shipCouponQtyResult == ShipCouponQtyResult.Usable
        } != null && !didSelectedShippingDropOff

        // True when a usable coupon of any kind is available but not yet applied
        val hasEcoupon = hasNewEcoupon || hasNewGiftEcoupon || hasNewShippingEcoupon

        val eCouponClaimAll = shoppingCartData?.eCouponClaimAll
        val allowClaimAll = eCouponClaimAll?.isAllowClaimAll ?: false
        // When there is no claim-all data, claiming all is disallowed and the unclaimed count is
        // 0.
        val unClaimedCouponCount = eCouponClaimAll?.unClaimedCouponCount ?: 0

        // Always returns a one-element list holding the coupon block, even when no coupons are
        // applied.
        return arrayListOf(
            CouponBlockWrapper(
                hasUsableCoupon = hasEcoupon,
                couponUsages = itemList,
                isAllowClaimAllCoupon = allowClaimAll,
                unClaimedCouponCount = unClaimedCouponCount,
            )
        )
    }

    companion object {
        @JvmStatic
        fun getEngineTypeIndex(pete: PromotionEngineTypeEnum): Int {
            // Ascending sort by this index puts piece-based free-gift engines first (0), then
            // price-based ones (1), then all other types (2).
            return when (pete) {
                PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> 1
                PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> 0
                else -> 2
            }
        }

        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun getPromotionLabelRes(companyId: Int): Int {
            return DimenUtils.dpToPx(AppContextHolder.context, companyId.toFloat())
        }

        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun createPromotionItems(companyId: Int, list: List<PromotionList>): ArrayList<SalePageCounts> {
            val promotionItems = arrayListOf<SalePageCounts>()
            // An empty list returns no rows at all, not even a header.
            if (list.isEmpty()) {
                return promotionItems
            }

            // Only companyId 10 or 11 adds a header row; any other value gives rows without a
            // header.
            when (companyId) {
                10 -> promotionItems.add(
                    PromotionMatchHeader()
                )

                11 -> promotionItems.add(PromotionNonMatchHeader())
            }
            list.forEach {
                // Engine promotions bypass the type checks below and are wrapped directly.
                if (it.isPromotionEngine) {
                    promotionItems.add(PromotionEngineItem(it))
                } else {
                    val conditionTypeDef = it.promotionConditionTypeDef
                    val discountTypeDef = it.promotionConditionDiscountTypeDef
                    // The checks run in order and the first match wins, so isNonMatchTotalPrice
                    // takes precedence over isMatchTotalPrice. A promotion that matches none of
                    // them is silently dropped.
                    when {
                        PromotionTypeChecker.isNonMatchTotalPrice(
                            conditionTypeDef,
                            discountTypeDef
                        ) -> {
                            promotionItems.add(PromotionNonMatchItem(it, PromotionTypeDef.TotalPrice))
                        }
                        PromotionTypeChecker.isReachQty(
                            conditionTypeDef,
                            discountTypeDef
                        ) -> {
                            promotionItems.add(PromotionMatchItem(it, PromotionTypeDef.ReachQty))
                        }
                        PromotionTypeChecker.isMatchTotalPrice(
                            conditionTypeDef,
                            discountTypeDef
                        ) -> {
                            promotionItems.add(PromotionMatchItem(it, PromotionTypeDef.TotalPrice))
                        }
                        PromotionTypeChecker.isTotalQty(
                            conditionTypeDef,
                            discountTypeDef
                        ) -> {
                            promotionItems.add(PromotionMatchItem(it, PromotionTypeDef.TotalQty))
                        }
                        PromotionTypeChecker.isTotalPriceFreeGift(
                            conditionTypeDef,
                            discountTypeDef
                        ) -> {
                            promotionItems.add(PromotionMatchItem(it, PromotionTypeDef.TotalPriceFreeGift))
                        }
                    }
                }
            }
            return promotionItems
        }
    }
}
