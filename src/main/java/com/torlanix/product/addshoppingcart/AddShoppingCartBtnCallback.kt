/*
 * Forwards add-to-cart button events to the owning ShoppingCartAddShoppingCartBtn: it shows the
 * owner's shared progress dialog when a request starts, dismisses it on the result, then notifies
 * the owner's listener.
 */
package com.torlanix.product.addshoppingcart

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.ui.AddShoppingCartButton
import resource.StringResources

internal class AddShoppingCartBtnCallback(private val owner: ShoppingCartAddShoppingCartBtn) : AddShoppingCartButton.AddShoppingCartListener() {

    override fun onStart() {
        val progressDialog = owner.progressDialog
        if (!progressDialog.isShowing) {
            progressDialog.setTitle(StringResources.add_cart_data_processing)
            progressDialog.show()
        }
    }

    override fun onResult(returnCode: ReturnCode) {
        val progressDialog = owner.progressDialog
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        // Runs whatever the return code, so the listener is also called after a failed add.
        owner.listener?.onAddShoppingCart()
    }
}
