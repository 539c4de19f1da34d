package app.salepage.ui

import recommend.ProductInfo

/**
 * The recommendation A section of a sale page list: whether it is still loading, the recommended
 * products it shows and where it goes among the list's product rows.
 */
data class RecommendProductAWrapper(
    val loading: Boolean,
    val wrapper: ProductInfo,
    val embeddedRule: EmbeddedRule,
) {
    /** The row the section goes before first, then every [interval] rows after it (-1: not again). */
    data class EmbeddedRule(val firstRow: Int, val interval: Int)
}
