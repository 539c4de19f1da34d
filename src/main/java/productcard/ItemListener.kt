/*
 * Callback for an action on the product card at a given list position.
 */
package productcard

import product.card.ProductCardViewInfo

interface ItemListener {
    fun onItemAction(position: Int, productCardViewInfo: ProductCardViewInfo)
}
