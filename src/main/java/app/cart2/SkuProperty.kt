/*
 * Describes one SKU: its id, property set, two prices, three quantity fields and a visibility
 * flag.
 */
package app.cart2

data class SkuProperty(
    val skuId: Long,
    val propertyNameSet: String,
    val originalPrice: SkuPrice,
    val promotionPrice: SkuPrice,
    val sellingQty: Int,
    val onceQty: Int,
    val stockQty: Int,
    val isShow: Boolean,
)
