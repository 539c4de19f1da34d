package app.checksale

import session.SalePageCounts

/**
 * Hint row whose group index is the position given at construction.
 */
class HintItem(val hint: String, val position: Int) : SalePageCounts {
    override fun getMaxQuantity(): Int = 8
    override fun getGroupIndex(): Int = position
}
