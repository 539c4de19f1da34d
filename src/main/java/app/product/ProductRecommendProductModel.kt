/*
 * An activity list item that wraps a ProductInfo and carries a mutable loading flag. Equality and
 * hashing both read the flag and the wrapper, so two models with the same product but different
 * loading states are not equal.
 */
package app.product

import com.torlanix.product.ApplicableActivityItem
import recommend.ProductInfo

class ProductRecommendProductModel(
        var wrapper: ProductInfo,
) : ApplicableActivityItem {

    /**
     * Starts as true for every new model.
     */
    var isLoading = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductRecommendProductModel) return false

        if (isLoading != other.isLoading) return false
        if (wrapper != other.wrapper) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the flag's hash with the wrapper's hash using the multiplier 31, over the same
        // two fields that equals compares.
        var result = isLoading.hashCode()
        result = 31 * result + wrapper.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductRecommendProductModel(isLoading=$isLoading, wrapper=$wrapper)"
    }
}
