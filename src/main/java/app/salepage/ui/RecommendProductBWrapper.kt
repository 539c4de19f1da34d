package app.salepage.ui

import recommend.ProductInfo

/** The recommendation B section under a sale page list: still loading, or the products it shows. */
data class RecommendProductBWrapper(
    val loading: Boolean,
    val wrapper: ProductInfo,
)
