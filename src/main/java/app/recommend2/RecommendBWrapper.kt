package app.recommend2

import recommenddata.ProductInfo

/**
 * Holds one ProductInfo and is not itself a RecommendItem.
 */
data class RecommendBWrapper(val data: ProductInfo)
