/*
 * Shows a five-star rating row. Inflating the layout collects the five icon text views in order,
 * and assigning level rewrites each view's text to either the full-star or the empty-star string.
 */
package com.torlanix.product.secondscreen.ui

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.StringIds

import com.torlanix.base.views.custom.IconTextView

class ProductReviewStarLevelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Ordered from star 1 to star 5. The !! on each lookup makes construction throw if the layout
     * lacks any of the five views.
     */
    private val starViews: List<IconTextView>

    init {
        inflate(context, LayoutIds.star_level_view, this)
        starViews = listOf(
            findViewById<IconTextView>(ViewIds.star_level_view1)!!,
            findViewById<IconTextView>(ViewIds.star_level_view2)!!,
            findViewById<IconTextView>(ViewIds.star_level_view3)!!,
            findViewById<IconTextView>(ViewIds.star_level_view4)!!,
            findViewById<IconTextView>(ViewIds.star_level_view5)!!
        )
    }

    var level: Int = 0
        set(value) {
            field = value
            starViews.forEachIndexed { index, iconTextView ->
                if (index + 1 <= value) {
                    iconTextView.text =
                        context.getString(StringIds.icon_star_level_full)
                } else {
                    iconTextView.text =
                        context.getString(StringIds.icon_star_level_empty)
                }
            }
        }
}
