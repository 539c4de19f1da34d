package app.cart2

/** [SkuProperty] under the name the add-to-cart state and the store-stock query use. */
typealias SkuProperty2 = SkuProperty
