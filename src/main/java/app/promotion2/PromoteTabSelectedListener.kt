/*
 * Passes tab selection on to the promotion detail fragment by position, and clears the background
 * of the tab being left when it is unselected.
 */
package app.promotion2

import android.view.ViewGroup
import app.resources.ColorRes2
import com.google.android.material.tabs.TabLayout
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class PromoteTabSelectedListener(private val fragment: PromoteDetailFragment) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.selectTab(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabStrip: ViewGroup = fragment.getTabLayoutView()
        val tabIndex = tab.position
        // Tab views sit inside the first child of the tab layout view. A missing child, or one
        // that is not a ViewGroup, makes this null, and the color change is skipped.
        runCatching {
            tabStrip.getChildAt(0)?.let { it as ViewGroup }?.getChildAt(tabIndex)
        }.getOrNull()?.let { (it).setBackgroundColor(fragment.mContext.resources.getColor(ColorRes2.transparent, null)) }
    }
}
