/*
 * Holds the formatted main price and the optional suggested price, with their layout and style.
 */
package product.card

data class ProductCardPriceInfo(
    val mainPrice: String,
    val suggestPrice: String?,
    val priceLayout: PriceLayout,
    val mainPriceStyle: MainPriceStyle
)
