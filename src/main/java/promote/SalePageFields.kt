/*
 * Each extension property returns one SalePage field as it is, with no conversion or default, so
 * the card's code can read the page in Kotlin property style.
 */
package promote

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import java.math.BigDecimal

// The promotion sale page's JSON fields (SalePage keeps the response's capitalised keys) under the
// names the promotion card (PromoteSalePageView) reads.

internal val SalePage.isSoldOut: Boolean get() = IsSoldOut
internal val SalePage.soldOutActionType: String get() = SoldOutActionType
internal val SalePage.rank: Int get() = Rank
internal val SalePage.salePageImageUrl: String get() = SalePageImageUrl
internal val SalePage.displayTags: List<DisplayTagGroup>? get() = DisplayTags
internal val SalePage.title: String get() = Title
internal val SalePage.priceDisplayType: PriceDisplayType? get() = PriceDisplayType
internal val SalePage.price: BigDecimal get() = Price
internal val SalePage.suggestPrice: BigDecimal get() = SuggestPrice
/**
 * pairsPrice and pairsPoints, like displayTags and priceDisplayType, are typed nullable, so
 * readers must handle a page without them.
 */
internal val SalePage.pairsPrice: BigDecimal? get() = PairsPrice
internal val SalePage.pairsPoints: Int? get() = PairsPoints
internal val SalePage.isRestricted: Boolean get() = IsRestricted
