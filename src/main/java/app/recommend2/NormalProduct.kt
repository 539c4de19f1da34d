package app.recommend2

import app.miredor.ProductCardEntity

/**
 * 一般商品推薦
 */
data class NormalProduct(val data: ProductCardEntity) : RecommendItem
