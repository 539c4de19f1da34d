/*
 * Describes the text laid over a card image, where it sits and whether its background is white.
 */
package product.card

data class ProductCardImageCover(
    val coverText: String,
    val covetTextPosition: CoverTextPosition,
    val isWhiteBackground: Boolean,
)
