package com.torlanix.base.views.toolbartab

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * The tab strip over a ViewPager (BaseTabPagerFragment's pages, the loyalty points' tabs): one tab a
 * page, titled with the adapter's page title, in page order. A tap on a tab shows its page; the tab
 * of the page shown is the selected one and is scrolled into view. Page changes also reach the
 * listener set with [setOnPageChangeListener].
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** The tabs, one child a page; built by [setViewPager]. */
    val tabStrip: LinearLayout = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        addView(tabStrip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The listener told of the pager's page changes after the strip has followed them. */
    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        pageChangeListener = listener
    }

    /** Follows [pager]: one tab for each of its adapter's pages (none without an adapter). */
    fun setViewPager(pager: ViewPager?) {
        tabStrip.removeAllViews()
        viewPager?.removeOnPageChangeListener(pagerListener)
        viewPager = pager
        if (pager != null) {
            pager.addOnPageChangeListener(pagerListener)
            populateTabStrip(pager)
        }
    }

    private fun populateTabStrip(pager: ViewPager) {
        val adapter = pager.adapter ?: return
        val padding = (TAB_PADDING_DP * resources.displayMetrics.density).toInt()
        for (position in 0 until adapter.count) {
            val tab = TextView(context).apply {
                text = adapter.getPageTitle(position)
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                setOnClickListener { pager.currentItem = position }
            }
            tabStrip.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(pager.currentItem)
    }

    private fun selectTab(position: Int) {
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i).isSelected = i == position
        }
        tabStrip.getChildAt(position)?.let { smoothScrollTo(it.left, 0) }
    }

    private val pagerListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            pageChangeListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            selectTab(position)
            pageChangeListener?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            pageChangeListener?.onPageScrollStateChanged(state)
        }
    }

    private companion object {
        const val TAB_PADDING_DP = 12
    }
}
