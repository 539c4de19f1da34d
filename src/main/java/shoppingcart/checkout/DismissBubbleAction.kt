/*
 * Closes the checkout list's bubble popup when invoked, and does nothing if no popup exists.
 */
package shoppingcart.checkout

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView

class DismissBubbleAction(private val listView: CheckoutListView) : () -> Unit {
    override fun invoke() {
        listView.anchorPopup?.popupWindow?.dismiss()
    }
}
