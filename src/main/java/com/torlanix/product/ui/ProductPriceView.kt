package com.torlanix.product.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.StringIds
import app.resource.StyleableAttrs
import v4.PointsPayTextFormatter
import v4.PriceFormatter
import java.math.BigDecimal

/**
 * A product's price as the product cards, the promote banner and the SKU sheet show it: an
 * optional label (e.g. a promotion's), the price (a range "min ~ max", or points plus cash for a
 * points-pay product) and the suggested price struck through when it is above the price. Text
 * sizes come from the NyProductPriceView attributes.
 */
class ProductPriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val labelTextView = TextView(context)
    val priceTextView = TextView(context)
    val suggestPriceTextView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val styled = context.obtainStyledAttributes(attrs, StyleableAttrs.NyProductPriceView)
        val priceSize = styled.getDimension(StyleableAttrs.NyProductPriceView_nppPriceTextSize, 0f)
        val suggestSize = styled.getDimension(StyleableAttrs.NyProductPriceView_nppSuggestPriceTextSize, 0f)
        styled.recycle()
        if (priceSize > 0f) priceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, priceSize)
        if (suggestSize > 0f) suggestPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, suggestSize)
        suggestPriceTextView.paintFlags = suggestPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val gap = (4 * resources.displayMetrics.density).toInt()
        labelTextView.setPadding(0, 0, gap, 0)
        suggestPriceTextView.setPadding(gap, 0, 0, 0)
        addView(labelTextView)
        addView(priceTextView)
        addView(suggestPriceTextView)
        labelTextView.visibility = View.GONE
    }

    /** A single price; with [pairsPoints] the points-pay form (points + [pairsPrice] cash). */
    fun setPriceInfo(
        price: BigDecimal,
        suggestPrice: BigDecimal,
        pairsPrice: BigDecimal? = null,
        pairsPoints: Int? = null,
        promotionLabel: String? = null
    ) = setPrice(price, suggestPrice, pairsPrice, pairsPoints, promotionLabel)

    /** A single price; see [setPriceInfo]. */
    fun setPrice(
        price: BigDecimal,
        suggestPrice: BigDecimal?,
        pointsPayPrice: BigDecimal? = null,
        pointsPayPoint: Int? = null,
        priceLabel: String? = null
    ) {
        showLabel(priceLabel)
        priceTextView.text = if (pointsPayPoint != null && pointsPayPoint > 0) {
            PointsPayTextFormatter.formatPointsPay(pointsPayPoint, context.getString(StringIds.points), pointsPayPrice)
        } else {
            PriceFormatter.format(price).toString()
        }
        showSuggestPrice(suggestPrice != null && suggestPrice > price, suggestPrice?.let { PriceFormatter.format(it).toString() })
    }

    /** A price range over the SKUs ("min ~ max"; one price when both ends are equal). */
    fun setPriceRange(
        startPrice: BigDecimal,
        endPrice: BigDecimal,
        startSuggestPrice: BigDecimal,
        endSuggestPrice: BigDecimal,
        pointsPayPrice: BigDecimal? = null,
        pointsPayPoint: Int? = null,
        priceLabel: String? = null
    ) {
        if (pointsPayPoint != null && pointsPayPoint > 0) {
            setPrice(startPrice, startSuggestPrice, pointsPayPrice, pointsPayPoint, priceLabel)
            return
        }
        showLabel(priceLabel)
        priceTextView.text = rangeText(startPrice, endPrice)
        showSuggestPrice(endSuggestPrice > endPrice || startSuggestPrice > startPrice, rangeText(startSuggestPrice, endSuggestPrice))
    }

    private fun rangeText(start: BigDecimal, end: BigDecimal): String =
        if (start.compareTo(end) == 0) PriceFormatter.format(start).toString()
        else "${PriceFormatter.format(start)} ~ ${PriceFormatter.format(end)}"

    private fun showLabel(label: String?) {
        labelTextView.text = label
        labelTextView.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun showSuggestPrice(show: Boolean, text: String?) {
        suggestPriceTextView.text = text
        suggestPriceTextView.visibility = if (show) View.VISIBLE else View.GONE
    }
}
