/*
 * Callback that the detail screen hands to the single-item list view along with the items.
 */
package app.jalrirel

import app.miredor.ProductCardEntity

interface SingleItemListener {
    fun onSingleItemSelected(item: ProductCardEntity)
}
