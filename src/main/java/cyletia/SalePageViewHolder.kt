/*
 * Binds a promoted sale page card, handing the view its data and a click listener built for this
 * item and position.
 */
package cyletia

import com.google.android.exoplayer2.ui.SalePageCardClickListener
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter.TelreMexListener
import promote.PromoteSalePageView
import promotionwrapper.SalePageItem

class SalePageViewHolder(val mItemView: PromoteSalePageView, val listener: TelreMexListener?) : BindableViewHolder<SalePageItem>(mItemView) {

    /**
     * This is set only in bind. SalePageClickListener reads it, and reading it before the first
     * bind throws.
     */
    lateinit var salePage: SalePage

    init {
        mItemView.setOnClickListener(SalePageCardClickListener(this, 3))
    }

    override fun bind(position: Int, wrapper: SalePageItem) {
        salePage = wrapper.salePage
        mItemView.contentDescription = salePage.salePageId.toString()
        mItemView.setData(wrapper)
        mItemView.setPromoteListener(salePage, SalePageClickListener(this, wrapper, position))
    }
}
