/*
 * Dialog listener that dismisses the dialog and then navigates from the register screen to the
 * main login route.
 */
package app.login.callbacks

import android.content.DialogInterface
import app.routing.RouteDestinationIds
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.nineyirouter.NyRouter

class RouteToLoginOnClickListener(private val fragment: LoginRegisterFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog!!.dismiss()
        // The route id must be registered, or !! throws. prepareRoute runs on the same meta before
        // navigate.
        val meta = NyRouter.findRouteByResId(RouteDestinationIds.routingLoginMainFragment)!!
        AbstractLoginFragment.prepareRoute(meta)
        meta.navigate(
            fragment.requireActivity(),
            null
        )
    }
}
