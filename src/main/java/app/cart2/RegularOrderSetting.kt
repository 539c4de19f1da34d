package app.cart2

/** [SkuSelection] under the name the product page's SKU dialog builds it by. */
typealias RegularOrderSetting = SkuSelection
