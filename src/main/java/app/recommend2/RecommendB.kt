package app.recommend2

import app.miredor.ProductCardEntity

/**
 * B推薦
 */
data class RecommendB(val data: ProductCardEntity) : RecommendItem
