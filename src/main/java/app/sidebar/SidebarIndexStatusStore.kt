/*
 * Process-wide singleton holding list-position state and an enabled switch; reset restores -1
 * indexes, a zero count and a fresh empty list, but leaves the enabled switch unchanged.
 */
package app.sidebar

object SidebarIndexStatusStore : SidebarStatusContract {

    var visibleIndexes: MutableList<Int> = mutableListOf()
    var lastIndex = -1
    var currentIndex = -1
    var count: Int = 0
    private var enabled = false

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun reset() {
        visibleIndexes = mutableListOf()
        lastIndex = -1
        currentIndex = -1
        count = 0
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
