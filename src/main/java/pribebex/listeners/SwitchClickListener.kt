/*
 * Dialog button handler that acts on tag. Tag 0 reloads points through the exchange-list
 * presenter. Tag 1 dismisses the dialog and opens the login main screen from the register
 * fragment. Any other tag refetches the checkout fragment's store list.
 */
package pribebex.listeners

import android.content.DialogInterface
import app.routing.RouteDestinationIds
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.nineyirouter.NyRouter

class SwitchClickListener(val host: Any,
                          val tag: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        when (tag) {
            0 -> {
                (host as PribeBexExchangeListActivity).presenter?.loadPoints()
            }
            1 ->{
                (host as LoginRegisterFragment).apply {
                    dialog?.dismiss()
                    // The route is found by its resource id, and setupRouteMeta is applied to it
                    // before navigate, so that setup is in place when the screen opens from the
                    // fragment's activity.
                    val routeMeta = NyRouter.findRouteByResId(RouteDestinationIds.routingLoginMainFragment)
                    AbstractLoginFragment.setupRouteMeta(routeMeta)
                    routeMeta.navigate(requireActivity(), null)
                }
            }
            else -> {
                (host as ShoppingCartCheckoutAndDeliveryFragment).retriveStoreList()
            }
        }
    }
}
