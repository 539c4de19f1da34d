package deliveryaddress

import android.content.DialogInterface
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

/**
 * The address-book popup's remove button (AddressBookDialogObserver): removes the entry
 * [addressBookId]; the list drops its row and a toast follows (removeSuccessLiveData), or the
 * server's message shows (errorLiveData).
 */
class DeleteAddressClickListener(
    private val fragment: RetailStoreAddressSelectFragment,
    private val addressBookId: Long,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.retailStoreViewModel.removeAddressBook(addressBookId)
    }
}
