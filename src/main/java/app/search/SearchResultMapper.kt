package app.search

import app.miredor.ProductCardEntity
import app.itemtag.model.ItemTag
import app.itemtag.model.ItemTagGroup
import app.itemtag.model.ItemTagGroups
import app.salepage.ProductCardAttribute
import app.search.viewmodel.SearchProductResultWrapper
import app.settings.SoldOutActionType
import app.timestamp.Timestamp
import app.util.parseProductCardEdge
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.search.SearchPriceRange
import com.torlanix.graphql.api.search.Android_searchProductByKeywordQuery
import paging.model.PagingOutput
import java.math.BigDecimal

object SearchResultMapper : (Android_searchProductByKeywordQuery.Data) -> SearchProductResultWrapper {

    override fun invoke(data: Android_searchProductByKeywordQuery.Data): SearchProductResultWrapper {
        val response = data.search?.product?.fragments?.searchResultResponse

        // Each sale page fragment becomes one product card in the same order, and an absent list
        // gives an empty list rather than null.
        val productCards = response?.telreMex?.map { salePage ->
            with(salePage.fragments.salePageFromSearch) {
                // Every card gets the same fixed attributes: favourite and cart buttons visible,
                // and an image ratio made from the edge value 1.0 turned into a string and parsed
                // back below.
                val productCardAttribute = ProductCardAttribute(true, true, CmsProductCardEdge(1.0).toString())
                ProductCardEntity(
                    salePageId = salePageId ?: 0,
                    title = title.orEmpty(),
                    multiplePicUrls = picList?.map { "https:$it" }.orEmpty(),
                    singlePicUrl = "https:$picUrl",
                    price = price?.let { BigDecimal("$it") } ?: BigDecimal.ZERO,
                    suggestPrice = suggestPrice?.let { BigDecimal("$it") } ?: BigDecimal.ZERO,
                    priceDisplayType = PriceDisplayType.from(priceDisplayType),
                    pairsPrice = pairsPrice?.let { BigDecimal("$it") } ?: BigDecimal.ZERO,
                    pairsPoint = pairsPoints ?: 0,
                    displayTags = DisplayTagGroup.fromBff(displayTags?.mapNotNull { it?.fragments?.displayTag }),
                    isSoldOut = isSoldOut ?: false,
                    isComingSoon = true,
                    isFavButtonVisible = productCardAttribute.isFavButtonVisible,
                    isShoppingCartButtonVisible = productCardAttribute.isShoppingCartButtonVisible,
                    sellingStartDateTime = sellingStartDateTime ?: Timestamp(0L),
                    imgRatio = productCardAttribute.imgRatio.parseProductCardEdge(),
                    soldOutActionType = SoldOutActionType.from(soldOutActionType),
                    salePageGroup = SalePageGroup.fromBff(salePageGroup),
                    pricePromotion = promotionPrices?.map {
                        // Null entries are still passed to PricePromotion.from, so the promotion
                        // list keeps one element per response entry.
                        PricePromotion.from(it?.fragments?.promotionPrice)
                    } ?: listOf(),
                    isRestricted = isRestricted ?: false,
                )
            }
        }.orEmpty()

        val paging = response?.paging?.fragments?.paging
        // Absent paging reports zero length and total length, and a next value of -1.
        val pagingOutput = PagingOutput(
            length = paging?.length ?: 0,
            totalLength = paging?.totalLength ?: 0,
            next = paging?.next ?: -1
        )

        val priceRange = SearchPriceRange(response?.priceRange?.fragments?.priceRangeFromSearch)

        val copyRightNotice = response?.copyrightNotice ?: ""

        val productTag = response?.tags?.fragments?.productTag
        // Groups and their keys are copied in response order; a missing tag fragment gives no
        // groups and areMoreGroups false.
        val productTags = ItemTagGroups(
            areMoreGroups = productTag?.isGroupShowMore ?: false,
            groups = productTag?.groups?.map { group ->
                ItemTagGroup(
                    group.groupDisplayName,
                    group.groupId,
                    group.isKeyShowMore,
                    group.keys.map { key -> ItemTag(key.keyDisplayName, key.keyId) }
                )
            } ?: emptyList()
        )

        return SearchProductResultWrapper(
            productCards,
            pagingOutput,
            priceRange,
            copyRightNotice,
            productTags
        )
    }
}
