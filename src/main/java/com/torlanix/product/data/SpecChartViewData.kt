/*
 * Parcelable title and HTML content for a specification chart.
 */
package com.torlanix.product.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecChartViewData (val title: String, val htmlContent: String): Parcelable
