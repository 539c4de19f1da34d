package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that grows with its rows up to a maximum height and scrolls beyond it (the filter
 * sheet's tag list, the shipping-area list, the delivery-period dialog). A max height of 0 or less
 * leaves it unbounded.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var maxHeightPx: Int = -1

    fun setMaxHeightPx(maxHeight: Int) {
        maxHeightPx = maxHeight
        requestLayout()
    }

    fun setMaxHeightDp(maxHeightDp: Float) {
        setMaxHeightPx(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, resources.displayMetrics).toInt()
        )
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (maxHeightPx <= 0) {
            super.onMeasure(widthSpec, heightSpec)
            return
        }
        val mode = View.MeasureSpec.getMode(heightSpec)
        val size = View.MeasureSpec.getSize(heightSpec)
        val cappedSpec = when (mode) {
            View.MeasureSpec.UNSPECIFIED -> View.MeasureSpec.makeMeasureSpec(maxHeightPx, View.MeasureSpec.AT_MOST)
            else -> View.MeasureSpec.makeMeasureSpec(minOf(size, maxHeightPx), mode)
        }
        super.onMeasure(widthSpec, cappedSpec)
    }
}
