/*
 * Names the two orders in which a card can show its main and suggested prices.
 */
package product.card

enum class PriceLayout {
    PriceFirst,
    SuggestPriceFirst,
}
