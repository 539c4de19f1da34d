/*
 * Main price styling: the mapper picks SoldOut only for sold-out items that are not pre-order.
 */
package product.card

enum class MainPriceStyle {
    Normal,
    SoldOut,
}
