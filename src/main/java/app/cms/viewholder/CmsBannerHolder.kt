/*
 * Binds a banner item into a row of image views. It first applies background colour and padding
 * from the banner's space info and shows or hides the columns view, then pairs each CmsImageView
 * child with the banner material at the same index. Each pair is sized, gets a
 * BannerActionClickListener of type 0 that reports taps back through bannerListener, and has its
 * image loaded. Both lateinit fields must be assigned before bind or a tap reaches them.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.base2.StringUtils
import app.cms.view.CmsAdapter
import app.membercard.PaddingCalculator
import app.resource.DrawableIds
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader
import cms.item.CmsBannerE2ColumnsItem
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

class CmsBannerHolder(view: View) : BindableViewHolder<Any>(view) {

    /**
     * Called by BannerActionClickListener with the tapped image's material, which may be null.
     */
    lateinit var bannerListener: CmsAdapter.OnCmsBannerClickListener

    /**
     * Read on every bind for its children and visibility, so it must be set before the first bind.
     */
    lateinit var columnsView: CmsColumnsView

    override fun bind(item: Any) {
        val e2ColumnsItem: CmsBannerE2ColumnsItem? = item as CmsBannerE2ColumnsItem?
        val banner = e2ColumnsItem?.cmsBanner
        val columnsView = columnsView
        val imageSize = columnsView.childCount
        val spaceInfo = banner?.cmsSpaceInfo
        if (spaceInfo != null) {
            itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))
            // Default padding converted to pixels, 10 sideways and 5 vertically; a side keeps its
            // default unless the setting is "custom" and that side's value is non-null.
            var left = DensityUtils.toPixels(itemView, 10f)
            var right = DensityUtils.toPixels(itemView, 10f)
            var top = DensityUtils.toPixels(itemView, 5f)
            var bottom = DensityUtils.toPixels(itemView, 5f)
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels
            // Only the "custom" setting replaces defaults; the left, right and bottom sides go
            // through PaddingCalculator against screen width or height.
            if (StringUtils.equalsIgnoreCase(spaceInfo.spacingSetting, "custom", true)) {
                spaceInfo.paddingBottom?.let { paddingBottom ->
                    bottom = PaddingCalculator.calculatePadding(paddingBottom, screenHeight, 100)
                }
                // Top padding is a percentage of screen height, e.g. 5 on a 2000px screen gives 5
                // * 2000 / 100 = 100px, but it stays at the default while the banner's title is
                // turned on.
                spaceInfo.paddingTop?.let { paddingTop ->
                    if (null != banner) {
                        if (banner.cmsTitle?.isTurnOn != true) {
                            top = paddingTop * screenHeight / 100
                        }
                    } else {
                        top = paddingTop * screenHeight / 100
                    }
                }
                spaceInfo.paddingLeft?.let { paddingLeft ->
                    left = PaddingCalculator.calculatePadding(paddingLeft, screenWidth, 100)
                }
                spaceInfo.paddingRight?.let { paddingRight ->
                    right = PaddingCalculator.calculatePadding(paddingRight, screenWidth, 100)
                }
            }

            // A hidden title hides the columns view and zeroes all padding. Without space info,
            // none of this block runs, so a reused row keeps its previous padding and visibility.
            if (banner!!.cmsTitle.isHide) {
                columnsView.visibility = View.GONE
                itemView.setPadding(0, 0, 0, 0)
            } else {
                columnsView.visibility = View.VISIBLE
                itemView.setPadding(left, top, right, bottom)
            }
        }
        // Child i pairs with material i; children without matching material are left as they were
        // last bound.
        for (i in 0..imageSize) {
            val imageView = columnsView.getChildAt(i)
            val dataList: List<CmsBannerMaterial?>? = banner?.cmsBannerMaterial
            if (dataList != null && imageView is CmsImageView) {
                if (dataList.size - 1 >= i) {
                    val bannerData = dataList[i]
                    // Missing material or a zero height falls back to a percentage of 1.0;
                    // otherwise the picture's own width and height drive the size and the
                    // percentage is cleared.
                    if (bannerData == null || bannerData.imgHeight == 0) {
                        imageView.percentage = 1.0
                    } else {
                        imageView.setPicHeight(bannerData.imgHeight)
                        imageView.setPicWidth(bannerData.imgWidth)
                        imageView.percentage = null
                    }
                    // The tap carries this index's material, which can be null.
                    imageView.setOnClickListener(BannerActionClickListener(0, this, bannerData))
                    val context = itemView.context
                    val path = bannerData?.imgUrl
                    val scaleType = ImageView.ScaleType.FIT_CENTER
                    // Missing material counts as a preset image, e.g. null material gives a null
                    // path and true here, so it takes the else branch, centred and visible.
                    val isDefault = bannerData?.isPresetImage ?: true
                    // A URL on a preset image loads fit-centred with bg_default as its error
                    // image; otherwise it loads centred with ic_cms_nodata as the error image.
                    if (path != null && isDefault) {
                        imageView.scaleType = scaleType
                        ImageLoader.getInstance(context).loadWithPlaceholderAndError(
                            path,
                            imageView,
                            BackgroundDrawableRes.bg_default,
                            BackgroundDrawableRes.bg_default)
                        imageView.visibility = View.VISIBLE
                    } else {
                        imageView.scaleType = ImageView.ScaleType.CENTER
                        ImageLoader.getInstance(context).loadWithPlaceholderAndError(
                            path,
                            imageView,
                            BackgroundDrawableRes.bg_default,
                            DrawableIds.ic_cms_nodata
                        )
                        // INVISIBLE still keeps the image's space in the row.
                        imageView.visibility = if (isDefault) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
        }
    }

}
