/*
 * Wraps a hint string as a cart row grouped by its position.
 */
package app.checksale

import session.SalePageCounts

class HintItem(val hint: String, val position: Int) : SalePageCounts {
    override val maxQuantity: Int get() = 8
    override val groupIndex: Int get() = position
}
