/*
 * Renders the checkout summary panel: shipping fee rows for normal, refrigerated and frozen
 * delivery, promotion, coupon and designated-promotion discount rows, the item count, the
 * subtotal, the grand total and a base-currency note. A caller passes ShoppingCartData to setup.
 * It first hides every fee row and the promotion and coupon rows, then walks the selected delivery
 * types of the selected shipping group and reveals only the rows that apply. Each temperature fee
 * row takes its amount from resolveDeliveryFee and shows a free-shipping string when that amount
 * is not positive. An optional hint can appear under a fee row, with its prices rewritten by
 * PriceFormatter, and every amount is formatted with the currency symbol shown.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.DisplayShippingType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef
import app.dialog.AlertDialogHelper
import app.settings2.LocaleCurrencySettings
import v4.PriceFormatter
import app.resources.ColorRes2
import app.settings.AppConfig
import shipping.RetailStoreMode
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.shoppingcart.service.StringResourceIds
import app.theme.ColorThemeManager
import app.util.findViewByView
import java.math.BigDecimal
import kotlin.jvm.JvmOverloads

/**
 * The layout is inflated into this RelativeLayout in init, so the view lookups below depend on
 * that layout providing these ids.
 */
class SummaryLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : RelativeLayout(context, attr, 0) {
    /**
     * Normal-temperature row; its title switches between the general shipping wording and the
     * normal-temperature wording, depending on whether cold items are present.
     */
    private val mNormalRoot: View by findViewByView(IdRes2.shipping_summary_shipping_normal_root, this)
    private val mNormalShippingTitle: TextView by findViewByView(IdRes2.shipping_delivery_summary_shipping_fee_title, this)
    private val mNormalFee: TextView by findViewByView(IdRes2.shipping_delivery_summary_shipping_fee_normal, this)
    private val mNormalFeeBuyMore: TextView by findViewByView(IdRes2.shipping_delivery_summary_shipping_fee_normal_buy_more, this)

    /**
     * Refrigerated row; it is filled only by setRefrigeratorFee.
     */
    private val mRefrigeratorRoot: View by findViewByView(IdRes2.shipping_summary_shipping_refrigerator_root, this)
    private val mRefrigeratorFee: TextView by findViewByView(IdRes2.shipping_delivery_summary_shipping_fee_refrigerator, this)
    private val mRefrigeratorBuyMore: TextView by findViewByView(IdRes2.shipping_delivery_summary_shipping_fee_refrigerator_buy_more, this)

    /**
     * Frozen row; it is filled only by setFreezerFee.
     */
    private val mFreezerRoot: View by findViewByView(IdRes2.shipping_summary_shipping_freezer_root, this)
    private val mFreezerFee: TextView by findViewByView(IdRes2.shipping_delivery_summary_shipping_fee_freezer, this)
    private val mFreezerBuyMore: TextView by findViewByView(IdRes2.shipping_delivery_summary_shipping_fee_freezer_buy_more, this)

    /**
     * Promotion discount row, controlled by setShippingDiscount.
     */
    private val mDiscountRoot: View by findViewByView(IdRes2.shipping_delivery_summary_discount_root, this)
    private val mDiscount: TextView by findViewByView(IdRes2.shipping_delivery_summary_discount, this)

    /**
     * Coupon discount row, controlled by setShippingCouponDiscountView.
     */
    private val mCouponDiscountRoot: View by findViewByView(IdRes2.shipping_delivery_summary_coupon_discount_root, this)
    private val mCouponDiscount: TextView by findViewByView(IdRes2.shipping_delivery_summary_coupon_discount, this)

    /**
     * Designated-promotion row; setup does not reset it at the start, but it sets the row's
     * visibility on every call from selectedRalbeRenPromotionId.
     */
    private val mDesignatePromotionDiscountRoot: View by findViewByView(
        IdRes2.shipping_delivery_summary_designate_payment_discount_root,
        this,
    )
    private val mDesignatePromotionDiscount: TextView by findViewByView(IdRes2.shipping_delivery_summary_designate_payment_discount, this)

    /**
     * mTotalPayment shows the subtotal, and mTotalPaymentWithShippingFee shows the cart's
     * totalPayment.
     */
    private val mTotalQty: TextView by findViewByView(IdRes2.shipping_summary_total_qty, this)
    private val mTotalPayment: TextView by findViewByView(IdRes2.shipping_delivery_summary_totalprice, this)
    private val mTotalPaymentWithShippingFee: TextView by findViewByView(IdRes2.shipping_summary_shipping_totalpayment, this)

    private val mCurrencyDesc: TextView by findViewByView(IdRes2.shipping_summary_currency_desc, this)

    init {
        LayoutInflater.from(context).inflate(LayoutIds.shipping_delivery_summary, this, true)
    }

    /**
     * A new LocaleCurrencySettings is built from the context on each read; it supplies the base
     * currency for the currency note and its dialog.
     */
    private val mLocaleConfig: LocaleCurrencySettings
        get() = LocaleCurrencySettings(context)

    /**
     * Sums the coupon discount of every selected delivery type that has a non-zero coupon slave
     * id; a null discount counts as zero. Example: selected types with ids 5 and 7 and discounts
     * 10 and null give 10, so the row shows 10.
     */
    private fun setShippingCouponDiscountView(
        shippingType: DisplayShippingType,
    ) {
        var totalCouponDiscountFee = BigDecimal.ZERO

        shippingType.deliveryTypeList.forEach { deliveryType ->
            if (deliveryType.shippingCouponSlaveId != 0L && deliveryType.isSelected) {
                totalCouponDiscountFee = totalCouponDiscountFee.add(deliveryType.shippingCouponDiscount ?: BigDecimal.ZERO)
            }
        }

        // compareTo ignores scale, so a zero sum carrying a scale such as 0.00 counts as zero
        // here and the row is hidden.
        if (totalCouponDiscountFee.compareTo(BigDecimal.ZERO) != 0) {
            mCouponDiscountRoot.visibility = View.VISIBLE
            mCouponDiscount.text = PriceFormatter.format(
                totalCouponDiscountFee,
            ).apply {
                showCurrency = true
            }.toString()
        } else {
            mCouponDiscountRoot.visibility = View.GONE
        }
    }

    /**
     * Shows the group's promotion discount only when it is negative and the group's total fee is
     * positive. Example: a discount of -30 with a fee of 60 is shown, while -30 with a fee of 0,
     * or a discount of 0, hides the row.
     */
    private fun setShippingDiscount(shippingType: DisplayShippingType) {
        val totalPromotionDiscount = shippingType.totalPromotionDiscount
        val totalFee = shippingType.totalFee
        if (totalPromotionDiscount < BigDecimal.ZERO && totalFee > BigDecimal.ZERO) {
            mDiscountRoot.visibility = View.VISIBLE
            mDiscount.text = PriceFormatter.format(
                totalPromotionDiscount,
            ).apply {
                showCurrency = true
            }.toString()
        } else {
            mDiscountRoot.visibility = View.GONE
        }
    }

    /**
     * Reveals the frozen row and fills it; it is called from setup for a selected freezer delivery
     * type, after setup has hidden the row.
     */
    @VisibleForTesting
    fun setFreezerFee(deliveryType: DeliveryType) {
        mFreezerRoot.visibility = View.VISIBLE
        mFreezerFee.visibility = View.VISIBLE
        // A result of zero or less shows the free-shipping string instead of a price.
        val deliveryFee = resolveDeliveryFee(deliveryType)
        mFreezerFee.text = if (deliveryFee > BigDecimal.ZERO) {
            PriceFormatter.format(
                deliveryFee,
            ).apply {
                showCurrency = true
            }.toString()
        } else {
            context.getString(StringResourceIds.shoppingcart_free_shipping_fee)
        }
        // Amounts in the hint that match REGEX_PRICE are replaced through
        // PriceFormatter.hintPriceTransform; if the replacement throws, the hint text becomes
        // empty but the row is still made visible.
        val hint = deliveryType.hint
        if (!hint.isNullOrEmpty()) {
            mFreezerBuyMore.text = try {
                Regex(REGEX_PRICE).replace(hint, PriceFormatter.hintPriceTransform)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            mFreezerBuyMore.visibility = View.VISIBLE
        } else {
            mFreezerBuyMore.visibility = View.GONE
        }
    }

    /**
     * Same steps as setFreezerFee, applied to the refrigerated row's views.
     */
    @VisibleForTesting
    fun setRefrigeratorFee(deliveryType: DeliveryType) {
        mRefrigeratorRoot.visibility = View.VISIBLE
        mRefrigeratorFee.visibility = View.VISIBLE
        val deliveryFee = resolveDeliveryFee(deliveryType)
        mRefrigeratorFee.text = if (deliveryFee > BigDecimal.ZERO) {
            PriceFormatter.format(
                deliveryFee,
            ).apply {
                showCurrency = true
            }.toString()
        } else {
            context.getString(StringResourceIds.shoppingcart_free_shipping_fee)
        }
        val hint = deliveryType.hint
        if (!hint.isNullOrEmpty()) {
            mRefrigeratorBuyMore.text = try {
                Regex(REGEX_PRICE).replace(hint, PriceFormatter.hintPriceTransform)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            mRefrigeratorBuyMore.visibility = View.VISIBLE
        } else {
            mRefrigeratorBuyMore.visibility = View.GONE
        }
    }

    /**
     * Fills the shipping fee, discount, quantity and total payment rows from the cart data.
     */
    fun setup(shoppingCartData: ShoppingCartData) {
        // Everything is hidden first so that calling setup again with new data leaves no row from
        // an earlier call visible; the steps below only turn rows on.
        mNormalRoot.visibility = View.GONE
        mNormalFee.visibility = View.GONE
        mNormalFeeBuyMore.visibility = View.GONE

        mRefrigeratorRoot.visibility = View.GONE
        mRefrigeratorFee.visibility = View.GONE
        mRefrigeratorBuyMore.visibility = View.GONE

        mFreezerRoot.visibility = View.GONE
        mFreezerFee.visibility = View.GONE
        mFreezerBuyMore.visibility = View.GONE

        mDiscountRoot.visibility = View.GONE
        mCouponDiscountRoot.visibility = View.GONE

        // A null subtotal is shown as zero.
        val totalPriceValue = (shoppingCartData.subTotalPaymentDisplay ?: BigDecimal.ZERO)
        mTotalPayment.text = PriceFormatter.format(
            totalPriceValue,
        ).apply {
            showCurrency = true
        }.toString()
        val selectedShippingTypeGroup = shoppingCartData.selectedCheckoutShippingTypeGroup

        // With no selected group, no fee row is shown and the discount rows stay hidden.
        selectedShippingTypeGroup?.let {
            val deliveryTypeList: List<DeliveryType> = it.deliveryTypeList ?: emptyList()

            // Both retail-store delivery and retail-store pickup count as retail store; any other
            // profile, including an unknown one, uses the temperature branches.
            val isRetailStore =
                when (RetailStoreMode.fromTypeDef(shoppingCartData.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef)) {
                    RetailStoreMode.RetailStoreDelivery -> true
                    RetailStoreMode.RetailStorePickup -> true
                    else -> false
                }

            // The group total, not a per-type fee, is what the retail-store branch displays.
            val selectedGroupTotalFee: BigDecimal = it.totalFee

            // Only selected delivery types add a row. A later selected type of the same
            // temperature overwrites the earlier one's text, because each class has a single row.
            for (deliveryType in deliveryTypeList) {
                if (deliveryType.isSelected) {
                    // Retail store shipping shows the group's total fee once, in the normal row
                    if (isRetailStore) {
                        // The retail-store case uses the general shipping title and the group
                        // total, with zero or less shown as free. The loop then stops, so no
                        // refrigerated or frozen row appears.
                        mNormalRoot.visibility = View.VISIBLE
                        mNormalFee.visibility = View.VISIBLE
                        mNormalShippingTitle.setText(StringResourceIds.shoppingcart_summary_shipping_fee_wording)
                        mNormalFee.text =
                            if (selectedGroupTotalFee > BigDecimal.ZERO) {
                                PriceFormatter.format(
                                    selectedGroupTotalFee,
                                ).apply {
                                    showCurrency = true
                                }.toString()
                            } else {
                                context.getString(StringResourceIds.shoppingcart_free_shipping_fee)
                            }

                        val hint = deliveryType.hint
                        if (!hint.isNullOrEmpty()) {
                            mNormalFeeBuyMore.text = try {
                                Regex(REGEX_PRICE).replace(hint, PriceFormatter.hintPriceTransform)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            mNormalFeeBuyMore.visibility = View.VISIBLE
                        } else {
                            mNormalFeeBuyMore.visibility = View.GONE
                        }
                        break
                    }

                    // Temperatures other than normal, refrigerator and freezer are ignored and
                    // produce no row.
                    when (TemperatureTypeDef.from(deliveryType.temperatureTypeDef)) {
                        TemperatureTypeDef.Normal -> {
                            // This checks every delivery type in the list, selected or not. Any
                            // refrigerated or frozen entry switches the normal row's title to the
                            // normal-temperature wording, so the rows can be told apart.
                            val hasCold: Boolean = deliveryTypeList.any {
                                when (TemperatureTypeDef.from(it.temperatureTypeDef)) {
                                    TemperatureTypeDef.Refrigerator,
                                    TemperatureTypeDef.Freezer,
                                    -> true
                                    else -> false
                                }
                            }
                            mNormalRoot.visibility = View.VISIBLE
                            mNormalFee.visibility = View.VISIBLE
                            if (hasCold.not()) {
                                mNormalShippingTitle.setText(StringResourceIds.shoppingcart_summary_shipping_fee_wording)
                            } else {
                                mNormalShippingTitle.setText(StringResourceIds.shoppingcart_normal_shipping_fee)
                            }
                            // The fee and hint handling mirror setRefrigeratorFee and
                            // setFreezerFee, applied to the normal row's views.
                            val deliveryFee = resolveDeliveryFee(deliveryType)
                            mNormalFee.text =
                                if (deliveryFee > BigDecimal.ZERO) {
                                    PriceFormatter.format(
                                        deliveryFee,
                                    ).apply {
                                        showCurrency = true
                                    }.toString()
                                } else {
                                    context.getString(StringResourceIds.shoppingcart_free_shipping_fee)
                                }
                            val hint = deliveryType.hint
                            if (!hint.isNullOrEmpty()) {
                                mNormalFeeBuyMore.text = try {
                                    Regex(REGEX_PRICE).replace(hint, PriceFormatter.hintPriceTransform)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ""
                                }
                                mNormalFeeBuyMore.visibility = View.VISIBLE
                            } else {
                                mNormalFeeBuyMore.visibility = View.GONE
                            }
                        }
                        TemperatureTypeDef.Refrigerator -> {
                            setRefrigeratorFee(deliveryType)
                        }
                        TemperatureTypeDef.Freezer -> {
                            setFreezerFee(deliveryType)
                        }
                        else -> {
                            // NO-OP
                        }
                    }
                }
            }

            // Discount rows are updated only when a group is selected; with no group they stay
            // hidden from the reset at the start of setup.
            setShippingDiscount(it)
            setShippingCouponDiscountView(it)
        }

        // A promotion id of 0 means none is selected and the row is hidden. Otherwise the discount
        // is shown, with null shown as zero.
        val selectedRalbeRenPromotionId = shoppingCartData.selectedRalbeRenPromotionId
        val ralbeRenPromotionDiscount =
            (shoppingCartData.ralbeRenPromotionDiscount ?: BigDecimal.ZERO)
        if (selectedRalbeRenPromotionId != 0L) {
            mDesignatePromotionDiscountRoot.visibility = View.VISIBLE
            mDesignatePromotionDiscount.text = PriceFormatter.format(
                ralbeRenPromotionDiscount,
            ).apply {
                showCurrency = true
            }.toString()
        } else {
            mDesignatePromotionDiscountRoot.visibility = View.GONE
        }

        shoppingCartData.let {
            // The count is shown when salePageCount is non-zero or null. A count of zero uses
            // INVISIBLE rather than GONE, so the view keeps its space in the layout.
            if (it.salePageCount == null || it.salePageCount != 0) {
                mTotalQty.visibility = View.VISIBLE
                mTotalQty.text = context.getString(
                    StringResourceIds.shoppingcart_shipping_qty_product,
                    it.salePageCount.toString(),
                )
            } else {
                mTotalQty.visibility = View.INVISIBLE
            }
            mTotalPaymentWithShippingFee.text = PriceFormatter.format(
                it.totalPayment,
            ).apply {
                showCurrency = true
            }.toString()
            // ColorThemeManager picks the color for money, given regular red as the fallback
            // argument.
            mTotalPaymentWithShippingFee.setTextColor(
                ColorThemeManager.getInstance().moneyColor(
                    ContextCompat.getColor(context, ColorRes2.cms_color_regularRed),
                ),
            )
        }

        // When the preorder flag is set, the currency note is hidden and no click listener is
        // attached.
        val preorderFlag = AppConfig.preorderFlag.value
        if (preorderFlag) {
            mCurrencyDesc.visibility = View.GONE
        } else {
            mCurrencyDesc.visibility = View.VISIBLE
            mCurrencyDesc.text = context.getString(
                StringResourceIds.shopping_cart_pay_use_ntd,
                mLocaleConfig.getBaseCurrency(),
            )
            // Tapping the note opens a dialog with the longer explanation in the same base
            // currency.
            mCurrencyDesc.setOnClickListener { onUseNtdDetailClick(it) }
        }
    }

    /**
     * Opens a message dialog with the detailed currency explanation, formatted with the same base
     * currency as the short note.
     */
    private fun onUseNtdDetailClick(view: View) {
        AlertDialogHelper.showMessageDialog(
            view.context,
            view.context.getString(
                StringResourceIds.shopping_cart_pay_use_ntd_detail,
                mLocaleConfig.getBaseCurrency(),
            ),
            null,
        )
    }

    companion object {
        /**
         * Matches a currency prefix (NT$, RM or HK$), an optional space, and a number made of
         * digits, commas and dots that ends in a digit. For example, "NT$ 1,200" matches, with the
         * number in group 2.
         */
        private const val REGEX_PRICE = "(NT\\\$|RM|HK\\\$)( ?[\\d,.]*[\\d])"

        /**
         * Uses the total fee when no shipping coupon discount applies and the shipping is free,
         * reaches the free-shipping threshold or totals zero; otherwise the base fee.
         */
        @VisibleForTesting
        fun resolveDeliveryFee(deliveryType: DeliveryType): BigDecimal {
            // Picks which amount a fee row displays; setup and the two temperature setters then
            // turn a result of zero or less into the free-shipping string.
            val feeType = FeeTypeDef.from(deliveryType.feeTypeDef)
            val reachFreeFee = deliveryType.isReachFreeFee
            // Any non-zero coupon discount skips the cases below and returns the base fee. The
            // coupon amount itself is shown separately by setShippingCouponDiscountView.
            return if (deliveryType.shippingCouponDiscount.toFloat() == 0.0f) {
                when {
                    feeType == FeeTypeDef.Free -> {
                        deliveryType.totalFee
                    }
                    // The over-price fee type switches to totalFee only once the free-shipping
                    // threshold is reached. Example: OverPrice with isReachFreeFee true and
                    // totalFee 0 returns 0, which is shown as free.
                    feeType == FeeTypeDef.OverPrice && reachFreeFee -> {
                        deliveryType.totalFee
                    }
                    // Any other type whose total is zero also returns that zero total, so it is
                    // shown as free even when the base fee is positive.
                    deliveryType.totalFee.toFloat() == 0.0f -> {
                        deliveryType.totalFee
                    }
                    else -> {
                        deliveryType.fee
                    }
                }
            } else {
                // Example: with a coupon discount of 20, a base fee of 60 and a totalFee of 40,
                // this returns 60.
                deliveryType.fee
            }
        }
    }
}
