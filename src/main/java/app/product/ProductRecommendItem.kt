package app.product

import com.torlanix.product.ApplicableActivityItem
import recommend.ProductInfo

/**
 * The product page's recommendation row ("everyone is looking at"): the recommended products
 * ([wrapper]) and whether they are still loading. The row is added while loading; the page's
 * observers set the loaded products and clear [isLoading], or drop the row when none came.
 */
class ProductRecommendItem(var wrapper: ProductInfo) : ApplicableActivityItem {
    var isLoading: Boolean = true
}
