/*
 * Renders a shipping coupon's detail page by adding sections to the CouponDetailView2 in order and
 * then showing the root. The main work is the limitation section. It holds the formatter's coupon
 * text, plus a cap line when the discount type is a free-shipping percentage with a positive
 * maximum. The remaining sections cover the shipping method, usable place, a fixed use-range text,
 * item name, description and usage time. The action button is hidden at the end.
 */
package app.coupon.detail

import android.content.Context
import android.view.View
import coupon.dialog.CouponPriceTextFormatter
import app.couponres.R
import v4.PriceFormatter
import com.torlanix.data.model.ecoupon.ShippingCouponDiscountType
import java.math.BigDecimal

class ShippingCouponDetailBinder(
    private val mView: CouponDetailView2
) : CouponStateRenderer {
    override fun render(root: View) {
        mView.useTakePeriod = false
        mView.updateActionButtons()
        mView.addUsePeriod()
        mView.addUseRules()
        val context: Context = mView.context
        val formatter = CouponPriceTextFormatter(context)
        val limitationTitle = mView.context.getString(R.string.detail_item_title_limitation)
        val usageContent = formatter.buildCouponText(mView.coupon)
        val limitString = StringBuilder()

        val shippingCouponObj = mView.coupon
        // A null coupon or null limit counts as zero, which leaves out the cap line.
        val maxDiscountLimit = shippingCouponObj?.eCouponMaxDiscountLimit ?: BigDecimal.ZERO
        if (ShippingCouponDiscountType.from(shippingCouponObj?.shippingDiscountType) == ShippingCouponDiscountType.FreeShippingByPercent &&
            maxDiscountLimit > BigDecimal.ZERO
        ) {
            val formattedPrice = PriceFormatter.format(maxDiscountLimit)
            // Setting zero fraction digits on the formatter drops the decimals from the cap before
            // toString renders it.
            formattedPrice.formatter.maximumFractionDigits = 0
            limitString.append(
                context.getString(
                    R.string.coupon_shipping_coupon_upper_bound_limit,
                    formattedPrice.toString()
                )
            )
        }

        // The cap goes on its own line below the usage text, and only when a cap line was built.
        val usageSummary = if (limitString.isNotEmpty()) {
            "$usageContent\n$limitString"
        } else {
            usageContent
        }

        mView.addDetailSection(
            usageSummary,
            limitationTitle
        )

        mView.addDetailSection(
            mView.coupon!!.shippingMethod,
            mView.context.getString(R.string.coupon_detail_page_shipping_method)
        )
        mView.addUsablePlace(false)

        mView.addDetailSection(
            mView.context.getString(R.string.coupon_detail_item_content_shipping_coupon_use_range),
            mView.context.getString(R.string.detail_item_title_use_range)
        )

        mView.addItemName()
        mView.addDescription()
        mView.addUsageTime()

        mView.actionButton.visibility = View.GONE
        mView.showOnlyChild(root)
    }
}
