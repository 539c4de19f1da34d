/*
 * Fills the cart summary row with the total price, optional discount rows for member tier,
 * promotions, e-coupon and loyalty points, the sale page count, the member card name and the total
 * payment. Views are looked up once in the constructor, where the currency note and the money
 * color are also set. After that, bind only changes text and visibility from the cart data. Each
 * discount row is shown only under its own condition and is otherwise set to GONE.
 */
package app.checksale

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import session.SalePageCounts
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator
import app.settings2.LocaleCurrencySettings
import app.lanbetro.ShoppingCartClickListener
import app.settings.AppConfig
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.StringResourceIds
import v4.PriceFormatter
import java.math.BigDecimal

class ShoppingCartSummaryViewHolder(itemView: View) : ShoppingCartItemDecorator.ViewHolder<SalePageCounts>(itemView) {

    private val totalPriceView: TextView = itemView.findViewById(IdRes2.sale_item_totalprice)
    private val discountView: TextView = itemView.findViewById(IdRes2.discount_summary)
    private val ecouponView: TextView = itemView.findViewById(IdRes2.ecoupon_summary)
    private val salePageCountView: TextView = itemView.findViewById(IdRes2.summary_salepage_count)
    private val totalPaymentView: TextView = itemView.findViewById(IdRes2.summary_totalpayment)
    private val memberLevelView: TextView = itemView.findViewById(IdRes2.member_level)
    private val memberLevelNameView: TextView = itemView.findViewById(IdRes2.member_level_name)
    private val memberDiscountView: TextView = itemView.findViewById(IdRes2.member_discount_summary)
    private val loyaltyPointView: TextView = itemView.findViewById(IdRes2.loyalty_point_summary)
    private val discountLayout: RelativeLayout = itemView.findViewById(IdRes2.discount_layout)
    private val ecouponLayout: RelativeLayout = itemView.findViewById(IdRes2.ecoupon_layout)
    private val loyaltyPointLayout: RelativeLayout = itemView.findViewById(IdRes2.loyalty_point_layout)
    private val memberDiscountLayout: RelativeLayout = itemView.findViewById(IdRes2.member_discount_layout)
    private val currencyDescView: TextView = itemView.findViewById(IdRes2.check_salepage_summary_currency_desc)

    /**
     * Inside with, this is the LocaleCurrencySettings, so its base currency fills the note and the
     * settings object is what the click listener receives.
     */
    init {
        with(LocaleCurrencySettings(itemView.context)) {
            currencyDescView.text = itemView.context.getString(StringResourceIds.shopping_cart_pay_use_ntd, getBaseCurrency())
            currencyDescView.setOnClickListener(ShoppingCartClickListener(2, itemView, this))
        }

        // The money color is set once here from the theme manager, which is given the regular red
        // from resources, so bind never changes it.
        totalPaymentView.setTextColor(
            ColorThemeManager.getInstance().getMoneyColor(
                ContextCompat.getColor(itemView.context, ColorRes2.cms_color_regularRed)
            )
        )
    }

    /**
     * Throws ClassCastException unless the wrapper is a ShoppingCartItem.
     */
    override fun bind(wrapper: SalePageCounts) {
        var item = wrapper as ShoppingCartItem
        var cart = item.shoppingCartData

        totalPriceView.text = PriceFormatter.of(cart.totalPrice).apply { showCurrency = true }.toString()

        val membershipDiscount = cart.memberTierPromotionDiscount
        // Only a negative amount counts as a discount: with -20 the row is shown, while 0 or any
        // positive value hides it.
        if (membershipDiscount < BigDecimal.ZERO) {
            showAmount(memberDiscountLayout, memberDiscountView, membershipDiscount)
            memberLevelNameView.text = itemView.context.getString(StringResourceIds.shopping_cart_summary_membership_discount)
        } else {
            memberDiscountLayout.visibility = View.GONE
        }

        // A missing promotion discount is treated as zero, which hides the row.
        val promotionPrice = cart.normalPromotionDiscount ?: BigDecimal.ZERO
        if (promotionPrice < BigDecimal.ZERO) {
            showAmount(discountLayout, discountView, promotionPrice)
        } else {
            discountLayout.visibility = View.GONE
        }

        // The row shows only when a coupon is in play and one is selected, so an active code with
        // a selected slave id of 0 still hides it.
        if ((cart.hasActiveEcouponCode || cart.eCouponCouponDetailList.size > 0) && cart.selectedECouponSlaveId != 0L) {
            showAmount(ecouponLayout, ecouponView, cart.eCouponDiscount)
        } else {
            ecouponLayout.visibility = View.GONE
        }

        if (cart.loyaltyPoint?.isUsing == true || cart.loyaltyPoint?.isUsingPointsPay == true) {
            // The total is the points-pay discount (zero if absent), plus the checkout discount
            // when isUsing is true. With no points pay and a checkout discount of 30, the row
            // shows 30.
            var totalDiscount = cart.loyaltyPoint?.totalPointsPay?.totalDiscount ?: BigDecimal.ZERO
            if (cart.loyaltyPoint?.isUsing == true) {
                totalDiscount = totalDiscount.add(cart.loyaltyPoint?.checkoutDiscountPrice ?: BigDecimal.ZERO)
            }

            showAmount(loyaltyPointLayout, loyaltyPointView, totalDiscount)
        } else {
            loyaltyPointLayout.visibility = View.GONE
        }

        val salePageCount = cart.salePageCount
        // Hidden when the count is missing or exactly 0.
        if (salePageCount != null && salePageCount != DEFAULT_STABILITY) {
            salePageCountView.visibility = View.VISIBLE
            salePageCountView.text = itemView.context.getString(StringResourceIds.shoppingcart_shipping_qty_product, salePageCount.toString())
        } else {
            // INVISIBLE, unlike the GONE used above, keeps the label's space in the layout.
            salePageCountView.visibility = View.INVISIBLE
        }

        // The member card name appears only when the cart has a CRM shop contract.
        if (cart.hasCrmShopContract()) {
            memberLevelView.visibility = View.VISIBLE
            memberLevelView.text = cart.crmMemberTier.crmShopMemberCardName
        } else {
            memberLevelView.visibility = View.GONE
        }
        totalPaymentView.text = PriceFormatter.of(cart.subTotalPayment).apply { showCurrency = true }.toString()

        // With the preorder flag on, the currency note is hidden.
        if (AppConfig.preorderFlag.value) {
            currencyDescView.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Sale page count for which the count label is hidden.
         */
        private const val DEFAULT_STABILITY = 0

        /**
         * Makes the row visible and writes the amount through PriceFormatter with negate2 applied
         * and the currency shown. Every discount row that bind shows goes through here.
         */
        private fun showAmount(layout: RelativeLayout, view: TextView, decimal: BigDecimal) {
            layout.visibility = View.VISIBLE
            view.text = PriceFormatter.of(decimal)
                .apply { negate2(); showCurrency = true }
                .toString()
        }
    }

}
