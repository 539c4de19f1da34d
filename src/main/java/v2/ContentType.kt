package v2

/** What a layout template item (or a content module item) opens, by its targetType name. */
enum class ContentType {
    ShopSalePageCategory,
    MallSalePageCategory,
    SalePage,
    LocationList,
    Article,
    Video,
    Album,
    ECouponList,
    ECoupon,
    Coupon,
}
