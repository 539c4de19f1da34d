/*
 * When an event with content arrives, restores the sidebar from SidebarIndexStatusStore: expanded
 * rows, the selection, their child lists and the scroll position.
 */
package app.navigation2

import app.sidebar.SidebarAdapter
import app.sidebar.SidebarIndexStatusStore
import com.torlanix.navigationpage.NavigationPageFragment
import event.ResultEvent

class RestoreExpandedLambda(
    private val fragment: NavigationPageFragment
) : (ResultEvent<Boolean>) -> Unit {
    override fun invoke(it: ResultEvent<Boolean>) {
        val content = it.getContent()
        if (content != null) {
            val visibleIndexes = SidebarIndexStatusStore.visibleIndexes
            val adapter = fragment.getSidebarAdapter()
            // The adapter receives the stored list itself, not a copy made here.
            adapter.expandedPositions = visibleIndexes
            SidebarAdapter.selectedPosition = SidebarIndexStatusStore.lastIndex
            adapter.notifyDataSetChanged()
            val expandedPositions = adapter.expandedPositions
            for (position in expandedPositions) {
                // Saved positions at or beyond the current item count are skipped, so a shorter
                // list cannot cause an out-of-range index, and a missing child list binds as
                // empty.
                if (position < adapter.itemCount) {
                    fragment.getViewModel()
                        .bindChildren(
                            position,
                            adapter.getItemViewType(position),
                            adapter.items!![position]?.nextList?.toList().orEmpty()
                        )
                }
            }
            val scrollPosition = SidebarIndexStatusStore.currentIndex
            val scrollOffset = SidebarIndexStatusStore.count
            val layoutManager = fragment.getLinearLayoutManager()
            // currentIndex is the row to show and count is its offset from the top, in the order
            // scrollToPositionWithOffset takes them.
            layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset)
        }
    }
}
