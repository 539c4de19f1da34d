/*
 * Builds each page of a quick entry module by hand. The page's entries from QuickEntryData are cut
 * into rows of columnCount equal-width cells, each inflated from the quick entry layout with its
 * picture, title and tap handler. Setting dataManager rebuilds every page. A module with more than
 * one page is repeated LOOPS times, so the pager can keep scrolling, and each position maps back
 * to a page by modulo.
 */
package quickentry

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.cms.view.CmsAdapter
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.BackgroundDrawableRes
import app.text.span.RealCountProvider
import app.util.ImageLoader
import app.util.LayoutInflaters

/**
 * The pages of a CMS quick entry module (CmsQuickEntryViewHolder): each page its entries in rows of
 * the module's column count, a picture with its text under it; a tap hands the entry to [listener].
 * More than one page loops.
 */
class QuickEntryPagerAdapter : PagerAdapter(), RealCountProvider {

    /**
     * Read at tap time, so a listener set after the pages are built still receives taps; while it
     * is null, taps do nothing.
     */
    var listener: CmsAdapter.OnCmsQuickEntryClickListener? = null

    var dataManager: QuickEntryData? = null
        set(value) {
            field = value
            // Together with POSITION_NONE from getItemPosition, this makes the pager drop and
            // rebuild every page for the new module.
            notifyDataSetChanged()
        }

    override fun getRealCount(): Int = dataManager?.pageCount ?: 0

    /**
     * With 3 pages the count is 3000. With one page, or none, the count is the real count and
     * nothing loops.
     */
    override fun getCount(): Int = if (realCount > 1) realCount * LOOPS else realCount

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The pager asks for a page only when getCount is above 0, which needs dataManager set and
        // realCount at least 1, so the modulo below never divides by 0.
        val data = dataManager!!
        val module = data.quickEntry
        val context = container.context
        val page = LinearLayout(context)
        page.orientation = LinearLayout.VERTICAL
        // With 3 pages, position 1504 shows page 1504 % 3 = 1; 10 entries chunked by 4 columns
        // give rows of 4, 4 and 2.
        data.page(position % realCount).chunked(module.columnCount).forEach { entries ->
            val row = LinearLayout(context)
            entries.forEach { entry ->
                val cell = LayoutInflaters.from(context).inflate(LayoutIds.cms_quick_entry_item, row, false)
                val image = cell.findViewById<ImageView>(ViewIds.cmsQuickEntryImageView)
                ImageLoader.getInstance(context).setImageWithNormalDefault(entry.imgUrl, image, BackgroundDrawableRes.bg_default, DrawableIds.ic_cms_nodata)
                image.contentDescription = entry.title
                val text = cell.findViewById<TextView>(ViewIds.cmsQuickEntryTitle)
                text.text = entry.title
                text.visibility = if (module.isTextEnable) View.VISIBLE else View.GONE
                cell.setOnClickListener { listener?.onQuickEntryClick(entry) }
                // A width of 0 with weight 1 splits the row equally among its cells.
                row.addView(cell, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            }
            // a short last row keeps the cells' width
            repeat(module.columnCount - entries.size) { row.addView(View(context), LinearLayout.LayoutParams(0, 0, 1f)) }
            page.addView(row)
        }
        // The page view itself is the key object: isViewFromObject compares it by identity, and
        // destroyItem removes it.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private companion object {
        /**
         * The number of times the pages are repeated when there is more than one; with 2 pages the
         * pager has 2000 positions.
         */
        const val LOOPS = 1000
    }
}
