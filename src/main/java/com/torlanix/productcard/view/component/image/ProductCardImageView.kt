package com.torlanix.productcard.view.component.image

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.util.BlurTransformation
import app.util.ImageLoader
import product.card.ProductCardImageCover
import product.card.ProductCardImageInfo

/**
 * A product card's picture: the first image page's main picture (blurred when the page asks for
 * it), its overlap pictures (badges) on top, a light mask over a restricted product, and the cover text of a
 * pre-order or sold-out product (coverInfo) at its position, on white or on dark grey.
 */
class ProductCardImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainImage = ImageView(context).apply { adjustViewBounds = true }
    private val overlapLayer = FrameLayout(context)
    private val restrictedMask = View(context).apply {
        setBackgroundColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF))
        visibility = View.GONE
    }
    private val coverText = TextView(context).apply {
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private var cover: ProductCardImageCover? = null

    init {
        addView(mainImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(overlapLayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(restrictedMask, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(coverText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        cover?.let { coverText.offsetTopAndBottom(((height - coverText.height) * it.covetTextPosition.bias).toInt() - coverText.top) }
    }

    fun setup(info: ProductCardImageInfo) {
        val loader = ImageLoader.getInstance(context)
        val page = info.imagePages.firstOrNull()
        mainImage.scaleType = page?.scaleType ?: ImageView.ScaleType.FIT_CENTER
        if (page != null && page.needBlur) {
            loader.picasso.load(page.mainImageUrl).transform(BlurTransformation(context, true)).into(mainImage)
        } else {
            loader.displayImage(mainImage, page?.mainImageUrl)
        }
        overlapLayer.removeAllViews()
        page?.overlapImageUrls.orEmpty().filter { it.isNotEmpty() }.forEach { url ->
            val badge = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_START }
            overlapLayer.addView(badge, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            loader.displayImage(badge, url)
        }
        restrictedMask.visibility = if (info.needRestrictedMask) View.VISIBLE else View.GONE
        cover = info.coverInfo
        coverText.visibility = if (cover != null) View.VISIBLE else View.GONE
        info.coverInfo?.let {
            coverText.text = it.coverText
            coverText.setTextColor(if (it.isWhiteBackground) Color.parseColor("#333333") else Color.WHITE)
            coverText.setBackgroundColor(if (it.isWhiteBackground) Color.WHITE else Color.parseColor("#333333"))
        }
        requestLayout()
    }
}
