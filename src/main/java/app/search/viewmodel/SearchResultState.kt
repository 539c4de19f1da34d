/*
 * Mutable holder for category data and pay and shipping types; both stay null until set.
 */
package app.search.viewmodel

class SearchResultState {

    var categoryData: CategoryData? = null
        get() = field
        set(value) {
            field = value
        }

    var payAndShippingType: PayAndShippingType? = null
        get() = field
        set(value) {
            field = value
        }
}
