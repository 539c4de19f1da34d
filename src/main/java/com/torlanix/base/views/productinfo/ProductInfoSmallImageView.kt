package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.data.ImageSetting

/**
 * A list-style product card's picture (ProductCardListView2, IxroRixProductCardView): an image view
 * the card loads with ImageLoader.displayImage, drawn at the card's picture ratio (height = width x
 * ImageSetting.heightWidthRatio) with the setting's scale type.
 */
class ProductInfoSmallImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var heightWidthRatio: Double? = null

    /** A null field keeps the view's own default for it (see ImageSetting). */
    fun setCustomSetting(setting: ImageSetting) {
        setting.scaleType?.let { scaleType = it }
        heightWidthRatio = setting.heightWidthRatio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val ratio = heightWidthRatio ?: return
        if (ratio > 0 && measuredWidth > 0) {
            setMeasuredDimension(measuredWidth, (measuredWidth * ratio).toInt())
        }
    }
}
