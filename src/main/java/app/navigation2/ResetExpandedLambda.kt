/*
 * When an event with content arrives, clears the sidebar adapter's selection and expanded rows.
 */
package app.navigation2

import app.sidebar.SidebarAdapter
import com.torlanix.navigationpage.NavigationPageFragment
import event.ResultEvent

class ResetExpandedLambda(
    private val fragment: NavigationPageFragment
) : (ResultEvent<Boolean>) -> Unit {
    override fun invoke(event: ResultEvent<Boolean>) {
        val content = event.getContent()
        if (content != null) {
            val adapter = fragment.getSidebarAdapter()
            // The selection is static on SidebarAdapter, so every adapter instance shares it, and
            // no redraw is requested here.
            SidebarAdapter.selectedPosition = -1
            adapter.expandedPositions = ArrayList<Int>()
        }
    }
}
