/*
 * Binds a multi-column banner by giving each CmsImageView child of columnsView at position i the
 * material at index i. Each child gets a kind 0 TaggedClickListener that passes its material to
 * listener.onBannerClick. Background and default padding follow the single banner's rules, but
 * custom spacing changes only top and bottom, as percentages of screen height; left and right stay
 * at 10 dp. A hidden title hides the columns and zeroes the padding before any child is touched.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.cms.view.CmsAdapter
import app.resource.DrawableIds
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader
import cms.item.BannerItemType3
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView

class ColumnsBannerViewHolder(view: View) : BindableViewHolder<Any>(view) {
    lateinit var listener: CmsAdapter.OnCmsBannerClickListener
    lateinit var columnsView: CmsColumnsView

    override fun bind(item: Any) {
        val bannerItemBanner = item as BannerItemType3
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
                // Example: paddingBottom 3 on a 2000-pixel-tall screen gives 3 * 2000 / 100 = 60
                // px.
                paddingBottom = it * screenHeight / 100
            }
            // A turned-on title keeps the 5 dp default top padding even in custom mode.
            if (!cmsBanner.cmsTitle.isTurnOn) {
                space.paddingTop?.let {
                    paddingTop = it * screenHeight / 100
                }
            }
        }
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
            // Children that are not CmsImageView are skipped but still advance i. With children
            // [text, image], the image therefore gets material 1, not material 0.
            if (child !is CmsImageView) {
                continue
            }

            val materials = cmsBanner.cmsBannerMaterial

            // Image children beyond the material list are left as they were, keeping the image,
            // visibility and listener from any earlier bind.
            if (i > materials.size - 1) {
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
            // Kind 0 makes TaggedClickListener cast this holder back and call its listener, so
            // listener must be assigned before the first click.
            child.setOnClickListener(
                TaggedClickListener(0, this, material)
            )

            val imageUrl = material.imgUrl
            when {
                // A non-null URL with isPresetImage gets FIT_XY. Otherwise the image is centred,
                // ic_cms_nodata is the error image, and the child is INVISIBLE unless
                // isPresetImage is true.
                imageUrl != null && material.isPresetImage -> {
                    child.setScaleType(ImageView.ScaleType.FIT_XY)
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
                    child.visibility = if (material.isPresetImage) View.VISIBLE else View.INVISIBLE
                }
            }
        }
    }
}
