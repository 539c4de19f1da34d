package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.text.span.RealCountProvider

/**
 * A row of page dots under a ViewPager: one dot a page, the current page's dot dark. With
 * [infinite] the pager's position is taken modulo the page count of the real pages.
 */
class OverflowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var pageCount = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /** Draws a dot for each of [viewPager]'s pages and follows its page changes. */
    fun attachToViewPager(viewPager: ViewPager, infinite: Boolean) {
        val adapter = viewPager.adapter
        // a looping adapter repeats its real pages: one dot for each of those
        pageCount = if (infinite && adapter is RealCountProvider) adapter.realCount else adapter?.count ?: 0
        removeAllViews()
        val size = (6 * resources.displayMetrics.density).toInt()
        repeat(pageCount) {
            addView(View(context), LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
        select(viewPager.currentItem, infinite)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position, infinite)
        })
        // One page needs no indicator.
        visibility = if (pageCount > 1) VISIBLE else GONE
    }

    private fun select(position: Int, infinite: Boolean) {
        if (pageCount == 0) return
        val current = if (infinite) position % pageCount else position
        for (i in 0 until childCount) {
            getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == current) Color.parseColor("#333333") else Color.parseColor("#CCCCCC"))
            }
        }
    }
}
