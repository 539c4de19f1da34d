package com.torlanix.base.views.productinfo

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.data.PriceItem
import app.helper.PriceFormatter
import java.math.BigDecimal

/**
 * A product's title and price lines (the home layout's ranking row, RankingItemViewHolder): the
 * item's title, its price in the shopper's currency and its original price struck through when that
 * is higher. [from] and [viewType] name the page the row sits on.
 */
class ProductInfoTitleAndPriceLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    private val price = TextView(context)
    private val originalPrice = TextView(context)

    var from: String? = null
    var viewType: String? = null

    init {
        orientation = VERTICAL
        title.maxLines = 2
        title.ellipsize = TextUtils.TruncateAt.END
        originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        addView(title)
        addView(price)
        addView(originalPrice)
    }

    fun setData(item: PriceItem) {
        title.text = item.title
        val formatted = PriceFormatter(context).format(item.price ?: BigDecimal.ZERO, item.originalPrice, null, null)
        price.text = formatted.mainPrice
        originalPrice.text = formatted.suggestPrice
        originalPrice.visibility = if (formatted.suggestPrice == null) GONE else VISIBLE
    }
}
