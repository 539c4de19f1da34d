/*
 * Asks the web API for the member display settings and reduces the reply to one yes-or-no answer
 * for the points-exchange coupon entry. It also holds the key-in store and a context holder built
 * from the same context. Any failure, whether in the call or in reading the body, returns false
 * instead of throwing.
 */
package app.coupon.ui

import android.content.Context
import app.settings.AppConfig
import app.api.continuation.WebApiClient
import app.coupon5.CouponContextHolder
import coupon.list.repo.CouponRepository
import app.returncode.ApiReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import retrofit2.Response

class CouponMainRepo(context: Context) {

    private val memberInfo = AppConfig
    private val memberApi = WebApiClient

    /**
     * CouponMainViewModel.trackPageView reads only this holder's context, which it uses to resolve
     * the analytics screen names.
     */
    val analyticsHelper = CouponContextHolder(context)

    /** The coupon key-in store (a code typed before logging in). */
    val repository = CouponRepository(context)

    suspend fun fetchIsPointExchangeCouponEnabled(): Boolean {
        val response: Response<VIPMemberDisplaySettings>
        try {
            response = memberApi.webApiService.getVIPMemberDisplaySettings(memberInfo.getMinAppVersion())
        } catch (e: Throwable) {
            return false
        }

        return try {
            val vipMemberDisplaySettings = response.body()
            if (vipMemberDisplaySettings != null &&
                ApiReturnCode.API0001.toString() == vipMemberDisplaySettings.returnCode
            ) {
                val data = vipMemberDisplaySettings.data
                // A null data block and a null flag both give false, because only an exact true
                // passes the comparison.
                data?.IsShowPointExchangeECoupon == true
            } else {
                false
            }
        } catch (e: Throwable) {
            false
        }
    }
}
