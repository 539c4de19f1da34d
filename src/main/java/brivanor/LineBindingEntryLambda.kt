/*
 * Builds and shows the line binding entry dialog when invoked, using the CRM member tier currently
 * held in the fragment's view model. It derives whether a joining-reward coupon exists and a title
 * suffix that describes the first coupon's discount. Both go to the dialog through its arguments
 * bundle, and the dialog's three click callbacks are wired back to the fragment and the dialog
 * before it is shown.
 */
package brivanor

import android.os.Bundle
import app.member2.MemberEmptyHolderH
import app.resource.R
import app.coupon4.ECouponTypeMapper
import app.ui.listeners2.firstCouponDiscountPercent
import app.ui.listeners2.firstCouponDiscountPrice
import app.ui.listeners2.firstCouponDiscountType
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.locale.CurrencyUtils
import v4.PriceFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

class LineBindingEntryLambda(private val fragment: BrivaNorFragmentV3) :
    (MemberEmptyHolderH) -> Unit {
    override fun invoke(p1: MemberEmptyHolderH) {

        // requireContext throws if the fragment is not attached, so this must run while it is.
        val context = fragment.requireContext()
        val tier = fragment.viewModel.crmMemberTier.value

        val data = tier?.lineJoiningRewardInfo
        // A coupon exists unless the joining reward's coupon list is known to be empty
        val exist = data?.lineReward?.lineJoiningReward?.eCouponList?.size != 0

        // When exist is false, or the discount type falls through to else, the suffix is an empty
        // string.
        val suffix = if (exist) {
            val lineDiscountType = data.firstCouponDiscountType()
            val lineDiscountPrice = data.firstCouponDiscountPrice()
            val lineDiscountPercent = data.firstCouponDiscountPercent()

            when (LineDiscountTypeDef.from(lineDiscountType)) {
                LineDiscountTypeDef.ByPercent -> {
                    // The percent value is formatted by ECouponTypeMapper and inserted into the
                    // percent-number resource text, and the percent-coupon text is then appended
                    // to it.
                    val couponNumber = String.format(
                        context.getString(R.string.brivanor_line_binding_percent_coupon_number),
                        lineDiscountPercent?.let { ECouponTypeMapper.formatNumber(it.toDouble()) }
                    )
                    couponNumber + context.getString(R.string.brivanor_line_binding_percent_coupon)
                }

                LineDiscountTypeDef.ByPrice -> {
                    // checkNotNull throws IllegalStateException with this message when
                    // PriceFormatter.instance is still null.
                    val priceFormatter = checkNotNull(PriceFormatter.instance) {
                        "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
                    }
                    val currency = CurrencyUtils.getCurrency(priceFormatter.settings.prefs)
                    // Starts from the default locale's currency format, then replaces its fraction
                    // digits, symbols and separators with the configured currency's settings.
                    val currencyInstance = NumberFormat.getCurrencyInstance() as DecimalFormat
                    val fractionDigits = currency.fractionDigits
                    // Setting minimum and maximum to the same count fixes the decimals: with 2
                    // digits, 5 formats as 5.00; with 0 digits, no decimal part is shown.
                    currencyInstance.minimumFractionDigits = fractionDigits
                    currencyInstance.maximumFractionDigits = fractionDigits
                    val symbols = DecimalFormatSymbols()
                    val symbol = currency.symbol
                    val decimalSeparator = currency.decimalSeparator
                    val groupingSeparator = currency.groupingSeparator
                    symbols.currencySymbol = symbol
                    symbols.internationalCurrencySymbol = symbol
                    // Each separator uses the first character of the configured string, and falls
                    // back to '.' for decimals and ',' for grouping when the value is null.
                    symbols.decimalSeparator = decimalSeparator?.get(0) ?: '.'
                    symbols.groupingSeparator = groupingSeparator?.get(0) ?: ','
                    currencyInstance.decimalFormatSymbols = symbols
                    // Negative amounts get a minus sign followed by the symbol as prefix and no
                    // suffix.
                    currencyInstance.negativePrefix = String.format("%s%s", "-", symbol)
                    currencyInstance.negativeSuffix = ""
                    // HALF_UP rounding means 12.345 with two fraction digits becomes 12.35. A null
                    // price is formatted as zero, multiplying by ONE leaves the value unchanged,
                    // and formatting goes through a clone of this configured instance.
                    currencyInstance.roundingMode = RoundingMode.HALF_UP

                    (currencyInstance.clone() as DecimalFormat).format((lineDiscountPrice
                        ?: BigDecimal.ZERO) * BigDecimal.ONE)
                }

                // Gift coupons and all three free-shipping variants use fixed resource texts, with
                // no amount formatted.
                LineDiscountTypeDef.Gift -> context.getString(R.string.brivanor_line_binding_gift_coupon)

                LineDiscountTypeDef.FreeShippingByPercent,
                LineDiscountTypeDef.FreeShippingByPrice,
                LineDiscountTypeDef.FreeShipping,
                -> context.getString(
                    R.string.brivanor_line_binding_shipping_coupon
                )

                else -> ""
            }
        } else {
            ""
        }

        val dialog = LineBindingEntryDialogFragment()
        // The bundle carries the exist flag and the suffix text under these two keys.
        dialog.arguments = Bundle().apply {
            putBoolean(
                "com.torlanix.extra.exist.coupon",
                exist
            )
            putString("com.torlanix.title.suffix.text", suffix)
        }

        // All three callbacks are set before show: onClick takes an object built from the
        // fragment, confirm one built from the fragment and the dialog, and cancel one built from
        // the dialog alone.
        dialog.onClick = ViewModelRefreshLambda(fragment)
        dialog.onConfirmBtnClick = RefreshAndDismissAction(fragment, dialog)
        dialog.onCancelBtnClick = DismissDialogAction(dialog)

        // requireActivity throws if the fragment is detached; the dialog is shown on the
        // activity's fragment manager under this tag.
        dialog.show(fragment.requireActivity().supportFragmentManager, "lineBindingEntryDialog")
    }
}
