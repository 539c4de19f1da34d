package app.constants

import com.torlanix.data.model.promotion.v2.PromoteTelreMex

/**
 * The promotion list's product row (PromoteSalePageView): the product, its index among the list's products
 * ([position]), whether the promotion takes the whole shop ([isShopPromote]), whether its tag shows, and its rank
 * badge (an index into the rank icons) when [isShowRank].
 */
class SalePageItem : PromotionItem<PromoteTelreMex> {
    lateinit var salePage: PromoteTelreMex

    @JvmField
    var position: Int = 0

    @JvmField
    var isShopPromote: Boolean = false

    @JvmField
    var isShowTag: Boolean = false

    @JvmField
    var rank: Int = 0

    @JvmField
    var isShowRank: Boolean = false

    override val viewType: Int get() = 2
}
