package com.torlanix.product.secondscreen

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * The second screen's grid ([spanCount] columns; related products take one, other rows all): a
 * smooth scroll to a row ends with the row just under the sticky tab bar ([stickyTabHeight] px).
 */
class ProductLayoutManager(
    context: Context,
    spanCount: Int,
    private val stickyTabHeight: Int
) : GridLayoutManager(context, spanCount) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + stickyTabHeight
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
