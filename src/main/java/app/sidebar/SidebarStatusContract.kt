/*
 * Enable switch and reset shared by the sidebar's singleton status stores.
 */
package app.sidebar

interface SidebarStatusContract {
    companion object { const val DEFAULT_VALUE: Int = 0 }
    fun isEnabled(): Boolean
    fun reset()
    fun setEnabled(enabled: Boolean)
}
