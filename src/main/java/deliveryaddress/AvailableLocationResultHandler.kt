package deliveryaddress

import com.torlanix.data.model.px.AvailableLocationReturnCode
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import selectstore.location.AvailableRetailStoreLocationWrapper

/**
 * The server's answer for a confirmed delivery address (DeliveryViewModel.state, set by
 * runConfirmAddress, which has saved a served address in RetailStorePrefs): a served address goes
 * to the top of the delivery history and the store row shows its store; an address no store
 * delivers to shows the empty view.
 */
internal class AvailableLocationResultHandler(
    private val fragment: RetailStoreAddressSelectFragment,
) : (AvailableRetailStoreLocationWrapper) -> Unit {
    override fun invoke(result: AvailableRetailStoreLocationWrapper) {
        when (result.returnCode) {
            AvailableLocationReturnCode.Success, AvailableLocationReturnCode.SuccessWithStoreChanged -> {
                val prefs = fragment.retailStoreViewModel.pxPrefs
                val address = prefs.deliveryAddress
                if (address.isNotEmpty()) {
                    val history = prefs.getDeliveryHistoryAddresses().toMutableList()
                    history.remove(address)
                    history.add(0, address)
                    prefs.setDeliveryHistoryAddresses(history)
                }
                fragment.updateDeliveryStore()
                fragment.showDescriptionView()
            }
            AvailableLocationReturnCode.NoDeliveryStore -> fragment.showEmptyView()
            else -> Unit
        }
    }
}
