package app.telremex.callbacks

import app.category.SubCategoryToggleController
import com.google.android.material.tabs.TabLayout

/** Collapses the sub-category toggle whenever a tab is selected while it is expanded. */
class TabSelectRefreshListener(
    private val presenter: SubCategoryToggleController
) : TabLayout.OnTabSelectedListener
{
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Collapses only when expanded. Reselecting the current tab leaves it unchanged.
        if (presenter.expanded) {
            presenter.collapse()
        }
    }
}
