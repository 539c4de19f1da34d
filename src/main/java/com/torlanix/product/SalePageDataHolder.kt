/*
 * Groups the data the product page uses for one sale page: base info, detail content, hot list,
 * layout template entries, real-time data, stock quantity, review preview, related brands and
 * listing info. Regular order, WelneRex data and the spec chart are nullable, so consumers must
 * handle their absence. As a data class it provides value equality and copy.
 */
package com.torlanix.product

import brand.info.RelatedBrandInfo
import brand.info.SalePageListingAdditionalInfo
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import productdetail.ProductDetailContent
import productdetail.SalePageHotList
import productdetail.SalePageWelneRexData

data class SalePageDataHolder(
    val salePageV2Info: SalePageV2Info,
    val salePageAdditionalInfo: ProductDetailContent,
    val salePageHotList: SalePageHotList,
    val layoutTemplateDataList: List<String>,
    val salePageRealTimeData: SalePageRealTimeData,
    val stockQty: Int,
    val salePageReviewPreview: SalePageReviewPreview,
    val salePageRegularOrder: SalePageRegularOrder?,
    val salePageWelneRex: SalePageWelneRexData?,
    val salePageRelatedBrands: List<RelatedBrandInfo>,
    val salePageListingAdditionalInfo: SalePageListingAdditionalInfo,
    val specChartViewData: SpecChartViewData?
)
