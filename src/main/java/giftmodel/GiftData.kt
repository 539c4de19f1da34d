package giftmodel

import cyletix.model.GiftOption
import uimodel.GiftBadgeInfo

/** The cart gift picker's gifts as cyletix.ProductItem draws them. */
sealed class GiftData {

    /**
     * A gift sale page with SKU choices ([options]): [id] its place in the step, [code] its promotion tag,
     * [availability] its sold-out badge, [isSelected] whether the shopper picked it.
     */
    class GiftProduct(
        val id: Int,
        val code: String,
        val title: String,
        val imageUrl: String,
        val availability: GiftBadgeInfo,
        val isSelected: Boolean,
        val options: List<GiftOption>,
    ) : GiftData()
}
