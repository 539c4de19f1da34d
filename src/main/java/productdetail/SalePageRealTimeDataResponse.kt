/*
 * Converts real-time price data into nullable decimals. Unlike SalePageHotInfo, a missing price
 * stays null instead of becoming zero, so callers can tell an absent price from a zero one.
 */
package productdetail

import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import java.math.BigDecimal

data class SalePageRealTimeDataResponse(
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val minPrice: BigDecimal?,
    val minSuggestPrice: BigDecimal?,
    val maxPrice: BigDecimal?,
    val maxSuggestPrice: BigDecimal?,
    val statusDef: String?,
) {
    /**
     * Each present number is rebuilt from its printed text, and statusDef is copied unchanged.
     */
    constructor(bffRealTimeData: Android_salePage_realtime_infoQuery.RealTimeData) : this(
        suggestPrice = bffRealTimeData.suggestPrice?.let { BigDecimal(it.toString()) },
        price = bffRealTimeData.price?.let { BigDecimal(it.toString()) },
        minPrice = bffRealTimeData.minPrice?.let { BigDecimal(it.toString()) },
        minSuggestPrice = bffRealTimeData.minSuggestPrice?.let { BigDecimal(it.toString()) },
        maxPrice = bffRealTimeData.maxPrice?.let { BigDecimal(it.toString()) },
        maxSuggestPrice = bffRealTimeData.maxSuggestPrice?.let { BigDecimal(it.toString()) },
        statusDef = bffRealTimeData.statusDef,
    )
}
