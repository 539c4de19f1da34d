package app.productfilter

import app.filter.FilterTag
import java.math.BigDecimal

/** A section of the product filter sheet. */
sealed class FilterWrapper {

    /** The row kind ProductFilterAdapter makes for it: 0 a product tag group, 1 a payment/shipping group, 2 the price range, 3 "show more groups", -1 none. */
    open val viewType: Int get() = -1

    /** Set on the list's last section when the sheet shows a new list (ListUpdateAction). */
    var isLast: Boolean = false

    /** A product tag group (from the item tags) under its title; isSelected puts it on top, isExpanded when its further tags are shown. */
    data class FilterSelectionGroup(
        val groupId: String,
        val title: String,
        val tags: List<FilterTag>,
        val areMoreTags: Boolean,
        val isSelected: Boolean = false,
        val isExpanded: Boolean = false,
    ) : FilterWrapper() {
        override val viewType: Int get() = 0
    }

    /** The price range: the list's price bounds and the entered lower/upper prices ("" when none). */
    data class PriceRangeWrapper(
        val priceLowerBound: BigDecimal,
        val priceUpperBound: BigDecimal,
        val lowerPrice: String,
        val upperPrice: String,
    ) : FilterWrapper() {
        override val viewType: Int get() = 2
    }

    /** The "show more groups" row after the tag groups; count is how many more groups one tap loads. */
    data class MoreItems(val count: Int) : FilterWrapper() {
        override val viewType: Int get() = 3
    }

    /** A section that is not a tag group; the tag merge keeps it at the end of the list. */
    class FilterOtherWrapper : FilterWrapper()

    /** A group of selectable tags (payment types, shipping types, ...) under a title; groupId is its SearchFilterType value. */
    data class FilterGroupWrapper(
        val title: String,
        val groupId: String,
        val tags: List<FilterTag>,
    ) : FilterWrapper() {
        override val viewType: Int get() = 1
    }
}
