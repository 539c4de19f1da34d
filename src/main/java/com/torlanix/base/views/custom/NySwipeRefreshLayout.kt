package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A pull-to-refresh layout whose content sits deeper than its direct child (the hot-sale ranking
 * list inside the page's frame): the pull starts only when [setScrollableChild]'s view is
 * scrolled to its top.
 */
class NySwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private var scrollableChild: View? = null

    fun setScrollableChild(view: View?) {
        scrollableChild = view
    }

    override fun canChildScrollUp(): Boolean {
        val child = scrollableChild ?: return super.canChildScrollUp()
        return child.canScrollVertically(-1)
    }
}
