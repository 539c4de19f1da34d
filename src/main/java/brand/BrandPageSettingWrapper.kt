/*
 * Holds a brand page's display settings: names and images, default sort, promotions, product card
 * attributes and whether advanced filtering is on.
 */
package brand

import app.salepage.ProductCardAttribute
import app.salepage.ui.SalePageOrder

data class BrandPageSettingWrapper(
    val brandDisplayName: String,
    val brandLogo: String,
    val brandImage: String,
    val defaultSort: SalePageOrder?,
    val promotionList: List<BrandPromotionData>,
    val productCardAttribute: ProductCardAttribute,
    val isAdvanceFilterEnable: Boolean,
    val description: String = "",
) {
    /**
     * The no-argument form gives empty strings and lists, no default sort, advanced filter off and
     * card attributes (true, true, "1:1").
     */
    constructor() : this(
        "",
        "",
        "",
        null,
        listOf(),
        ProductCardAttribute(true, true, "1:1"),
        false,
    )
}
