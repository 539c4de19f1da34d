/*
 * Gives Kotlin callers a named-argument builder for the Java SalePageInfo, and the JvmName exposes
 * it to Java as a SalePageInfoFactory class. It calls the Java constructor with the id, then
 * copies a subset of the arguments onto fields, some under different names.
 */
@file:JvmName("SalePageInfoFactory")

package app.product

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotionResponse
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.Major
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.product.data.SalePageReviewPreview
import java.math.BigDecimal

/**
 * The product first screen's pager item (ProductFirstScreenFragment builds it with named arguments,
 * which the Java [SalePageInfo] cannot take): a [SalePageInfo] with its fields filled from the
 * sale page. Arguments the Java class has no field for are not kept (nothing in the tree reads them
 * from the item).
 */
fun SalePageInfo(
    salePageId: Int,
    telriNexListUrl: String?,
    imageList: List<SalePageImage>,
    title: String?,
    price: BigDecimal,
    minPrice: BigDecimal,
    maxPrice: BigDecimal,
    suggestPrice: BigDecimal,
    minSuggestPrice: BigDecimal,
    maxSuggestPrice: BigDecimal,
    statusDef: String?,
    isDisplayExcludeECouponDiscount: Boolean,
    isShowSoldQty: Boolean,
    soldQty: Int,
    majorList: List<Major>,
    payProfileTypeDefList: List<String>,
    sellingStartDateTime: TorlanixDate?,
    tags: List<String>?,
    firstScreenLeadingYoutubeUrl: String?,
    firstScreenTailingYoutubeUrl: String?,
    isPurchaseExtra: Boolean,
    purchaseExtraAmountThreshold: BigDecimal,
    isHiddenSalePage: Boolean,
    hasSku: Boolean,
    isShowStockQty: Boolean,
    stockQty: Int,
    isPointsPayProduct: Boolean,
    pointsPayPairs: List<PointsPayPairs>,
    isEnableBookingPickupDate: Boolean,
    prepareDays: Int,
    availablePickupStartDateTime: TorlanixDate?,
    availablePickupEndDateTime: TorlanixDate?,
    locationId: Int,
    skuPropertySetList: List<SKUPropertySet>,
    reviewPreview: SalePageReviewPreview,
    regularOrderProvider: RegularOrderProvider?,
    displayTagGroups: List<DisplayTagGroup>,
    salePageGroup: SalePageGroup?,
    promotionPriceList: List<PricePromotionResponse>?,
    selectedSkuIds: List<String>?,
    isNotMorethanOne: Boolean,
    isRestricted: Boolean,
): SalePageInfo = SalePageInfo(salePageId).also {
    it.salePageId = salePageId
    it.title = title
    it.price = price
    // The low end of the price range becomes lowestPrice and the single suggestPrice becomes
    // marketPrice. For a 100–250 range, only 100 is kept; maxPrice and the suggest-price range are
    // dropped.
    it.lowestPrice = minPrice
    it.marketPrice = suggestPrice
    it.startDate = sellingStartDateTime
    // The images and majors are copied into new ArrayLists, so later changes to the caller's lists
    // do not reach the item.
    it.images = ArrayList(imageList)
    it.majors = ArrayList(majorList)
    // tags, pointsPayPairs, skuProperties and displayTags are assigned without that ArrayList
    // copy, and tags may be null.
    it.tags = tags
    // stockQty is stored whether or not isShowStockQty is set; the show flag itself is not kept.
    it.stock = stockQty
    it.isPointsEnabled = isPointsPayProduct
    it.pointsPayPairs = pointsPayPairs
    it.skuProperties = skuPropertySetList
    it.reviewPreview = reviewPreview
    it.regularOrderProvider = regularOrderProvider
    it.displayTags = displayTagGroups
    it.salePageGroup = salePageGroup
}
