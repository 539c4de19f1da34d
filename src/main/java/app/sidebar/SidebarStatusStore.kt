/*
 * Process-wide singleton caching the sidebar's UI state, per-category entry lists and two list
 * positions. reset clears the cached state and lists and restores both positions to their -1
 * defaults, but leaves the enabled switch as it was.
 */
package app.sidebar

import app.sidebar.model.SidebarEntry
import navigation.NavigationUiState

object SidebarStatusStore : SidebarStatusContract {

    var sidebarData: NavigationUiState? = null
    /**
     * Keeps insertion order; SidebarRepo writes entries keyed by category id string.
     */
    val customListCache: LinkedHashMap<String, ArrayList<SidebarEntry>> = LinkedHashMap()
    var primaryStatus: FirstVisibleSidebarStatus = FirstVisibleSidebarStatus()
    var secondaryStatus: FirstVisibleSidebarStatus = FirstVisibleSidebarStatus()

    private var enabled = false

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun reset() {
        sidebarData = null
        customListCache.clear()
        primaryStatus = FirstVisibleSidebarStatus()
        secondaryStatus = FirstVisibleSidebarStatus()
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
