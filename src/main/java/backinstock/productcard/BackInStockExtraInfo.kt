/*
 * Immutable value holding a card's SKU name, subscription date text and whether adding to the cart
 * is allowed, compared by value.
 */
package backinstock.productcard

class BackInStockExtraInfo(
    val skuName: String,
    val subscribedDate: String,
    val addShoppingCartEnable: Boolean,
) {

    /**
     * Two instances are equal only when all three fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackInStockExtraInfo) return false

        if (skuName != other.skuName) return false
        if (subscribedDate != other.subscribedDate) return false
        if (addShoppingCartEnable != other.addShoppingCartEnable) return false

        return true
    }

    /**
     * Combines the same three fields that equals compares, so equal instances always produce equal
     * hash codes.
     */
    override fun hashCode(): Int {
        var result = skuName.hashCode()
        result = 31 * result + subscribedDate.hashCode()
        result = 31 * result + addShoppingCartEnable.hashCode()
        return result
    }

    override fun toString(): String =
        "BackInStockProductCardViewExtraInfo(skuName=$skuName, subscribedDate=$subscribedDate, addShoppingCartEnable=$addShoppingCartEnable)"
}
