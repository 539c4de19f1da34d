package productbrand.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridState

// True once the first visible item is within one and a half pages of the last item.
class NearEndPredicate(val gridState: LazyGridState) : () -> Boolean {
    /**
     * Example: 10 visible items, first index 35, total 50 gives 35 + 15 = 50 >= 50, so true. An
     * empty grid gives 0 >= 0, also true.
     */
    override fun invoke(): Boolean {
        val layoutInfo = gridState.layoutInfo
        val visible = layoutInfo.visibleItemsInfo.size
        val total = layoutInfo.totalItemsCount
        val first = gridState.firstVisibleItemIndex
        val prefetch = visible * 1.5
        return first + prefetch >= total
    }
}
