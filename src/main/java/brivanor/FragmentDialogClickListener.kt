/*
 * Handles a dialog button click in one of two ways, chosen by type. Zero hands the click to the
 * brivanor fragment's confirm handler and does not dismiss the dialog here. Any other value closes
 * the dialog and routes to the login main destination from the password fragment's activity.
 */
package brivanor

import android.content.DialogInterface
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.nineyirouter.NyRouter
import app.routing.RouteDestinationIds

class FragmentDialogClickListener(
    private val fragment: RetrofitActionBarFragment,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Type 0 expects a BrivaNorFragmentV3 and any other type expects a
        // LoginPasswordFragment. A mismatched fragment throws ClassCastException.
        when (type) {
            0 -> {
                val f = fragment as BrivaNorFragmentV3
                BrivaNorFragmentV3.onDialogConfirm(f)
            }
            else -> {
                val f = fragment as LoginPasswordFragment
                dialog.dismiss()
                // Go back to the main login screen
                val routeMeta = NyRouter.findRouteByResId(RouteDestinationIds.routingLoginMainFragment)
                AbstractLoginFragment.prepareRoute(routeMeta)
                routeMeta.navigate(f.activity, null)
            }
        }
    }
}
