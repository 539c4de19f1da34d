package coupon.selector

import android.content.Context
import api.ApiClient
import api.ApiReturnCode
import app.binding.PairHolder
import app.binding.shoppingCartComponent
import app.errorcode.ErrorSerialFormat
import app.errorhandling.DisposableBag
import app.modules.AnalyticsHolder
import app.ralrenia.model.CouponItem
import app.settings.AppConfig
import app.shoppingcart.service.StringResourceIds
import com.torlanix.data.model.ecoupon.DispatchCodeResponse
import coupondata.CouponSelectorRequest
import coupondata.PromoCodeCalculateResponse
import coupondata.SelectorCoupon
import coupondata.SelectorPromoCode
import coupontype.GiftCouponType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import network.ErrorHandler
import retrofit2.HttpException
import session.CartActions
import session.CartLoadCallback
import v4.PriceFormatter
import java.math.BigDecimal

/**
 * The cart's coupon picker's data (coupon.selector.RalreNiaViewModel and its handlers): the coupon
 * list judged against the member's cart, promo-code calculation, code dispatch, the picks sent to the
 * cart, and the cart session and cart load the picker drives.
 */
class CouponRepository(val context: Context) {

    private val scope = MainScope()

    /** Loads the member's cart with the promo code the picker keeps (the cart page's own load). */
    val cartService = CartService()

    /** The rows as the picker shows them last (the fragment keeps it); [sendDispatchRequest] sends their picks. */
    var shownItems: List<CouponItem> = emptyList()

    inner class CartService {
        private val disposables = DisposableBag()

        /** The cart module's launcher (its component's [PairHolder.secondary]) loads the cart. */
        fun loadShoppingCart(callback: CartLoadCallback, errorHandler: ErrorHandler) {
            (shoppingCartComponent as PairHolder).secondary.launchCartDialog(context, disposables, callback, errorHandler)
        }
    }

    /** The cart session (the cart module's [CartActions]). */
    fun cartActions(): CartActions = AnalyticsHolder.shoppingCartManager()

    fun shoppingCartManager(): CartActions = AnalyticsHolder.shoppingCartManager()

    /**
     * The picker's rows: the promo code the cart holds, then the e-coupons, shipping coupons and gift
     * coupons, each kind under its title; a kind without coupons has no title. A return code other
     * than API0001 is an error.
     */
    suspend fun fetchCoupons(request: CouponSelectorRequest): List<CouponItem> {
        val response = ApiClient.api().getShoppingCartCoupons(
            request.shopId,
            request.shoppingCartId,
            request.promoCode.ifEmpty { null },
            request.promoCodePoolGroupId.ifEmpty { null },
            request.lang,
        )
        if (ApiReturnCode.from(response.returnCode) != ApiReturnCode.API0001) {
            throw IllegalStateException(response.message ?: "coupon list: ${response.returnCode}")
        }
        val data = response.data ?: return emptyList()
        val rows = ArrayList<CouponItem>()
        data.promoCode?.takeIf { !it.code.isNullOrEmpty() }?.let { rows.add(CouponItem.PromoCodeWrapper(it.code.orEmpty(), describe(it))) }
        data.eCouponList.orEmpty().takeIf { it.isNotEmpty() }?.let { list ->
            rows.add(CouponItem.TitleWrapper(context.getString(StringResourceIds.shoppingcart_coupon_selector_title_coupon)))
            list.forEach { rows.add(CouponItem.CouponItem(it.eCouponId, it.eCouponSlaveId, it.isSelected, it.name.orEmpty(), tag(it),
                it.ticketDisplayText.orEmpty(), rule(it, false), it.usingEndDateTime, alarm(it))) }
        }
        data.shippingCouponList.orEmpty().takeIf { it.isNotEmpty() }?.let { list ->
            rows.add(CouponItem.TitleWrapper(context.getString(StringResourceIds.shoppingcart_coupon_selector_title_shipping_coupon)))
            list.forEach { rows.add(CouponItem.EcouponItem(it.eCouponId, it.eCouponSlaveId, it.isSelected, it.name.orEmpty(), tag(it),
                it.ticketDisplayText.orEmpty(), rule(it, false), it.usingEndDateTime, alarm(it))) }
        }
        data.giftCouponList.orEmpty().takeIf { it.isNotEmpty() }?.let { list ->
            rows.add(CouponItem.TitleWrapper(context.getString(StringResourceIds.shoppingcart_coupon_selector_title_gift_coupon)))
            list.forEach { rows.add(CouponItem.GiftCouponItem(it.eCouponId, it.eCouponSlaveId, it.isSelected, it.name.orEmpty(), tag(it),
                it.ticketDisplayText.orEmpty(), rule(it, true), it.usingEndDateTime, alarm(it),
                if (it.isPointExchange) GiftCouponType.POINT_EXCHANGE else GiftCouponType.GIFT)) }
        }
        return rows
    }

    /** The promo code row's description: what it takes off (amount or percent), on the whole cart or some products. */
    private fun describe(promo: SelectorPromoCode): String {
        val percent = promo.discountTypeDef == "Percent"
        val res = when {
            promo.isAllSalePages && percent -> StringResourceIds.shoppingcart_coupon_selector_referral_code_all_percent
            promo.isAllSalePages -> StringResourceIds.shoppingcart_coupon_selector_referral_code_all_amount
            percent -> StringResourceIds.shoppingcart_coupon_selector_referral_code_salepage_percent
            else -> StringResourceIds.shoppingcart_coupon_selector_referral_code_salepage_amount
        }
        val amount = if (percent) (promo.discountPercent ?: 0.0).toString() else price(promo.discountPrice ?: BigDecimal.ZERO)
        return context.getString(res, amount)
    }

    /** Where the coupon can be used: online, in store, or both. */
    private fun tag(coupon: SelectorCoupon): String = listOfNotNull(
        if (coupon.isOnline) context.getString(StringResourceIds.shoppingcart_coupon_selector_tag_online) else null,
        if (coupon.isOffline) context.getString(StringResourceIds.shoppingcart_coupon_selector_tag_offline) else null,
    ).joinToString(" / ")

    /** The coupon's rule line: its threshold (spend, pieces or none), on all or some products; gift coupons by spend or free choice. */
    private fun rule(coupon: SelectorCoupon, gift: Boolean): String {
        val minPrice = coupon.eCouponUsingMinPrice?.takeIf { it.signum() > 0 }
        val assigned = coupon.isApplicableForSomeProducts
        return when {
            gift && minPrice != null -> context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_gift_threshold, price(minPrice))
            gift -> context.getString(StringResourceIds.shoppingcart_coupon_selector_rule_self_choose)
            minPrice != null -> context.getString(
                if (assigned) StringResourceIds.shoppingcart_coupon_selector_rule_assigned_threshold
                else StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_threshold, price(minPrice))
            coupon.pieceThreshold > 0 -> context.getString(
                if (assigned) StringResourceIds.shoppingcart_coupon_selector_rule_assigned_piece_threshold
                else StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_piece_threshold, coupon.pieceThreshold)
            else -> context.getString(
                if (assigned) StringResourceIds.shoppingcart_coupon_selector_rule_assigned_no_threshold
                else StringResourceIds.shoppingcart_coupon_selector_rule_unassigned_no_threshold)
        }
    }

    /** Why the cart can't use the coupon now; empty when it can. */
    private fun alarm(coupon: SelectorCoupon): String {
        val res = when (coupon.unusableReason) {
            null, "" -> return ""
            "Threshold" -> StringResourceIds.shoppingcart_coupon_selector_unusable_hint_threshold
            "PieceThreshold" -> StringResourceIds.shoppingcart_coupon_selector_unusable_hint_piece_threshold
            "Promotion" -> StringResourceIds.shoppingcart_coupon_selector_unusable_hint_promotion
            "ReferralCode" -> StringResourceIds.shoppingcart_coupon_selector_unusable_hint_referral_code
            "ShippingUnacceptable" -> StringResourceIds.shoppingcart_coupon_selector_unusable_shipping_unacceptable
            "NoStock" -> StringResourceIds.shoppingcart_coupon_selector_unusable_gift_hint_no_stock
            else -> StringResourceIds.shoppingcart_coupon_selector_unusable_hint_unmapping
        }
        return context.getString(res)
    }

    private fun price(value: BigDecimal): String = PriceFormatter.format(value).apply { showCurrency = true }.toString()

    /** Calculates [code] as a promo code against the member's cart. */
    suspend fun calculatePromoCode(code: String): PromoCodeCalculateResponse? =
        ApiClient.api().calculatePromoCode(AppConfig.getShopId(), cartActions().getCartId(), code)

    /** Dispatches the typed [code]: a coupon code hands its coupon to the member, a promo code answers its kind. */
    suspend fun dispatchCode(code: String): DispatchCodeResponse? =
        ApiClient.api().dispatchCode(AppConfig.getShopId(), cartActions().getCartId(), code)

    /**
     * After a code handed the member a coupon: reloads the cart so it counts the new coupon, then
     * [onSuccess]; a failed load gives [onFailure] the picker's dispatch-failed message.
     */
    fun dispatchCode(onSuccess: () -> Unit, onFailure: (Int) -> Unit) {
        cartService.loadShoppingCart(
            FinishedSuccessCallback(this, onSuccess),
            ErrorHandler { onFailure(StringResourceIds.shoppingcart_coupon_selector_dispatch_fail) },
        )
    }

    /**
     * Sends the picks of the rows shown ([shownItems]: one e-coupon, one shipping coupon, the gift
     * coupons) to the cart, marks the cart for recalculation and runs [onFinished]; a failed call or a
     * refusal goes to [onError] with the web API host and the call's code.
     */
    fun sendDispatchRequest(
        onFinished: () -> Unit,
        onError: (ErrorSerialFormat.ServiceHost?, String?, Throwable?) -> Unit,
    ) {
        val items = shownItems
        val eCoupon = items.filterIsInstance<CouponItem.CouponItem>().firstOrNull { it.isChecked }?.couponType ?: 0L
        val shipping = items.filterIsInstance<CouponItem.EcouponItem>().firstOrNull { it.isChecked }?.couponType ?: 0L
        val gifts = items.filterIsInstance<CouponItem.GiftCouponItem>().filter { it.isChecked }.map { it.couponType }
        scope.launch {
            try {
                val result = ApiClient.api().selectShoppingCartCoupons(AppConfig.getShopId(), cartActions().getCartId(), eCoupon, shipping, gifts)
                if (ApiReturnCode.from(result.ReturnCode) == ApiReturnCode.API0001) {
                    cartActions().setSelectedSalePage(CartActions.CartAction.Calculate)
                    onFinished()
                } else {
                    onError(ErrorSerialFormat.ServiceHost.ApiServer, result.ReturnCode, null)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                onError(ErrorSerialFormat.ServiceHost.ApiServer, (e as? HttpException)?.code()?.toString(), e)
            }
        }
    }
}
