/*
 * Binds a single banner by setting the background from the space colour, working out the padding
 * and showing only the first banner material in imageView with its own click listener. Padding
 * defaults to 10 dp on the sides and 5 dp at the top and bottom. In custom spacing mode each
 * configured value is a percentage of the screen width for left and right, or of the screen height
 * for top and bottom. listener, imageView and columnsView are lateinit and must be assigned before
 * bind runs.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.cms.view.CmsAdapter
import app.resource.DrawableIds
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader
import cms.item.BannerItemType2
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

class BannerViewHolder(view: View) : BindableViewHolder<Any>(view) {
    lateinit var listener: CmsAdapter.OnCmsBannerClickListener
    lateinit var imageView: CmsImageView
    lateinit var columnsView: CmsColumnsView

    override fun bind(item: Any) {
        val bannerItemBanner = item as BannerItemType2
        val cmsBanner = bannerItemBanner.banner
        val space = cmsBanner.cmsSpaceInfo
        var paddingLeft: Int
        var paddingRight: Int
        var paddingTop: Int
        var paddingBottom: Int
        val screenWidth = itemView.resources.displayMetrics.widthPixels
        val screenHeight = itemView.resources.displayMetrics.heightPixels
        // Color.parseColor throws IllegalArgumentException if the space colour string cannot be
        // parsed.
        itemView.setBackgroundColor(Color.parseColor(space.backgroundColor))
        paddingLeft = DensityUtils.toPixels(itemView, 10f)
        paddingRight = DensityUtils.toPixels(itemView, 10f)
        paddingTop = DensityUtils.toPixels(itemView, 5f)
        paddingBottom = DensityUtils.toPixels(itemView, 5f)
        if (space.spacingSetting.equals("custom", ignoreCase = true)) {
            space.paddingLeft?.let {
                // Example: paddingLeft 5 on a 1080-pixel-wide screen gives 5 * 1080 / 100 = 54 px,
                // and integer division drops any fraction.
                paddingLeft = it * screenWidth / 100
            }
            space.paddingRight?.let {
                paddingRight = it * screenWidth / 100
            }
            space.paddingBottom?.let {
                paddingBottom = it * screenHeight / 100
            }
            // Custom top padding applies only while the title is turned off, so a turned-on title
            // keeps the 5 dp default.
            if (!cmsBanner.cmsTitle.isTurnOn) {
                space.paddingTop?.let {
                    paddingTop = it * screenHeight / 100
                }
            }
        }
        // A hidden title hides the columns, zeroes the padding and returns before any image work,
        // so imageView keeps whatever an earlier bind gave it.
        if (cmsBanner.cmsTitle.isHide) {
            columnsView.visibility = View.GONE
            itemView.setPadding(0, 0, 0, 0)
            return
        } else {
            columnsView.visibility = View.VISIBLE
        }

        itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        val context = itemView.context
        val banners = cmsBanner.cmsBannerMaterial

        // This is true only for an empty material list, in which case the image and click listener
        // from a previous bind remain.
        if (0 > banners.size - 1) return

        val index = 0

        val material: CmsBannerMaterial = banners[index]
        // A nonzero image height sets explicit pixel dimensions and clears percentage, while a
        // zero height falls back to percentage 0.57.
        if (material.imgHeight != 0) {
            imageView.picHeight = material.imgHeight
            imageView.picWidth = material.imgWidth
            imageView.percentage = null
        } else {
            imageView.percentage = 0.57
        }
        imageView.setOnClickListener(CmsBannerMaterialClickListener(this, material))

        val imageUrl = material.imgUrl
        // Only a non-null URL with isPresetImage set gets FIT_XY and the default background as the
        // error image. Every other case is centred, shows ic_cms_nodata on error, and is INVISIBLE
        // unless isPresetImage is true. For example, a URL with isPresetImage false leaves an
        // invisible view that still takes up layout space.
        when {
            imageUrl != null && material.isPresetImage -> {
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                ImageLoader.getInstance(context)
                    .loadWithPlaceholderAndError(
                        imageUrl,
                        imageView,
                        BackgroundDrawableRes.bg_default,
                        BackgroundDrawableRes.bg_default
                    )
                imageView.visibility = View.VISIBLE
            }
            else -> {
                imageView.scaleType = ImageView.ScaleType.CENTER
                ImageLoader.getInstance(context)
                    .loadWithPlaceholderAndError(
                        imageUrl,
                        imageView,
                        BackgroundDrawableRes.bg_default,
                        DrawableIds.ic_cms_nodata
                    )
                imageView.visibility = if (material.isPresetImage) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
