/*
 * Bundles everything one successful sale page load produces, so the page's observers receive the
 * page data, third-party info, stock, member collection ids and related lists together in a single
 * value.
 */
package com.torlanix.product

import app.sytelio.IxroRixCardData
import brand.info.RelatedBrandInfo
import brand.info.SalePageListingAdditionalInfo
import com.torlanix.data.bffmodel.salepage.WelneRex
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SalePageReviewPreview
import com.torlanix.product.data.SpecChartViewData
import productdetail.ProductDetailContent
import productdetail.SalePageHotList

/**
 * Built only after every query it draws on has returned; welneRexList already has the major
 * category first, and memberCollectionIds are the same ids put into the repository's cached
 * entities.
 */
internal data class OnSalePageRequestFinished(
    val salePageWrapper: SalePageWrapper,
    val layoutTemplateTitles: List<String?>,
    val salePageHotList: SalePageHotList,
    val ixroRixRelatedWorks: List<IxroRixCardData>,
    val smartTagInfo: SalePageSmartTagData?,
    val salePageReviewPreview: SalePageReviewPreview,
    val additionalInfo: ProductDetailContent,
    val stockQty: Int,
    val regularOrder: SalePageRegularOrder?,
    val welneRexList: List<WelneRex>,
    val relatedBrandList: List<RelatedBrandInfo>,
    val memberCollectionIds: List<String?>,
    val salePageListingAdditionalInfo: SalePageListingAdditionalInfo,
    val specChartViewData: SpecChartViewData?,
)
