/*
 * Parcelable data for one product review: the reviewer's name, a timestamp, a star level, the
 * reviewed SKU's name and the text.
 */
package com.torlanix.product.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SalePageReview(val userName: String,
                     val dateTime: Long,
                     val starLevel: Int,
                     val skuName: String,
                     val content: String) : Parcelable
