/*
 * Binds a CmsBannerColumnsItem into a row of column images. It sets the row background, works out
 * paddings from fixed defaults or, when spacing is "custom", from the screen height, and then
 * either hides the columns or fills them. When it fills them, child view i of columnsView is
 * paired with banner material i, and each image gets its size, a click listener and an image load
 * whose scale type, error drawable and visibility depend on the material's URL and preset flag.
 * columnsView must be assigned before bind runs, because it is lateinit and reading it unset
 * throws.
 */
package app.cms.viewholder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import app.cms.view.CmsAdapter
import app.resource.DrawableIds
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader
import cms.item.CmsBannerColumnsItem
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView

/**
 * A holder that shows CMS banner images in columns.
 */
class CmsBannerViewHolder2(view: View) : BindableViewHolder<Any>(view) {

    lateinit var columnsView: CmsColumnsView
    lateinit var listener: CmsAdapter.OnCmsBannerClickListener

    override fun bind(data: Any) {
        val bannerData = (data as CmsBannerColumnsItem).cmsBanner
        val spaceInfo = bannerData.cmsSpaceInfo
        val screenHeight = itemView.resources.displayMetrics.heightPixels

        // Color.parseColor throws IllegalArgumentException if backgroundColor is not a color
        // string it can parse, so a bad value fails the whole bind.
        itemView.setBackgroundColor(Color.parseColor(spaceInfo.backgroundColor))

        // The defaults come from the companion constants: 10 for the sides and 5 for top and
        // bottom, each passed through DensityUtils.toPixels.
        var layoutPaddingSide = DensityUtils.toPixels(itemView, LAYOUT_PADDING_SIDE)
        var layoutPaddingTop = DensityUtils.toPixels(itemView, LAYOUT_PADDING_HEIGHT)
        var layoutPaddingBottom = DensityUtils.toPixels(itemView, LAYOUT_PADDING_HEIGHT)

        // The match ignores case, so "Custom" also counts; any other setting keeps the defaults
        // above.
        if (spaceInfo.spacingSetting.equals("custom", true)) {
            // Custom paddings are given as a percentage of the screen height.
            spaceInfo.paddingBottom?.run {
                // This is integer arithmetic, so the result truncates: a paddingBottom of 3 on a
                // 1920 px tall screen gives 5760 / 100 = 57 px.
                layoutPaddingBottom = this * screenHeight / 100
            }

            // The custom top padding applies only while cmsTitle.isTurnOn is false; otherwise the
            // default top padding stays.
            if (spaceInfo.paddingTop != null
                && !bannerData.cmsTitle.isTurnOn) {
                layoutPaddingTop = spaceInfo.paddingTop!! * screenHeight / 100
            }
        }

        // When the title is hidden, the paddings worked out above are thrown away and the item
        // gets zero padding.
        when (bannerData.cmsTitle.isHide) {
            true -> {
                columnsView.visibility = View.GONE
                itemView.setPadding(0, 0, 0, 0)
            }
            false -> {
                columnsView.visibility = View.VISIBLE
                itemView.setPadding(layoutPaddingSide, layoutPaddingTop, layoutPaddingSide, layoutPaddingBottom)

                val bannerCount =   columnsView.childCount
                // Children that are not CmsImageView are passed over, as are children with no
                // matching material, so those keep whatever state an earlier bind gave them.
                for (i in 0 until bannerCount) {
                    val imageView = columnsView.getChildAt(i)

                    if (imageView is CmsImageView) {
                        val bannerMaterials = bannerData.cmsBannerMaterial
                        // This is the same test as i >= size: with 2 materials and 3 image
                        // children, child 2 is skipped.
                        if (bannerMaterials.size - 1 < i) {
                            continue
                        }
                        val bannerMaterial = bannerMaterials[i]

                        // An imgHeight of 0 counts as "no size given", so the view falls back to a
                        // percentage of 1.0 and keeps its old picWidth.
                        if (bannerMaterial.imgHeight != 0) {
                            imageView.setPicHeight(bannerMaterial.imgHeight)
                            imageView.picWidth = bannerMaterial.imgWidth
                            imageView.percentage = null
                        } else {
                            imageView.percentage = 1.0
                        }

                        imageView.setOnClickListener(CmsBannerListClickListener(this, bannerMaterial))

                        val context = itemView.context
                        val url = bannerMaterial.imgUrl
                        val scaleType = ImageView.ScaleType.FIT_CENTER
                        val isPresetImage = bannerMaterial.isPresetImage

                        // Only a non-null URL on a preset image is loaded with FIT_CENTER and
                        // bg_default as its error drawable. Every other case uses CENTER with the
                        // no-data icon, and is left INVISIBLE, still taking up space, unless the
                        // image is preset.
                        if (url != null && isPresetImage) {
                            imageView.scaleType = scaleType
                            ImageLoader.getInstance(context)
                                    .loadWithPlaceholderAndError(url, imageView, BackgroundDrawableRes.bg_default,
                                            BackgroundDrawableRes.bg_default)
                            imageView.visibility = View.VISIBLE
                        } else {
                            imageView.scaleType = ImageView.ScaleType.CENTER
                            ImageLoader.getInstance(context)
                                    .loadWithPlaceholderAndError(url, imageView, BackgroundDrawableRes.bg_default,
                                            DrawableIds.ic_cms_nodata)
                            imageView.visibility = if (isPresetImage) View.VISIBLE else View.INVISIBLE
                        }
                    }
                }
            }
        }

    }

    companion object {
        private const val LAYOUT_PADDING_HEIGHT = 5f
        private const val LAYOUT_PADDING_SIDE = 10f
    }
}
