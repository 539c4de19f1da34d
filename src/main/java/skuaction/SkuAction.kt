package skuaction

/**
 * The SKU sheet's opening mode, which the product page picks by how it was opened (the same
 * tracking items ProductCartObserver picks): the shop-home tracking item the sheet reports with.
 */
typealias SkuAction = analytics.event.ShopHomeItem

/** Opened from the shopping cart's product page. */
typealias ShoppingCartSkuAction = analytics.event.AddToCartProductPage

/** The sale page has not started selling. */
internal typealias NotStartSkuAction = analytics.event.NoStartTracking

/** Every other product page. */
internal typealias NormalSkuAction = analytics.event.ProductPageAddToCartTracking
