/*
 * Handles a dialog button click with one of four actions chosen by type, casting target to the
 * class that action needs. Type 0 launches member photo deletion in the helper's view model scope,
 * 1 runs the coupon dialog's positive behavior if it is set, 2 dismisses the dialog and navigates
 * to the login main route, and any other value rebinds the barcode scanner camera. A target of the
 * wrong class for its type throws at the cast.
 */
package brivanor

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.routing.RouteDestinationIds
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.scan.BarcodeScannerActivity
import coupon.dialog.UsingStartDialog
import kotlinx.coroutines.launch

class DialogClickListener2(
    private val target: Any,
    private val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {

        when (type) {
            0 -> {
                val callback = target as BrivaNorPhotoHelper
                callback.viewModel.viewModelScope.launch {
                    DeleteMemberPhotoCoroutine( false, callback.viewModel)()
                }
            }

            1 -> {
                val callback = target as UsingStartDialog.DialogBehavior
                callback.positiveBehavior?.invoke()
            }

            2 -> {
                val fragment = target as LoginChecksumFragment
                // The dialog argument must be non-null for type 2, or this throws before any
                // navigation.
                p0!!.dismiss()
                val landingRoute = NyRouter.findRouteByResId(RouteDestinationIds.routingLoginMainFragment)

                AbstractLoginFragment.setupRouteMeta(landingRoute)
                landingRoute.navigate(fragment.activity, null)
            }

            else -> {
                val activity = target as BarcodeScannerActivity
                val me = activity.barcodeScannerExecutor
                // The camera is rebound only once a camera provider exists; before that the click
                // does nothing.
                if (me.cameraProvider != null) {
                    me.bindCamera()
                }

            }
        }


    }

}
