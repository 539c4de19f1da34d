/*
 * Immutable wrapper holding a single ProductInfo; it is not itself a RecommendItem.
 */
package app.recommend2

import recommend.ProductInfo

data class RecommendBWrapper(val data: ProductInfo)
