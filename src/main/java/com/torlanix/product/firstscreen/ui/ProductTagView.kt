package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of tag labels (a product's or a promotion's tags), one text label per tag.
 */
class ProductTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    /** Replaces the labels with one per tag, in order. */
    fun bindTags(tags: List<String>) {
        removeAllViews()
        val gap = (4 * resources.displayMetrics.density).toInt()
        tags.forEach { tag ->
            addView(TextView(context).apply {
                text = tag
                setPadding(gap, 0, gap, 0)
            })
        }
    }
}
