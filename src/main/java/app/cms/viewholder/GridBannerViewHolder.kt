/*
 * Binds a grid banner by mapping each CmsImageView child of columnsView at index i to material i,
 * attaching a CmsBannerPagerClickListener and loading its image through ImageLoader. The
 * background comes from the space colour. Padding defaults to 10 dp on the sides and 5 dp
 * vertically, and custom spacing overrides only bottom, plus top while the title is off, as
 * percentages of screen height. A hidden title hides columnsView, zeroes the padding and skips
 * every child. listener and columnsView are lateinit and must be set before bind.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.cms.view.CmsAdapter
import app.resource.DrawableIds
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader
import cms.item.BannerItemType4
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView

class GridBannerViewHolder(view: View) : BindableViewHolder<Any>(view) {
    lateinit var listener: CmsAdapter.OnCmsBannerClickListener
    lateinit var columnsView: CmsColumnsView

    override fun bind(item: Any) {
        val bannerItemBanner = item as BannerItemType4
        val cmsBanner = bannerItemBanner.banner
        val space = cmsBanner.cmsSpaceInfo
        var paddingLeft: Int
        var paddingRight: Int
        var paddingTop: Int
        var paddingBottom: Int
        val screenHeight = itemView.resources.displayMetrics.heightPixels
        // Color.parseColor throws IllegalArgumentException if the space colour string cannot be
        // parsed.
        itemView.setBackgroundColor(Color.parseColor(space.backgroundColor))
        paddingLeft = DensityUtils.toPixels(itemView, 10f)
        paddingRight = DensityUtils.toPixels(itemView, 10f)
        paddingTop = DensityUtils.toPixels(itemView, 5f)
        paddingBottom = DensityUtils.toPixels(itemView, 5f)
        if (space.spacingSetting.equals("custom", ignoreCase = true)) {
            space.paddingBottom?.let {
                // Example: paddingBottom 4 on a 1920-pixel-tall screen gives 4 * 1920 / 100 = 76
                // px after integer truncation of 76.8.
                paddingBottom = it * screenHeight / 100
            }
            // With the title turned on, the top padding stays at the 5 dp default.
            if (!cmsBanner.cmsTitle.isTurnOn) {
                space.paddingTop?.let {
                    paddingTop = it * screenHeight / 100
                }
            }
        }
        // Returning here leaves every child with its state from the previous bind, since none of
        // them is updated.
        if (cmsBanner.cmsTitle.isHide) {
            columnsView.visibility = View.GONE
            itemView.setPadding(0, 0, 0, 0)
            return
        } else {
            columnsView.visibility = View.VISIBLE
        }

        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        val context = itemView.context
        val childCount = columnsView.childCount
        for (i in 0 until childCount) {
            val child = columnsView.getChildAt(i)
            // Skipped non-image children still count in i, so an earlier non-image child shifts
            // each later image child's material by one.
            if (child !is CmsImageView) {
                continue
            }

            val materials = cmsBanner.cmsBannerMaterial

            // Children past the end of the material list are hidden and lose their click listener.
            if (i > materials.size - 1) {
                child.setOnClickListener(null)
                child.visibility = View.INVISIBLE
                continue
            }

            val index = i
            val material = materials[index]
            // A nonzero image height sets explicit pixel dimensions and clears percentage, while a
            // zero height uses percentage 1.0.
            if (material.imgHeight != 0) {
                child.picHeight = material.imgHeight
                child.picWidth = material.imgWidth
                child.percentage = null
            } else {
                child.percentage = 1.0
            }
            child.setOnClickListener(
                CmsBannerPagerClickListener(this, material)
            )

            val imageUrl = material.imgUrl
            when {
                // FIT_CENTER scales the loaded image to fit the child while keeping its aspect
                // ratio, unlike the FIT_XY used by the other banner holders.
                imageUrl != null && material.isPresetImage -> {
                    child.setScaleType(ImageView.ScaleType.FIT_CENTER)
                    ImageLoader.getInstance(context)
                        .loadWithPlaceholderAndError(
                            imageUrl,
                            child,
                            BackgroundDrawableRes.bg_default,
                            BackgroundDrawableRes.bg_default
                        )
                    child.visibility = View.VISIBLE
                }
                else -> {
                    child.setScaleType(ImageView.ScaleType.CENTER)
                    ImageLoader.getInstance(context)
                        .loadWithPlaceholderAndError(
                            imageUrl,
                            child,
                            BackgroundDrawableRes.bg_default,
                            DrawableIds.ic_cms_nodata
                        )
                    // Without a preset image the child is INVISIBLE but keeps its grid cell, and
                    // ic_cms_nodata is the error image.
                    child.visibility = if (material.isPresetImage) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }
}
