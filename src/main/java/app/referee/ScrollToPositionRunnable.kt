/*
 * When run, smoothly scrolls the fragment's list view to the position given at construction.
 */
package app.referee

import com.torlanix.settings.referee.LocationRefereeListFragment

class ScrollToPositionRunnable(
    private val fragment: LocationRefereeListFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        fragment.listView.smoothScrollToPosition(position)
    }
}
