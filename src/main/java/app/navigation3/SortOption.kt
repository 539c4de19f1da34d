package app.navigation3

/**
 * One way a product list can be sorted, as the order sheet lists it: [orderType] is the value the
 * API takes, [resourceId] the label's string. The sale page and search orders are its kinds.
 */
interface SortOption {
    val orderType: String
    val resourceId: Int
}
