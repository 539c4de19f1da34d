package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import app.text.span.RealCountProvider

/**
 * A pager whose looping adapter ([RealCountProvider]) repeats its real pages: with [infinityEnabled]
 * its [initialPosition] is taken in the middle of the repeated pages, so it can be swiped both ways
 * (the CMS quick entries). Its height is its tallest page's.
 */
class InfinityViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    var infinityEnabled = false

    /** The real page shown first; setting it moves there at once. */
    var initialPosition: Int = 0
        set(value) {
            field = value
            val adapter = adapter ?: return
            val real = (adapter as? RealCountProvider)?.realCount ?: adapter.count
            val middle = if (infinityEnabled && real > 0 && adapter.count > real) adapter.count / 2 / real * real else 0
            setCurrentItem(middle + value, false)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // the pager makes its pages here; then it takes its tallest page's height
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) return
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = maxOf(height, child.measuredHeight)
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
