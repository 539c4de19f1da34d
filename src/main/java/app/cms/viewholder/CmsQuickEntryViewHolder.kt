/*
 * Binds a CmsQuickEntryItem2 into a paged set of quick entry shortcuts. The background colour and
 * the paddings are reapplied on every bind, with the custom spacing given as screen percentages
 * minus 4 px. The costly work runs only when the bound quickEntry is a different object from the
 * one last cached in dataManager: setting the container background, building a new QuickEntryData,
 * counting pages, showing or hiding the indicator and resetting the pager.
 */
package app.cms.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.cms.view.CmsAdapter
import app.resource.ViewIds
import app.resources.ColorRes2
import app.theme.DimensionUtils
import app.theme.StaticThemeColors
import app.util.findViewByView
import cms.item.CmsQuickEntryItem2
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import quickentry.QuickEntryData
import quickentry.QuickEntryPagerAdapter

class CmsQuickEntryViewHolder(
        itemView: View,
        onItemClickListener: CmsAdapter.OnCmsQuickEntryClickListener) : BindableViewHolder<Any>(itemView) {
    private val container by findViewByView<LinearLayout>(ViewIds.quick_entry_container, itemView)
    private val viewPager by findViewByView<InfinityViewPager>(ViewIds.cmsQuickEntryViewPager, itemView)
    private val indicator by findViewByView<OverflowIndicator>(ViewIds.cmsQuickEntryViewPagerIndicator, itemView)
    /**
     * The pager adapter is built once per holder and carries the click listener. Only its
     * dataManager is swapped when a new quick entry arrives.
     */
    private val pagerAdapterHolder = QuickEntryPagerAdapter().apply {
        listener = onItemClickListener
    }

    /**
     * This holds the QuickEntryData from the last rebuild. It stays null until the first bind, so
     * the first bind always rebuilds.
     */
    private var dataManager: QuickEntryData? = null

    init {
        viewPager.infinityEnabled = true
    }

    override fun bind(data: Any) {
        data as CmsQuickEntryItem2

        val quickEntry = data.quickEntry
        val cmsSpaceInfo = quickEntry.cmsSpaceInfo
        val title = quickEntry.title

        itemView.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))

        // The defaults are the dp constants turned into pixels, less PADDING_SUBTRACT (4).
        var mLayoutPaddingLeft = DimensionUtils.dpToPx(LAYOUT_PADDING_SIDE, itemView.resources.displayMetrics) - PADDING_SUBTRACT
        var mLayoutPaddingRight = DimensionUtils.dpToPx(LAYOUT_PADDING_SIDE, itemView.resources.displayMetrics) - PADDING_SUBTRACT
        var mLayoutPaddingTop = DimensionUtils.dpToPx(LAYOUT_PADDING_HEIGHT, itemView.resources.displayMetrics) - PADDING_SUBTRACT
        var mLayoutPaddingBottom = DimensionUtils.dpToPx(LAYOUT_PADDING_HEIGHT, itemView.resources.displayMetrics) - PADDING_SUBTRACT

        if (cmsSpaceInfo.spacingSetting.equals("custom", true)) {
            // Custom paddings are given as a percentage of the screen size.
            val screenHeight = itemView.resources.displayMetrics.heightPixels
            val screenWidth = itemView.resources.displayMetrics.widthPixels

            cmsSpaceInfo.paddingBottom?.run {
                // Integer example: paddingBottom 2 on a 2000 px tall screen gives 40 - 4 = 36 px,
                // and the width-based sides below follow the same pattern.
                mLayoutPaddingBottom = this * screenHeight / 100 - PADDING_SUBTRACT
            }

            cmsSpaceInfo.paddingTop?.run {
                // The custom top padding is used only while title.isTurnOn is false.
                if (!title.isTurnOn) {
                    mLayoutPaddingTop = this * screenHeight / 100 - PADDING_SUBTRACT
                }
            }

            cmsSpaceInfo.paddingLeft?.run {
                mLayoutPaddingLeft = this * screenWidth / 100 - PADDING_SUBTRACT
            }

            cmsSpaceInfo.paddingRight?.run {
                mLayoutPaddingRight = this * screenWidth / 100 - PADDING_SUBTRACT
            }
        }

        // A hidden title hides the whole container and sets the item's padding to zero, throwing
        // away the values worked out above.
        when(title.isHide) {
            true -> {
                container.visibility = View.GONE
                itemView.setPadding(0, 0, 0, 0)
            }
            false -> {
                container.visibility = View.VISIBLE
                itemView.setPadding(mLayoutPaddingLeft, mLayoutPaddingTop, mLayoutPaddingRight, mLayoutPaddingBottom)
            }
        }

        // This compares by reference, so an equal but newly created quickEntry still causes a full
        // rebuild, while the same instance skips it.
        if (quickEntry !== dataManager?.quickEntry) {
            // The colour is checked first so that a bad value falls back to white instead of
            // reaching Color.parseColor, which would throw.
            if (StaticThemeColors.isValidHexColor(quickEntry.backgroundColor)) {
                container.background = ColorDrawable(Color.parseColor(quickEntry.backgroundColor))
            } else {
                container.background = ColorDrawable(ContextCompat.getColor(itemView.context, ColorRes2.cms_color_white))
            }

            val manager = QuickEntryData(quickEntry)
            pagerAdapterHolder.dataManager = manager

            // Number of pages needed to show all quick entry items.
            var count = quickEntry.quickEntryItems.size / manager.itemsPerPage
            // This is ceiling division. With 11 items and 8 per page, 11 / 8 = 1 and the remainder
            // adds 1, giving 2 pages; 8 items give exactly 1 page; 0 items give 0.
            if (quickEntry.quickEntryItems.size % manager.itemsPerPage != 0) {
                count += 1
            }

            // The page indicator appears only when there is more than one page.
            if (count > 1) {
                indicator.visibility = View.VISIBLE
            } else {
                indicator.visibility = View.GONE
            }

            // The cache is updated here, so that the next bind with this same instance skips
            // everything in this block.
            dataManager = manager

            viewPager.run {
                this.adapter = pagerAdapterHolder
                // New data always starts on the first page.
                this.initialPosition = 0
                indicator.attachToViewPager(this, true)
            }
        }
    }

    companion object {
        private const val PADDING_SUBTRACT = 4
        private const val LAYOUT_PADDING_HEIGHT = 5f
        private const val LAYOUT_PADDING_SIDE = 10f
    }
}
