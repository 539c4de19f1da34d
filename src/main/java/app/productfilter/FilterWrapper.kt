package app.productfilter

import app.filter.FilterTag

/** A section of the product filter sheet. */
sealed class FilterWrapper {

    /** A group of selectable tags (payment types, shipping types, ...) under a title; groupId is its SearchFilterType value. */
    data class FilterGroupWrapper(
        val title: String,
        val groupId: String,
        val tags: List<FilterTag>,
    ) : FilterWrapper()
}
