/*
 * Responds to a layout-mode change from the banner. It replaces the fragment's recycler view
 * spacing decoration with a new one, then sets the span count, adapter view type and checked radio
 * mode to match. GRID gives two columns; LARGE and every other mode give one column, and any mode
 * besides GRID and LARGE falls back to the LIST view type. If the fragment has no current
 * decoration, nothing happens, because all of the work sits inside the null check.
 */
package app.search.viewmodel

import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.search.result.SearchResultFragment
import app.recommend.decoration.ItemSpacingDecoration
import app.navigation3.RadioCheckedMode
import category.viewholder.SearchResultAdapter.ViewType
import app.salepage.ui.ListLayoutMode

class LayoutTypeListener(
    private val fragment: SearchResultFragment
) : RadioBannerV2.Listener {

    override fun onLayoutTypeChanged(listLayoutMode: ListLayoutMode) {
        val layoutType: ListLayoutMode = listLayoutMode
        fragment.itemSpacingDecoration?.let { itemDecoration ->
            with(fragment.recyclerView) {
                // The old decoration is removed first so spacing from two decorations does not
                // stack. Invalidating then makes the item offsets be measured again.
                removeItemDecoration(itemDecoration)
                invalidateItemDecorations()
            }

            val newDecoration = ItemSpacingDecoration()
            val viewType: ViewType

            when (layoutType) {
                ListLayoutMode.GRID -> {
                    fragment.setupItemDecoration(newDecoration, layoutType)
                    fragment.recyclerView.addItemDecoration(newDecoration)
                    fragment.recyclerView.viewSpan = 2
                    viewType = ViewType.GRID
                    fragment.checkedMode = RadioCheckedMode.GRID
                }

                ListLayoutMode.LARGE -> {
                    fragment.setupItemDecoration(newDecoration, layoutType)
                    fragment.recyclerView.addItemDecoration(newDecoration)
                    fragment.recyclerView.viewSpan = 1
                    viewType = ViewType.LARGE
                    fragment.checkedMode = RadioCheckedMode.LARGE
                }

                else -> {
                    fragment.setupItemDecoration(newDecoration, layoutType)
                    fragment.recyclerView.addItemDecoration(newDecoration)
                    fragment.recyclerView.viewSpan = 1
                    viewType = ViewType.LIST
                    fragment.checkedMode = RadioCheckedMode.LIST
                }
            }

            // The new decoration is stored so the next layout change can find it and remove it.
            fragment.itemSpacingDecoration = newDecoration
            fragment.adapter.setViewType(viewType)
        }
    }
}
