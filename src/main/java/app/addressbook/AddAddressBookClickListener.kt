package app.addressbook

import android.view.View
import androidx.fragment.app.Fragment
import app.route.webRouteByUrl

/**
 * Click listener of an "add address" row (kind 1: the delivery address screen,
 * RetailStoreAddressSelectFragment): opens the member's address book page (the
 * MyLocationBooksFragment route), where the address is added. (The decompiler-merged
 * app.navigation2.ClickDispatcher kind 1 opens an add-address web page, AddressBookWebFragment,
 * whose fragment class the tree lacks.)
 */
class AddAddressBookClickListener(
    private val fragment: Fragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> webRouteByUrl(ADDRESS_BOOK_ROUTE).navigate(fragment.activity, null)
        }
    }

    companion object {
        /** The address book page's route, as the member zone opens it. */
        const val ADDRESS_BOOK_ROUTE = "com.torlanix.base.router.args.MyLocationBooksFragment"
    }
}
