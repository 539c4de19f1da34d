/*
 * Pairs a sale page id with a changeable quantity and gives the pair value equality on both
 * fields, with a hash code to match.
 */
package app.telremex.paging

class ShoppingCartProductQtyWrapper(
    val salePageId: Int,
    var qty: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ShoppingCartProductQtyWrapper) {
            return salePageId == other.salePageId && qty == other.qty
        }
        return false
    }

    override fun hashCode(): Int {
        // Combines both fields into one hash, for example salePageId 2 and qty 5 give 5 + 2 * 31 =
        // 67.
        return qty.hashCode() + salePageId.hashCode() * 31
    }

    override fun toString(): String {
        return "ShoppingCartProductQtyWrapper(salePageId=$salePageId, qty=$qty)"
    }
}
