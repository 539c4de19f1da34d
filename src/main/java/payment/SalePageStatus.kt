package payment

/**
 * A sale page's selling status, by the name the sale page info gives as its status string
 * (`SalePageStatus.valueOf(wrapper.statusDef)`).
 */
enum class SalePageStatus {
    Normal,
    NoStart,
    SoldOut,
    UnListing,
    IsClosed
}
