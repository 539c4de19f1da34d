/*
 * On a long press, posts a popup event with the bound row's addressId and returns true so the
 * press is consumed.
 */
package deliveryaddress

import android.view.View

internal class AddressLongClickListener(
    private val adapter: AddressBookAdapter,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        adapter.viewModel.loadingLiveData.postValue(
            ShowAddressBookPopupEvent(adapter.items[position].addressId)
        )
        return true
    }
}
