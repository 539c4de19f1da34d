/*
 * Handles dialog button clicks by action code. Code 0 runs a DialogBehavior's negative action.
 * Code 1 leaves a LoginChecksumFragment for the main login route. Every other code confirms an
 * AddShoppingCartButton. The target is cast to the type its code expects, so a mismatched target
 * throws ClassCastException.
 */
package coupon.dialog

import android.content.DialogInterface
import app.routing.RouteDestinationIds
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.ui.AddShoppingCartButton

class DialogActionClickListener(
    private val target: Any?,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> (target as ValleLorDialog.DialogBehavior).negativeBehavior?.invoke()
            1 -> {
                val fragment = target as LoginChecksumFragment
                // The dialog is dismissed before routing. prepareRoute then sets up the login
                // route meta before navigate runs.
                dialog?.dismiss()
                val meta = NyRouter.findRouteByResId(RouteDestinationIds.routingLoginMainFragment)
                AbstractLoginFragment.prepareRoute(meta)
                meta.navigate(fragment.activity, null)
            }

            else -> {
                (target as AddShoppingCartButton).listener?.onConfirm()
            }
        }
    }
}
