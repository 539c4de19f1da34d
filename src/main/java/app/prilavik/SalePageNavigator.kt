/*
 * Opens the product page for a sale page, passing its id, code and kind and asking for the
 * add-to-cart button on top, then navigates from the given activity.
 */
package app.prilavik

import android.app.Activity
import app.intent.RouteFactory
import app.route.productPageRouteFull
import com.torlanix.data.model.shoppingcart.prilavik.SalePage

class SalePageNavigator {

    val items = ArrayList<Any>()

    companion object {

        @JvmStatic
        fun openSalePage(activity: Activity, product: SalePage) {
            RouteFactory.productPageRouteFull(
                product.id, product.code,
                showAddToCartButtonOnTop = true,
                type = product.salePageKindDef,
            )
                .navigate(activity, null)
        }
    }
}
