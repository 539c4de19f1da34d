package app.zenvadex.tabs

import com.torlanix.px.main.PxShopMainFragment

/**
 * Selects the tab at the given index.
 */
class TabSelectRunnable(
    private val fragment: PxShopMainFragment,
    private val tabIndex: Int
) : Runnable {
    /**
     * A missing tab at this index is ignored instead of throwing.
     */
    override fun run() {
        fragment.binding.tabs.getTabAt(tabIndex)?.select()
    }
}
