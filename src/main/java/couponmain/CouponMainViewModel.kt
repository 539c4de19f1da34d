package couponmain

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.intent.RouteInfoStrings
import app.routing.RouteDestinationIds
import com.torlanix.nineyirouter.NyRouter

/**
 * The coupon centre's view model, shared by its tab pages (the store-coupon list's mainViewModel).
 */
class CouponMainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Opens the coupon centre on a tab and coupon type by their legacy route names, as
     * coupon.route.CouponRouter's legacy route does, e.g. ("list", "Coupon") for the store coupons.
     */
    fun openPage(tabType: String, couponTypeValue: String?) {
        NyRouter.findRouteByResId(RouteDestinationIds.routingCouponMainActivity)
            .withInfo(RouteInfoStrings(tabType, couponTypeValue))
            .navigate(getApplication(), null)
    }
}
