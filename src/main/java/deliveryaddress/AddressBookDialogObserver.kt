/*
 * Builds and shows a three-button alert dialog for one address book entry when a popup event
 * arrives. The event's id is read once and handed to both the edit and the remove listeners, so
 * both buttons act on the same entry. The neutral cancel button gets a DialogDismissListener
 * instead.
 */
package deliveryaddress

import android.app.AlertDialog
import checkout.payment.DialogDismissListener
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import resource.StringResources

// Shows the popup to edit or remove an address book entry
class AddressBookDialogObserver(
    private val fragment: RetailStoreAddressSelectFragment
) : (ShowAddressBookPopupEvent) -> Unit {

    override fun invoke(info: ShowAddressBookPopupEvent) {
        val addressBookId = info.id
        // The builder is created from the fragment's context, so the fragment must still be
        // attached when the event is delivered.
        with(AlertDialog.Builder(fragment.context)) {
            setTitle(fragment.resources.getString(StringResources.sidebar_location_book))
            setMessage(fragment.resources.getString(StringResources.retail_store_delivery_address_book_popup_message))
            setNeutralButton(
                fragment.resources.getString(StringResources.cancel),
                DialogDismissListener(1)
            )
            setNegativeButton(
                fragment.resources.getString(StringResources.retail_store_delivery_address_book_popup_edit),
                EditAddressClickListener(fragment, addressBookId)
            )
            setPositiveButton(
                fragment.resources.getString(StringResources.retail_store_delivery_address_book_popup_remove),
                DeleteAddressClickListener(fragment, addressBookId)
            )
            // Back press or a touch outside also closes the dialog, without running either the
            // edit or the remove listener.
            setCancelable(true)
            show()
        }
    }
}
