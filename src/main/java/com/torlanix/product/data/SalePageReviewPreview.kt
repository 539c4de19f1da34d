/*
 * Parcelable summary of a sale page's reviews: an enable flag, the average stars, the total count
 * and a list of SalePageReview entries.
 */
package com.torlanix.product.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SalePageReviewPreview(val isEnable: Boolean,
                            val averageStarLevel: Double,
                            val totalReviewQty: Int,
                            val reviews: List<SalePageReview>): Parcelable
