package deliveryaddress

import selectstore.location.AddressBookWrapper
import selectstore.location.ArrangeableLocationWrapper

/** A tapped address-book entry, to fill in and confirm (AddressClickListener -> AddressSelectedObserver). */
data class SelectAddressBookEvent(val wrapper: AddressBookWrapper)

/** A long-pressed address-book entry: opens its edit/remove popup (AddressBookDialogObserver). */
data class ShowAddressBookPopupEvent(val id: Long)

/** The delivery stores that can serve an address, the current one first and selected. */
data class ArrangeableStoreEvent(val locations: List<ArrangeableLocationWrapper>)

/** A server message to show as a toast (ToastOnResult). */
data class ShowErrorToastEvent(val message: String)

/** The address-book entry [id] was removed (AddressBookAdapter drops its row, RemoveSuccessToast). */
data class RemoveAddressBookSuccessEvent(val id: Long)

/** Shows or hides the address screen's progress bar (ProgressVisibilityObserver). */
data class ShowProgressBarEvent(val shouldShow: Boolean)
