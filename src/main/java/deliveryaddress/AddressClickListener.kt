/*
 * When a row is tapped, posts a select event carrying the item at the bound position.
 */
package deliveryaddress

import android.view.View

internal class AddressClickListener(
    private val adapter: AddressBookAdapter,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.viewModel.pendingLiveData.postValue(SelectAddressBookEvent(adapter.items[position]))
    }
}
