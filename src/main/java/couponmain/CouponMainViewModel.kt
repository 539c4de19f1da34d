package couponmain

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.intent.RouteInfoStrings
import app.routing.RouteDestinationIds
import com.torlanix.nineyirouter.NyRouter

/**
 * The coupon centre's view model, shared by its tab pages (the store-coupon list's mainViewModel).
 */
class CouponMainViewModel(application: Application) : AndroidViewModel(application) {

    /** The coupon centre's tab by its legacy route name ("list", "myecoupon", "ecouponhistory"). */
    val tabType = MutableLiveData<String?>()

    /** The coupon type the centre opened on, by its legacy route name ("ecoupon", "giftecoupon", ...). */
    var couponTypeValue: String? = null

    /** The activity's route arguments: the page shows the tab (again on a new intent). */
    fun updateArgs(tabType: String?, couponTypeValue: String?) {
        this.couponTypeValue = couponTypeValue
        this.tabType.value = tabType
    }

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
