package com.torlanix.product.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A product card's promotion price label (e.g. a member or time-limited price's name; the
 * back-in-stock card's priceLabel): shows the label, and hides itself when there is none.
 */
class PromotionPriceTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setHideableText(label: CharSequence?) {
        text = label
        visibility = if (label.isNullOrBlank()) GONE else VISIBLE
    }
}
