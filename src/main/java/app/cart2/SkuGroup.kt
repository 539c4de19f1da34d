/*
 * Groups SKU options under one title, as an immutable value type.
 */
package app.cart2

data class SkuGroup(
    val title: String,
    val options: List<SkuOption>,
)
