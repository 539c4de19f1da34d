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

/** The delivery stores that serve the address when the member's current store is not among them (StoreListErrorHandler). */
data class ShowListWithoutCurrentStoreEvent(val items: List<ArrangeableLocationWrapper>)

/** The retail store list popup's load has begun, or found no store (LoadingStartHandler). */
object EmptyStateMarker
