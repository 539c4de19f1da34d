/*
 * Pages a list of overlap images as a banner pager, building one OverlapImageView per page and
 * giving every page the same click listener.
 */
package banner2

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.overlay.OverlapImage
import app.overlay.OverlapImageView
import app.text.span.RealCountProvider

class BannerPagerAdapter : PagerAdapter(), RealCountProvider {
    val items = ArrayList<OverlapImage>()
    var onItemClick: View.OnClickListener? = null

    override fun getCount(): Int {
        // 多於一筆時回傳大數量，讓輪播可以循環
        return when {
            // With zero or one item the real count is returned, so a single banner gives one page
            // rather than thousands.
            realCount <= 1 -> realCount
            else -> 30000
        }
    }

    override fun getRealCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Pages wrap by modulo: with 3 items, position 7 maps to items[1], so the 30000 virtual
        // pages cycle through the list.
        val item = items[position % items.size]
        val context = container.context
        val view =
            OverlapImageView(
                context
            )
        view.setup(item)
        view.setOnClickListener(onItemClick)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as? View)
    }
}
