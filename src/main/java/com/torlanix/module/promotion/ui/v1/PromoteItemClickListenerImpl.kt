package com.torlanix.module.promotion.ui.v1

import app.route.productPageRouteByIdFlag
import com.torlanix.data.model.salepage.SalePageShort

/** A product tapped on the promotion page opens its product page; the free-gift header opens a gift from [fragment]. */
class PromoteItemClickListenerImpl(@JvmField val fragment: PromoteActivityDetailFragmentV2) : CmsAdapter.PromoteItemClickListener {
    override fun onItemClick(salePage: SalePageShort) {
        productPageRouteByIdFlag(salePage.SalePageId, false).navigate(fragment.activity, null)
    }
}
