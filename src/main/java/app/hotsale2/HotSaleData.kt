/*
 * Converts GraphQL hot-sale ranking rows into HotSaleData values. The mapper walks the query list
 * once, in order, and builds one HotSaleData per row. Nullable wire fields become the model's
 * defaults: an absent promotion list becomes empty and an absent restriction flag becomes false.
 */
package app.hotsale2

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

data class HotSaleData(
    @JvmField val salePageId: Int?,
    val salePageTitle: String?,
    @JvmField val picUrl: String?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup>?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean
) {
    object HotSaleDataMapper {
        /**
         * Lets Java callers reach this as a static method on HotSaleDataMapper instead of through
         * its INSTANCE.
         */
        @JvmStatic
        fun toHotSaleDataList(hotSaleList: List<HotSaleRankingListQuery.HotSaleRankingList>): ArrayList<HotSaleData> {
            // Prices are parsed from each value's string form, so a null price stays null. In
            // displayTags, null tags and tags lacking the fragment are dropped, while a null tag
            // list reaches fromBff as null.
            return hotSaleList.map { hotSale ->
                HotSaleData(
                    salePageId = hotSale.salePageId,
                    salePageTitle = hotSale.salePageTitle,
                    picUrl = hotSale.picUrl,
                    price = hotSale.price?.toString()?.toBigDecimal(),
                    suggestPrice = hotSale.suggestPrice?.toString()?.toBigDecimal(),
                    priceDisplayType = PriceDisplayType.from(hotSale.priceDisplayType),
                    pairsPrice = hotSale.pairsPrice?.toString()?.toBigDecimal(),
                    pairsPoint = hotSale.pairsPoints,
                    displayTags = DisplayTagGroup.fromBff(
                        hotSale.displayTags?.mapNotNull { tag -> tag?.fragments?.displayTag }
                    ),
                    pricePromotion = hotSale.promotionPrices?.map { pricePromotion ->
                        PricePromotion.from(pricePromotion?.fragments?.promotionPrice)
                    }.orEmpty(),
                    isRestricted = hotSale.isRestricted ?: false,
                )
            }.toCollection(ArrayList())
        }
    }
}
