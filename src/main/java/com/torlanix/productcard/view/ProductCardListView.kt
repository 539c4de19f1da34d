package com.torlanix.productcard.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.DrawableIds
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader
import product.card.ProductCardViewInfo

/**
 * The list-style product card: one row with the product's first picture on the left and its name,
 * main price and struck-through suggest price beside it. [setup] draws it from the card's view info
 * (ProductCardViewModel's cards, built by ProductCardViewInfoMapper); a running promotion's prices
 * take the regular ones' place.
 */
class ProductCardListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val image = ImageView(context)
    private val title = TextView(context)
    private val price = TextView(context)
    private val suggestPrice = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val space = (12 * density).toInt()
        setPadding(space, space, space, space)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(image, LayoutParams((96 * density).toInt(), (96 * density).toInt()))
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        title.maxLines = 2
        title.textSize = 15f
        price.textSize = 15f
        suggestPrice.textSize = 12f
        suggestPrice.paintFlags = suggestPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        texts.addView(title)
        texts.addView(price)
        texts.addView(suggestPrice)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = space })
    }

    fun setup(info: ProductCardViewInfo) {
        title.text = info.name
        val promotion = info.promotionPriceInfo
        price.text = promotion?.mainPrice ?: info.priceInfo.mainPrice
        val suggest = if (promotion != null) promotion.suggestPrice else info.priceInfo.suggestPrice
        suggestPrice.text = suggest
        suggestPrice.visibility = if (suggest.isNullOrEmpty()) GONE else VISIBLE
        info.image.imagePages.firstOrNull()?.let {
            ImageLoader.getInstance(context)
                .setImageWithNormalDefault(it.mainImageUrl, image, BackgroundDrawableRes.bg_default, DrawableIds.ic_cms_nodata)
        }
    }
}
