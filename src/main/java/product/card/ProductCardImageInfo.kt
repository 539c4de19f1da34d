/*
 * Groups a card's image pages with its restricted-mask flag, its height-to-width ratio (default
 * 1.0) and an optional cover.
 */
package product.card

import app.overlay.OverlapImage

data class ProductCardImageInfo(
    val imagePages: List<OverlapImage>,
    val needRestrictedMask: Boolean,
    val heightWidthRatio: Double = 1.0,
    val coverInfo: ProductCardImageCover? = null,
)
