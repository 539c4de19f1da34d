/*
 * Replaces the sidebar adapter's items with the given menu list and redraws every row.
 */
package app.navigation2

import com.torlanix.navigationpage.NavigationPageFragment
import navmenu.NavMenuItem

class UpdateListLambda(
    private val fragment: NavigationPageFragment
) : (List<NavMenuItem>) -> Unit {
    override fun invoke(it: List<NavMenuItem>) {
        val adapter = fragment.getSidebarAdapter()
        adapter.items = it
        adapter.notifyDataSetChanged()
    }
}
