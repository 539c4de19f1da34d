/*
 * Handles a dialog button press for one of two fragments, chosen by the type code. Type 0 expects
 * the cart fragment, clears its select-all state and redraws its list. Any other type expects the
 * location list fragment and opens the system location settings.
 */
package app.cart.daldenex

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.torlanix.pelsato.newlocation.O2OLocationListFragment

class LocationDialogListener(private val fragment: ActionBarFragment, private val type: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                fragment as ShoppingCartDaldeNexFragment
                // Selection is cleared before notifyDataSetChanged, so the redrawn rows show it
                // unselected.
                fragment.presenter.setSelectAll(false)
                fragment.mAdapter.notifyDataSetChanged()
            }
            else -> turnOnLocation(fragment as O2OLocationListFragment)
        }
    }

    private fun turnOnLocation(fragment: O2OLocationListFragment) {
        // Set before startActivity, so the flag is already true when the settings screen opens.
        fragment.isOpenLocationSetting = true
        fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

}
