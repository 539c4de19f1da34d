/*
 * Reacts to a boolean result event by refreshing the sidebar list of a NavigationPageFragment.
 * When preorder is enabled it first resets the view model's current type.
 */
package app.navigation2

import com.torlanix.navigationpage.NavigationPageFragment
import event.ResultEvent
import app.settings.AppConfig
import app.telmetix.getCurrentType

class NotifyListChangedLambda(
    private val fragment: NavigationPageFragment,
) : (ResultEvent<Boolean>) -> Unit {
    override fun invoke(obj: ResultEvent<Boolean>) {
        val booleanEvent = obj.consume()

        if (booleanEvent != null) {
            if (AppConfig.isPreorderEnabled()) {
                fragment.getViewModel().currentType.value = getCurrentType()
            }

            val sidebarAdapter = fragment.sidebarAdapter
            // This rebinds every item from position 0; with zero items it changes nothing.
            sidebarAdapter.notifyItemRangeChanged(0, sidebarAdapter.itemCount)
        }
    }
}
