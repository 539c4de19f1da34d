/*
 * Lets the swipe callback reach a row's product card view.
 */
package app.trace.salepage

import com.torlanix.productcard.view.ProductCardListView

interface ProductCardListProvider {
    fun getProductCardListView(): ProductCardListView
}
