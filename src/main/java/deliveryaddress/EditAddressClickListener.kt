package deliveryaddress

import android.content.DialogInterface
import app.addressbook.AddAddressBookClickListener
import app.route.webRouteByUrl
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/**
 * The address-book popup's edit button (AddressBookDialogObserver): opens the member's address
 * book page, where the entry [addressBookId] is edited.
 */
class EditAddressClickListener(
    private val fragment: RetailStoreAddressSelectFragment,
    val addressBookId: Long,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        webRouteByUrl(AddAddressBookClickListener.ADDRESS_BOOK_ROUTE).navigate(fragment.activity, null)
    }
}
