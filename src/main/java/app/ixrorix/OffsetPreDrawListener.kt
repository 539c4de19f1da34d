package app.ixrorix

import android.view.ViewTreeObserver
import com.torlanix.ixrorix.IxroRixListFragment

/**
 * Once the tab bar is measured, offsets the filter dropdowns by its height.
 */
class OffsetPreDrawListener(private val targetFragment: IxroRixListFragment) :
    ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Removed first so the offsets are set only once, not on every frame.
        targetFragment.tabBar.viewTreeObserver.removeOnPreDrawListener(this)
        val tabBarHeight = targetFragment.tabBar.measuredHeight
        targetFragment.categoryFilterLayout.setOffset(tabBarHeight)
        targetFragment.brandFilterLayout.setOffset(tabBarHeight)
        targetFragment.heightFilterLayout.setOffset(tabBarHeight)
        // Returning true lets this frame draw as normal.
        return true
    }
}
