/*
 * Sale page review summary: the average star rating and the total review count.
 */
package app.product.model

import com.torlanix.product.ApplicableActivityItem

data class ProductReviewPreviewHeaderModel(
    val salePageId: Int,
    val averageStarLevel: Double,
    val totalReviewQty: Int
) : ApplicableActivityItem
