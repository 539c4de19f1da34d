/*
 * Holds a cart service and shop id, and offers a static getStoreId that reads shared prefs through
 * the app-wide context, so it needs no instance.
 */
package app.prilavik

import app.cookie.RetailStorePrefs
import app.cookie.ShoppingCartPreviewPrefs
import app.resource.AppContextHolder
import service.CartService
import shoppingcart.preview.PreviewType

class StoreIdProvider(val cartService: CartService, val shopId: Int) {

    companion object {

        // Retail store previews use the stored location id; every other preview type uses 0.
        @JvmStatic
        fun getStoreId(): Int? {
            // fromValue maps the stored raw preview type; only an exact RetailStore match reads
            // the location id.
            return if (PreviewType.fromValue(ShoppingCartPreviewPrefs.getInstance(AppContextHolder.context).getCurrentPreviewType()) == PreviewType.RetailStore) {
                RetailStorePrefs.getInstance(AppContextHolder.context).locationId2
            } else {
                0
            }
        }
    }
}
