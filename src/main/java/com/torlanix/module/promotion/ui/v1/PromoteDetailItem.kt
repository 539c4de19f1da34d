package com.torlanix.module.promotion.ui.v1

import com.torlanix.data.model.salepage.SalePageShort

/** A row of the promotion page's two-column grid (PromoteActivityDetailFragmentV2): [spanSize] columns wide. */
sealed class PromoteDetailItem(val spanSize: Int) {
    /** The promotion's header (title, period, detail, rules) over its products. */
    class ConditionHeader : PromoteDetailItem(2)

    /** The same header over the promotion's products and its categories. */
    class ProductHeader : PromoteDetailItem(2)

    class SectionTitle(val title: String?) : PromoteDetailItem(2)

    class LeftSalePageItem(val salePage: SalePageShort, val isCartMode: Boolean) : PromoteDetailItem(1)

    class RightSalePageItem(val salePage: SalePageShort, val isCartMode: Boolean) : PromoteDetailItem(1)
}
