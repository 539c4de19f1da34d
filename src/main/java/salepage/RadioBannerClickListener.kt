/*
 * Turns a picked layout mode into two values, the fragment's stored listMode and the header
 * adapter's view type, with one branch per mode in each mapping.
 */
package salepage

import app.navigation3.RadioCheckedMode
import app.salepage.ui.ListLayoutMode
import category.viewholder.SearchResultAdapter
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.newcategory.RadioBannerV2

/** The list-mode switch of a category list: the cards are laid out anew in the picked mode. */
class RadioBannerClickListener(private val fragment: TelreMexFragment) : RadioBannerV2.Listener {
    override fun onLayoutTypeChanged(listLayoutMode: ListLayoutMode) {
        // Both when blocks are used as values and have no else branch, so adding a ListLayoutMode
        // entry breaks the build until each of them maps it.
        fragment.listMode = when (listLayoutMode) {
            ListLayoutMode.GRID -> RadioCheckedMode.GRID
            ListLayoutMode.LARGE -> RadioCheckedMode.LARGE
            ListLayoutMode.LIST -> RadioCheckedMode.LIST
        }
        fragment.headerAdapter.setViewType(
            when (listLayoutMode) {
                ListLayoutMode.GRID -> SearchResultAdapter.ViewType.GRID
                ListLayoutMode.LARGE -> SearchResultAdapter.ViewType.LARGE
                ListLayoutMode.LIST -> SearchResultAdapter.ViewType.LIST
            }
        )
    }
}
