package com.torlanix.base.views.productinfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.data.ImageSetting
import app.util.ImageLoader

/**
 * A grid product card's pictures (productcard2/unnamed ProductCardView, ProductCardSmallView): the
 * sale page's pictures one per page, swiped sideways, each loaded with ImageLoader.displayImage,
 * drawn at the card's picture ratio (height = width x ImageSetting.heightWidthRatio) with the
 * setting's scale type.
 */
class ProductImagePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val urls = ArrayList<String>()
    private var scaleType: ImageView.ScaleType? = null
    private var heightWidthRatio: Double? = null

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int = urls.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        /** Pages are rebuilt on every change, so they always show the current pictures and setting. */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            ImageView(container.context).also { image ->
                scaleType?.let { image.scaleType = it }
                ImageLoader.getInstance(container.context).displayImage(image, urls[position])
                container.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as? View)
        }
    }

    private val pager = ViewPager(context).also {
        it.adapter = pagerAdapter
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The sold-out mark over the pictures, hidden until a card shows a sold-out product. */
    private val soldOutView = ProductInfoSoldOutView(context).also {
        it.visibility = View.GONE
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The sale page these pictures are of. */
    private var salePageId: String? = null

    fun getSoldOutView(): ProductInfoSoldOutView = soldOutView

    fun setSalePageId(id: String) {
        salePageId = id
    }

    /** Shows these pictures from the first one. */
    fun setImageUrls(imageUrls: List<String>) {
        urls.clear()
        urls.addAll(imageUrls)
        pagerAdapter.notifyDataSetChanged()
        pager.currentItem = 0
    }

    /** A null field keeps the pages' own default for it (see ImageSetting). */
    fun setCustomSetting(setting: ImageSetting) {
        scaleType = setting.scaleType
        heightWidthRatio = setting.heightWidthRatio
        pagerAdapter.notifyDataSetChanged()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val ratio = heightWidthRatio
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (ratio != null && ratio > 0 && width > 0) {
            val height = (width * ratio).toInt()
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
