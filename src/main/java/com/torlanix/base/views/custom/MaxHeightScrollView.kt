/*
 * Caps the measured height: setMaxHeightDp stores a pixel cap and requests layout, and onMeasure
 * gives super an AT_MOST spec of that cap.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView no taller than its maximum height (setMaxHeightDp); longer content scrolls inside it. */
class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ScrollView(context, attrs) {

    private var maxHeightPx = 0

    fun setMaxHeightDp(maxHeightDp: Float) {
        // The result is truncated, so 150 dp at density 2.75 gives 412 px.
        maxHeightPx = (maxHeightDp * resources.displayMetrics.density).toInt()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // A cap of 0 or less keeps the parent's spec; otherwise the cap replaces that spec, even
        // an EXACTLY one.
        val heightSpec = if (maxHeightPx > 0) MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
