/*
 * Holds one favorited sale page in app-side types and builds a list of them from the GraphQL
 * favorite list result. Mapper.fromFavoriteList drops null entries and converts each price to
 * BigDecimal through its string form. It maps the raw display type with PriceDisplayType.from and
 * unwraps the display tag and promotion price fragments before passing them to their own
 * converters.
 */
package favorite

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.FavoriteListQuery
import java.math.BigDecimal

data class FavoriteData(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val shopId: Int?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup?>?,
    val promotionPrices: List<PricePromotion>?
) {
    object Mapper {
        @JvmStatic
        fun fromFavoriteList(favoriteList: List<FavoriteListQuery.Favorite?>?): ArrayList<FavoriteData>? {
            // A null input list gives null, not an empty list. Null elements are removed before
            // mapping, so the result can be shorter than the input.
            return favoriteList?.filterNotNull()?.run {
                mapTo(ArrayList<FavoriteData>(size)) { favorite ->
                    with(favorite) {
                        FavoriteData(
                            salePageId = salePageId,
                            title = title,
                            picUrl = picUrl,
                            suggestPrice = suggestPrice?.let { BigDecimal("$suggestPrice") },
                            price = price?.let { BigDecimal("$price") },
                            shopId = shopId,
                            priceDisplayType = PriceDisplayType.from(priceDisplayType?.rawValue),
                            pairsPrice = pairsPrice?.let { BigDecimal("$pairsPrice") },
                            pairsPoint = pairsPoints,
                            displayTags = DisplayTagGroup.fromBff(displayTags?.mapNotNull { it?.fragments?.displayTag }),
                            promotionPrices = promotionPrices?.map { subPromotionPrice ->
                                subPromotionPrice?.fragments?.promotionPrice.let { PricePromotion.from(it) }
                            } ?: emptyList()
                        )
                    }
                }
            }
        }
    }
}
