/*
 * Shows a short toast with the fragment's remove-success string when a removal succeeds; the
 * event's contents are not read, so every success shows the same text.
 */
package deliveryaddress

import android.widget.Toast
import app.resource.StringResources
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class RemoveSuccessToast(
    private val fragment: RetailStoreAddressSelectFragment,
) : (RemoveAddressBookSuccessEvent) ->
Unit {
    override fun invoke(event: RemoveAddressBookSuccessEvent) {
        Toast.makeText(
            fragment.context,
            fragment.resources.getString(StringResources.retail_store_delivery_address_book_remove_success),
            Toast.LENGTH_SHORT,
        ).show()
    }
}
