/*
 * RxJava Function whose behaviour depends on the type given at construction.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.shoppingcart.v4.PayTypeChannelListResponse
import com.torlanix.module.coupon.service.TakeCouponException
import io.reactivex.functions.Function
import app.api.ApiReturnCode

/** type 0 檢查取券 Response，其他 type 將錯誤轉為空的 PayTypeChannelListResponse */
class TakeCouponResponseMapper(val type: Int) : Function<Any, Any> {

    override fun apply(o: Any): Any {
        if (type == 0) {
            val response: MemberCouponSetupReturnData = o as MemberCouponSetupReturnData
            // Only a returnCode equal to API0001's string form passes through; any other code
            // throws TakeCouponException with the message, or an empty string if it is null.
            return if (ApiReturnCode.API0001.toString() == response.returnCode) {
                response
            } else {
                throw TakeCouponException(response.message ?: "")
            }
        }

        // For other types the input must be a Throwable, or this cast fails.
        o as Throwable
        return PayTypeChannelListResponse()
    }
}
