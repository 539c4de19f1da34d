/*
 * Serves CMS banner pictures to a ViewPager as one image view per page, each sized to the given
 * height, optionally rounded, and reporting taps to listener. With two or more materials the pager
 * gets a large page count and each page index wraps onto the list, so the user can keep swiping in
 * either direction. instantiateItem adds the view and returns it as the page key, and destroyItem
 * removes that same view.
 */
package app.bundle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import app.cms.view.CmsAdapter
import app.cms.view.CmsBannerListener
import app.resource.DrawableIds
import app.resources.BackgroundDrawableRes
import app.text.span.CountableProvider
import app.util.ImageLoader
import com.google.android.material.shape.CornerFamily
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

class CmsBannerPagerAdapter(private val context: Context, private val cmsBannerMaterials: List<CmsBannerMaterial>, private val height: Int) : PagerAdapter(), CountableProvider {

    @JvmField
    var listener: CmsBannerListener? = null

    var cornerRadius = 0
    override val materialCount: Int
        get() = cmsBannerMaterials.size

    /**
     * return infinite scrolling page size.
     */
    override fun getCount(): Int {
        // Zero or one material gives that many pages, so nothing wraps; otherwise there are 30000
        // pages, and with 3 materials page 4 shows material 4 % 3 = 1.
        return when (cmsBannerMaterials.size) {
            0, 1 -> cmsBannerMaterials.size
            else -> 30000
        }
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun instantiateItem(group: ViewGroup, i: Int): Any {
        val material = cmsBannerMaterials[i % materialCount]

        // cornerRadius only affects pages created after it is set, and listener must be non-null
        // by the time a page is tapped.
        val imageView = CarouselLoadingPlaceholder(context).apply {
            tag = material
            if (cornerRadius > 0) {
                shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCorners(CornerFamily.ROUNDED, cornerRadius.toFloat()).build()
            }
            setOnClickListener { listener!!.onBannerClick(material) }
        }

        if (material.imgUrl != null) {
            imageView.scaleType = ImageView.ScaleType.MATRIX
            ImageLoader.getInstance(context)
                    .loadWithPlaceholderAndError(
                            material.imgUrl,
                            imageView,
                            BackgroundDrawableRes.bg_default,
                            BackgroundDrawableRes.bg_default)
            imageView.visibility = View.VISIBLE
        } else {
            // With no URL the view is centred and shows the no-data drawable as its load error
            // image.
            imageView.scaleType = ImageView.ScaleType.CENTER
            ImageLoader.getInstance(context)
                    .loadWithPlaceholderAndError(
                            material.imgUrl,
                            imageView,
                            BackgroundDrawableRes.bg_default,
                            DrawableIds.ic_cms_nodata)
            imageView.visibility = View.VISIBLE
        }

        imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            height = this@CmsBannerPagerAdapter.height
        }
        group.addView(imageView)

        return imageView
    }

    override fun destroyItem(group: ViewGroup, i: Int, o: Any) {
        group.removeView(o as View)
    }

}
