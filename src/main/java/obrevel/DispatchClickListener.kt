package obrevel

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.ObreVelBottomSheet
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.garravio.sdk.wallet.PayFailDialog
import app.search.holder.SearchHeaderViewHolder

// Shared click listener; kind selects which target type and action apply.
class DispatchClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    /**
     * Target is cast unchecked per kind, so a mismatched kind and target throws ClassCastException
     * on click.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as ObreVelBottomSheet).dismiss()
            1 -> (target as CouponProductActivity).onBackPressed()
            2 -> {
                val fragment = target as RetailStoreAddressSelectFragment
                // Both the permission flag and the location flag are set before the location
                // request reads them.
                fragment.isLocationPermissionPending = true
                fragment.isLocationRequested = true
                fragment.requestLocationSettings()
            }
            3 -> {
                val headerViewHolder = target as SearchHeaderViewHolder
                headerViewHolder.listener?.onClearHistory()
            }
            else -> {
                // Any kind other than 0 to 3 falls here and expects a PayFailDialog target.
                val dialog = target as PayFailDialog
                // The close callback runs before dismiss, while the dialog is still attached.
                dialog.callback?.invoke()
                dialog.dismiss()
            }
        }
    }
}
