package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.resource.DrawableIds
import app.util.ImageLoader

/**
 * A member card's picture with its badge in the lower corner (shown when the card can be tapped).
 */
class MemberCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val cardImage = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /** The badge over the card's lower end corner. */
    val badge: View = View(context).apply { visibility = View.GONE }

    init {
        addView(cardImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(badge, LayoutParams(size, size, Gravity.BOTTOM or Gravity.END))
    }

    /** The card's picture from [url], the default card while it loads or when it can't be had. */
    fun setCardImg(url: String?) {
        ImageLoader.getInstance(context).setImageWithNormalDefault(
            url, cardImage, DrawableIds.default_member_card, DrawableIds.default_member_card
        )
    }

    /** The card's picture from the drawable [resId]. */
    fun setCardImg(@DrawableRes resId: Int) {
        cardImage.setImageResource(resId)
    }

    /** Whether the card takes taps. */
    fun setEnableClick(enable: Boolean) {
        isClickable = enable
        isEnabled = enable
    }
}
