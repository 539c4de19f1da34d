/*
 * Handles clicks for two fragments, chosen by index. Index 0 runs the unbind-and-transfer popup's
 * listener. Any other index commits the store currently selected on the pickup map.
 */
package app.ui.click

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.cookie.RetailStorePrefs
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.px.selectstore.pickupmap.RetailStorePickupMap
import kotlinx.coroutines.launch
import storepickup.map.updateMemberLocation

class FragmentClickListener(private val popup: Fragment, private val index:Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (index){
            0 -> {
                (popup as UnbindAndTransferPointMemberCardPopup).let {
                    it.unbindAndTransferListener.let { it?.invoke() }
                }
            }
            else -> {(popup as RetailStorePickupMap).let {
                // When no store is selected the tap does nothing.
                it.viewModel.let{ vm -> vm.findSelectedStore()?.let { store ->
                    it.context?.let {
                        // These preference writes happen at once on the click, before the location
                        // update starts. They are skipped when the fragment has no context, but
                        // the update still runs.
                        RetailStorePrefs.getInstance(it).apply {
                            setSelectedShippingType("RetailStorePickup")
                            setLocationId(store.storeId)
                            setLocationStoreName(store.name)
                            setLocationStoreEnable(store.isEnableRetailStore)
                        }
                    }
                    // The update runs in the view model's scope, so it is cancelled if the view
                    // model is cleared.
                    vm.viewModelScope.launch { vm.updateMemberLocation(store) }
                } }
            }
            }
        }
    }
}
