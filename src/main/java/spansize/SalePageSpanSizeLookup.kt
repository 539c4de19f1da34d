package spansize

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.promotion.ui.v3.telremex.PromoteTelreMexFragment

/**
 * The promotion's sale page grid (two columns): a sale page card (TelreMexAdapter's view type 2)
 * takes one column, every other row (filter header, price disclaimer, wording, empty view) both.
 */
class SalePageSpanSizeLookup(private val fragment: PromoteTelreMexFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (fragment.dataList.getOrNull(position)?.getViewType() == SALE_PAGE_VIEW_TYPE) 1 else SPAN_COUNT

    private companion object {
        const val SALE_PAGE_VIEW_TYPE = 2
        const val SPAN_COUNT = 2
    }
}
