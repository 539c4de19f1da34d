/*
 * Holds an inflated shop main layout's root together with its tab strip and pager, which bind
 * finds by id so callers reach both views without searching again.
 */
package com.torlanix.px.main

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.resource.ViewIds
import com.google.android.material.tabs.TabLayout

/** The views of layout shop_main_layout_px: the channel tabs over their pager. */
class ShopMainLayoutPxBinding(private val rootView: View, val tabs: TabLayout, val viewPager: ViewPager2) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws if either id is missing from the view, so a layout lacking the
         * tabs or the pager fails here rather than later.
         */
        fun bind(view: View) = ShopMainLayoutPxBinding(
            view,
            view.requireViewById<TabLayout>(ViewIds.px_shop_main_tab),
            view.requireViewById<ViewPager2>(ViewIds.px_shop_main_view_pager),
        )
    }
}
