package com.torlanix.base.views.appcompat

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ColorRes2

/**
 * An action bar page whose content is pulled down to reload: the subclass hands its layout over
 * (swipeRefreshLayout, then setupSwipeRefresh) and reloads in onRefresh; stopRefreshing ends the
 * indicator once the load is done.
 */
abstract class PullToRefreshFragmentV3 : ActionBarFragment(), SwipeRefreshLayout.OnRefreshListener {

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    open fun setupSwipeRefresh() {
        val layout = swipeRefreshLayout ?: return
        layout.setColorSchemeColors(requireContext().getColor(ColorRes2.bg_common_pullrefresh))
        layout.setOnRefreshListener(this)
    }

    fun stopRefreshing() {
        swipeRefreshLayout?.isRefreshing = false
    }
}
