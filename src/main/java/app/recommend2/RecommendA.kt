/*
 * Recommend item whose product info and loading flag are mutable; its embed rule is fixed.
 */
package app.recommend2

import recommend.ProductInfo

data class RecommendA(var data: ProductInfo, var isLoading: Boolean, val embedRule: EmbedRuleWrapper) : RecommendItem
