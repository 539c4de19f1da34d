/*
 * Sets the address book list's visibility from each list this observer receives.
 */
package deliveryaddress

import android.view.View
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

// Hides the address book list when it is empty
class AddressBooksVisibilityObserver(
    private val fragment: RetailStoreAddressSelectFragment
) : (List<*>) -> Unit {

    override fun invoke(addressBooks: List<*>) {
        val recyclerView = fragment.addressBooksRecyclerView
        // GONE rather than INVISIBLE, so an empty list frees its layout space; any non-empty list,
        // even of one item, is shown.
        recyclerView.visibility = if (addressBooks.isEmpty()) View.GONE else View.VISIBLE
    }
}
