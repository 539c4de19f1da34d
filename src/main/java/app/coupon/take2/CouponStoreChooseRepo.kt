/*
 * Loads the store locations where a coupon can be used and keeps them in a list it owns. The
 * repository also holds the API clients, settings and preferences that the coupon-collect step
 * reads through the view model.
 */
package app.coupon.take2

import app.api.continuation.CouponApiClient
import app.api.continuation.WebApiClient
import app.resource.UserPreferences
import app.settings.AppConfig
import com.torlanix.data.model.ecoupon.v2.CouponAvailableLocation

class CouponStoreChooseRepo(val couponId: Long) {

    val locations = arrayListOf<CouponAvailableLocation>()

    val api = WebApiClient
    val collectApi = CouponApiClient
    val settings = AppConfig
    val preferences = UserPreferences()

    /**
     * The same list instance is returned on every call. When response data is null, the earlier
     * contents stay as they were.
     */
    suspend fun fetch(): ArrayList<CouponAvailableLocation> {
        val response =
            api.getAvailableLocationsByECouponId(settings.minAppVersion, couponId)
        response.data?.let {
            locations.clear()
            locations.addAll(it)
        }
        return locations
    }
}
