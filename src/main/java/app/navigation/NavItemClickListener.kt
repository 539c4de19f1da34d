package app.navigation

import android.view.View
import app.resources.StringIds
import app.sidebar.SidebarAdapter

/**
 * A sidebar row's tap (kind 1: the base row of SidebarAdapter.BaseItemViewHolder): tracks the tap
 * with the row's title and opens the row's screen (its navigateName and arguments) through the
 * adapter's navigation callback.
 */
class NavItemClickListener(
    private val holder: SidebarAdapter.BaseItemViewHolder,
    private val kind: Int,
    private val navigationCallback: SidebarAdapter.NavigationCallback?,
    private val view: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val callback = navigationCallback ?: return
                val item = holder.items[holder.boundPosition]
                callback.onTrack(
                    view.context.getString(StringIds.fa_side_bar_nav_menu),
                    "",
                    item.sideBarTitle ?: "",
                    ""
                )
                callback.onNavigate(holder.boundPosition, item.navigateName ?: "", item.bundle)
            }
        }
    }
}
