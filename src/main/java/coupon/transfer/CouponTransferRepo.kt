/*
 * Wraps the network calls the coupon transfer page uses: loading country profiles, checking a
 * phone number and transferring the coupon. Each is a suspend function, so callers run it from a
 * coroutine and catch what it throws there.
 */
package coupon.transfer

import android.content.Context
import app.api.continuation.CouponApiClient
import app.api.continuation.LoginApiHolder
import app.api.continuation.WebApiClient
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.CountryProfile
import app.api.init.ResponseUtils
import app.settings.AppConfig

class CouponTransferRepo(private val context: Context) {
    suspend fun getCountryProfileList(): List<CountryProfile> {
        // Only the response's data is returned; the minimum app version from AppConfig is sent
        // with the request.
        return WebApiClient.getCountryProfileList(AppConfig.getMinAppVersion()).data
    }

    suspend fun checkPhoneNumber(countryCode: String, currentInput: String): CheckPhoneNumberResponse {
        // The service takes the input first and the country code second, the reverse of this
        // method's parameter order.
        return ResponseUtils.getBodyOrThrow(
            LoginApiHolder.getLoginApiService()
            .checkPhoneNumber(currentInput, countryCode) )
    }

    /** Gives the coupon to the member of [cellPhone] (the transfer page's confirm). */
    suspend fun transferCoupon(couponId: Long, sourceId: Long, countryCode: String, cellPhone: String): ReturnCode {
        // Arguments are reordered for the service: the source id and minimum app version come
        // before the coupon id.
        return CouponApiClient.couponService.transferMemberCoupon(
            sourceId, AppConfig.getMinAppVersion(), couponId, countryCode, cellPhone)
    }
}
