/*
 * Handles a chosen address book entry by writing its address into the input field and asking the
 * view model to switch the delivery store for it.
 */
package deliveryaddress

import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

// Fills in the selected address book entry and confirms it
class AddressSelectedObserver(
    private val fragment: RetailStoreAddressSelectFragment
) : (SelectAddressBookEvent) -> Unit {

    override fun invoke(event: SelectAddressBookEvent) {
        val addressBooksWrapper = event.wrapper
        with(fragment) {
            addressEditText.setText(addressBooksWrapper.address)
            // Both the text and the entry id are passed, so the switch is tied to the saved entry.
            retailStoreViewModel.switchDeliveryRetailStore(
                address = addressBooksWrapper.address,
                addressBookId = addressBooksWrapper.addressId
            )
        }
    }
}
