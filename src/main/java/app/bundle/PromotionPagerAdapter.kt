package app.bundle

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.cms.view.CmsAdapter
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader
import app.util.LayoutInflaters
import cms.item.CmsActivityBItem
import com.torlanix.data.model.cms.model.data.CmsPromotion

/** What a promotion page's tap (PromotionClickListener) reads: the pager's module and listener. */
typealias PromotionHost = PromotionPagerAdapter

/**
 * The pages of a CMS promotion module (CmsCyleTia): each promotion's product picture, tag, name and
 * period; a tap is [PromotionClickListener] with the page's position in the module's promotions.
 */
class PromotionPagerAdapter(@JvmField val listener: CmsAdapter.OnCmsPromotionClickListener) : PagerAdapter() {

    /** The module the pages show (the holder sets it on each bind). */
    var data: CmsActivityBItem? = null

    val items = ArrayList<CmsPromotion>()

    val item: CmsActivityBItem get() = data!!

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val promotion = items[position]
        val page = LayoutInflaters.from(container.context).inflate(LayoutIds.cms_promotion_item, container, false)
        val image = page.findViewById<ImageView>(ViewIds.cmsPromotionProductImage)
        ImageLoader.getInstance(container.context).setImageWithNormalDefault(promotion.imageUrl, image, BackgroundDrawableRes.bg_default, DrawableIds.ic_cms_nodata)
        val tag = page.findViewById<TextView>(ViewIds.cmsPromotionTag)
        tag.text = promotion.tag
        tag.visibility = if (promotion.tag.isNullOrEmpty()) View.GONE else View.VISIBLE
        page.findViewById<TextView>(ViewIds.cmsPromotionTitle).text = promotion.name
        page.findViewById<TextView>(ViewIds.cmsPromotionDate).text = promotion.period
        page.setOnClickListener(PromotionClickListener(this, position))
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
