/*
 * Declares what the cart screen's presenter offers its view: lifecycle hooks, tab choice, item
 * edits, bulk selection, delivery choices, promotion messages and checkout. Items travel as
 * SalePageWrapper2, and quantity changes travel as SalePageCounts.
 */
package app.cart.daldenex

import android.os.Bundle
import app.cart.promotion.PromotionAction
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import session.SalePageCounts
import session.SalePageWrapper2

interface CartPresenter {

    //
    // Presenter Lifecycle
    //

    fun reload()
    /**
     * The Bundle is nullable, so implementations must handle having no saved state.
     */
    fun restoreState(savedInstanceState: Bundle?)
    fun onResume()
    fun onPause()

    //
    // Tabs
    //

    fun selectTab(index: Int)

    //
    // Items
    //

    fun addItem(index: Int, item: SalePageWrapper2)
    fun updateItem(index: Int, counts: SalePageCounts)
    fun selectItem(item: SalePageWrapper2)
    fun removeItem(item: SalePageWrapper2)
    fun clearCart()
    /**
     * The vararg accepts any number of type codes, including none, and the result is one combined
     * count.
     */
    fun countSelected(vararg types: Int): Int
    //
    // Actions
    //

    fun moveItemToFavorite(index: Int, item: SalePageWrapper2)
    /**
     * Like moveItemToFavorite, this takes the row index together with the item, and the dialog
     * listeners pass the position the item was shown at.
     */
    fun deleteItem(index: Int, item: SalePageWrapper2)
    fun setSelectAll(selectAll: Boolean)
    fun selectDeliveryPeriod(period: SelectedDeliveryPeriod)
    fun selectMaxDeliveryCount(count: SelectedMaxDeliveryCount)
    fun showMessage(action: PromotionAction, path: String?)
    /**
     * Returns the current cart; null before the cart was loaded.
     */
    fun getShoppingCart(): ShoppingCartV4?
    fun removeFavorite(item: SalePageWrapper2)
    fun checkout()
}
