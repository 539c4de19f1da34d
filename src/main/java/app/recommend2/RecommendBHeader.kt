package app.recommend2

/**
 * 頭部
 */
data class RecommendBHeader(val title: String, val copyRight: String) : RecommendItem
