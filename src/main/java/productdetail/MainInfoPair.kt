/*
 * Copies a sale page loaded through two GraphQL queries into the web API's Data model, field by
 * field. fillData takes the page, SKU, picture, shipping, pay-type and points-pay fields from
 * info, and the kind, stock, sales, coupon, promotion and pickup fields from extraInfo. Nested
 * query lists are rebuilt as the model's classes. Two private helpers convert the query's times
 * and Double prices. The file facade is named MainInfoPairs, so Java calls this as
 * MainInfoPairs.fillData.
 */
@file:JvmName("MainInfoPairs")

package productdetail

import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.Major
import com.torlanix.data.model.salepagev2info.MajorSkuGroup
import com.torlanix.data.model.salepagev2info.MajorSkuProperty
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.PromotionTargetMemberTier
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponShopECoupon
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.math.BigDecimal

/**
 * A sale page's main info from its two BFF queries: [info] (Android_salePageQuery: the page, its
 * SKUs, pictures, shipping and pay types) and [extraInfo] (Android_salePage_extraQuery: its kind and stock display).
 */
data class MainInfoPair(
    val info: Android_salePageQuery.MainInfo,
    val extraInfo: Android_salePage_extraQuery.MainInfo
)

/** The query's epoch-millisecond time as the web API's date. */
private fun app.timestamp.Timestamp.toTorlanixDate() =
    TorlanixDate("", timestamp.toLong().toString(), "0")

/**
 * Goes through the Double's string form, so 19.9 becomes BigDecimal 19.9 without the binary tail
 * that BigDecimal(19.9) would carry; a null value becomes 0.
 */
private fun Double?.toBigDecimal(): BigDecimal = this?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO

/**
 * Fills [data] (the page's V2 main info, as the web API names it) from [pair]; null leaves it as
 * built. Missing numbers become 0, missing lists empty.
 */
fun fillData(pair: MainInfoPair?, data: Data) {
    // info is never null inside a pair, so this returns only when pair itself is null, and then no
    // field of data is touched.
    val info = pair?.info ?: return
    // Here and below, null ids and counts become 0 and null flags become false, while strings such
    // as the title pass through as null.
    data.SalePageId = info.salePageId ?: 0
    data.Title = info.title
    data.ShopName = info.shopName
    data.Price = info.price.toBigDecimal()
    data.SuggestPrice = info.suggestPrice.toBigDecimal()
    data.StatusDef = info.statusDef
    data.SoldOutActionType = info.soldOutActionType
    data.IsShareToBuy = info.isShareToBuy ?: false
    data.HasSKU = info.hasSku ?: false
    data.IsPointsPayProduct = info.isPointsPayProduct ?: false
    data.ShopCategoryId = info.shopCategoryId ?: 0
    data.ShopCategoryText = info.shopCategoryText
    data.PicUrl = info.picUrl
    data.IsRestricted = info.isRestricted ?: false
    // The kind and stock display are read from extraInfo even though info fields are read on both
    // sides of them; extra, bound just below, is the same object.
    data.SalePageKindDef = pair.extraInfo.salePageKindDef
    data.IsShowStockQty = pair.extraInfo.isShowStockQty ?: false
    val extra = pair.extraInfo
    data.ServiceType = extra.serviceType
    data.IsShowSoldQty = extra.isShowSoldQty ?: false
    data.SoldQty = extra.soldQty ?: 0
    data.IsShowTelriNexList = extra.isShowTelriNexList ?: false
    // Only the URI's path part is kept; a null URI leaves the field null.
    data.TelriNexListUri = extra.telriNexListUri?.path
    data.IsDisplayExcludeECouponDiscount = extra.isDisplayExcludeECouponDiscount ?: false
    // The tag is set only when hasFreeShippingTypeTag is true; a false or null flag, or a missing
    // tag object, each leave FreeShippingTag null.
    data.FreeShippingTag = extra.freeShippingTypeTag?.takeIf { it.hasFreeShippingTypeTag == true }?.bestFreeShippingTypeTag
    data.PurchaseExtraAmountThreshold = extra.purchaseExtraAmountThresholdV2.toBigDecimal()
    data.IsPurchaseExtra = extra.isPurchaseExtra ?: false
    data.CanOverseaShipping = extra.canOverseaShipping ?: false
    data.IsAPPOnlyPromotion = extra.isAPPOnlyPromotion ?: false
    data.IsEnableBookingPickupDate = extra.isEnableBookingPickupDate ?: false
    data.PrepareDays = extra.prepareDays ?: 0
    // Pickup times without a value stay null, unlike coupon times, which fall back to an empty
    // TorlanixDate().
    data.AvailablePickupStartDateTime = extra.availablePickupStartDateTime?.toTorlanixDate()
    data.AvailablePickupEndDateTime = extra.availablePickupEndDateTime?.toTorlanixDate()
    data.LocationId = extra.locationId ?: 0
    // Null entries of every query list are dropped before mapping, here and below, and a missing
    // list gives an empty one. A promotion without an id gets 0.
    data.Promotions = extra.promotions.orEmpty().filterNotNull().map { promotion ->
        Promotion(promotion.promotionId?.toLong() ?: 0L, promotion.name, promotion.isPromotionEngine ?: false).apply {
            // Start and end are assigned only when present, so a promotion without them keeps
            // whatever Promotion's constructor set.
            promotion.startDateTime?.let { startDateTime = it.toTorlanixDate() }
            promotion.endDateTime?.let { endDateTime = it.toTorlanixDate() }
            typeDef = promotion.typeDef
            discountTypeDef = promotion.discountTypeDef
            targetRegionTypeDef = promotion.targetRegionTypeDef
            promotionTargetMemberTierList = promotion.promotionTargetMemberTierList.orEmpty().filterNotNull().map { tier ->
                PromotionTargetMemberTier().apply {
                    promotionTargetMemberTierId = tier.promotionTargetMemberTierId ?: 0
                    crmShopMemberCardName = tier.crmShopMemberCardName
                }
            }
        }
    }
    // All coupons go into a single shop entry, so ECoupons always holds exactly one element, with
    // an empty ECouponList when the page has no coupons.
    data.ECoupons = listOf(ECouponShopECoupon().apply {
        ECouponList = extra.eCoupons.orEmpty().filterNotNull().mapTo(ArrayList()) { coupon ->
            ECouponDetail().apply {
                Id = coupon.id?.toLong() ?: 0L
                Name = coupon.name
                EcouponWording = coupon.eCouponWording
                TypeDef = coupon.typeDef
                DiscountTypeDef = coupon.discountTypeDef
                StartDateTime = coupon.startDateTime?.toTorlanixDate() ?: TorlanixDate()
                EndDateTime = coupon.endDateTime?.toTorlanixDate() ?: TorlanixDate()
            }
        }
    })
    // Each SKU's counts default to 0 and IsShow to false, so a SKU missing isShow is stored with
    // IsShow false.
    data.SKUPropertySetList = info.skuPropertySetList.orEmpty().filterNotNull().map { sku ->
        SKUPropertySet().apply {
            SaleProductSKUId = sku.saleProductSkuId ?: 0
            PropertyNameSet = sku.propertyNameSet
            Price = sku.price.toBigDecimal()
            SuggestPrice = sku.suggestPrice.toBigDecimal()
            SellingQty = sku.sellingQty ?: 0
            OnceQty = sku.onceQty ?: 0
            StockQty = sku.stockQty ?: 0
            IsShow = sku.isShow ?: false
        }
    }
    // Three levels are rebuilt: the majors, each major's SKU groups, and each group's properties,
    // dropping null entries at every level.
    data.MajorList = info.majorList.orEmpty().filterNotNull().map { major ->
        Major().apply {
            ShippingTypeDef = major.shippingTypeDef ?: 0
            SKUList = major.skuList.orEmpty().filterNotNull().map { group ->
                MajorSkuGroup().apply {
                    Title = group.title
                    PropertyList = group.propertyList.orEmpty().filterNotNull().map { property ->
                        MajorSkuProperty().apply {
                            Name = property.name
                            PropertyNameSet = property.propertyNameSet
                        }
                    }
                }
            }
        }
    }
    // Main images carry only their picture URL; the detail images below also keep their SKU
    // property set and type.
    data.MainImageList = info.mainImageList.orEmpty().filterNotNull().map { com.torlanix.data.model.salepage.SalePageImage().apply { PicUrl = it.picUrl } }
    data.ImageList = info.imageList.orEmpty().filterNotNull().map { image ->
        com.torlanix.data.model.salepage.SalePageImage().apply {
            PicUrl = image.picUrl
            SKUPropertyNameSet = image.skuPropertyNameSet
            Type = image.type
        }
    }
    // ShippingType is built positionally: the id (0 when missing), then the profile type, the fee
    // type and the display string.
    data.ShippingTypeList = info.shippingTypeList.orEmpty().filterNotNull().map { type ->
        com.torlanix.data.model.salepagev2info.ShippingType(type.id ?: 0, type.shippingProfileTypeDef, type.feeTypeDef, type.displayString)
    }
    data.PayProfileTypeList = info.payProfileTypeList.orEmpty().filterNotNull().map { type ->
        PayProfileType(type.payProfileTypeDef.orEmpty(), displayString = type.displayString)
    }
    // Derived from the list built just above, so it must run after it. It holds each pay type's
    // def in the same order, including the empty def of a type whose def was missing.
    data.PayProfileTypeDefList = data.PayProfileTypeList.map { it.payProfileTypeDef }
    // The lambda's pair shadows the function's pair parameter; inside it, pair is a points-pay
    // entry. Missing ids and points become 0, and a missing price becomes 0.
    data.PointsPayPairs = info.pointsPayPairs.orEmpty().filterNotNull().map { pair ->
        PointsPayPairs().apply {
            PointsPayId = pair.pointsPayId ?: 0
            PairsPoints = pair.pairsPoints ?: 0
            PairsPrice = pair.pairsPrice.toBigDecimal()
        }
    }
}
