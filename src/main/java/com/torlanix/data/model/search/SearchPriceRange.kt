package com.torlanix.data.model.search

import com.torlanix.graphql.api.fragment.PriceRangeFromSearch
import java.math.BigDecimal

/** The lowest and highest price of a search result (the search response's price range); zero when absent. */
class SearchPriceRange(range: PriceRangeFromSearch? = null) {
    @JvmField
    val Min: BigDecimal = range?.min?.let { BigDecimal.valueOf(it) } ?: BigDecimal.ZERO

    @JvmField
    val Max: BigDecimal = range?.max?.let { BigDecimal.valueOf(it) } ?: BigDecimal.ZERO
}
