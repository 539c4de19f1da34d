package app.constants

import com.torlanix.data.model.promotion.v2.PromoteTelreMex

/**
 * The promotion list's product row (PromoteSalePageView): the product, whether its tag shows, and its rank badge
 * (an index into the rank icons) when [isShowRank].
 */
class SalePageItem {
    lateinit var salePage: PromoteTelreMex

    @JvmField
    var isShowTag: Boolean = false

    @JvmField
    var rank: Int = 0

    @JvmField
    var isShowRank: Boolean = false
}
