/*
 * Set as the bubble popup's dismiss listener; it dismisses the list's popup window if one exists.
 */
package shoppingcart.checkout

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView

class DismissBubbleListener(private val listView: CheckoutListView) : () -> Unit {
    override fun invoke() {
        listView.anchorPopup?.popupWindow?.dismiss()
    }
}
