/*
 * Third-party extras for a sale page, defaulting to no related works and no smart-tag data.
 */
package com.torlanix.product

import com.torlanix.data.model.salepage.SalePageSmartTagData
import app.sytelio.IxroRixCardData

data class SalePageThirdPartyInfo(
    val ixroRixRelatedWorks: List<IxroRixCardData> = emptyList(),
    val smartTagInfo: SalePageSmartTagData? = null
)
