/*
 * Converts a point-exchange response into a ValleLorPoint when the code reports success and raises
 * an exception in every other case.
 */
package app.coupon.repo

import apicode.ApiReturnCode
import com.torlanix.data.model.ecoupon.ExchangePointCouponReturnCode
import com.torlanix.module.coupon.service.ExchangeCouponException
import vallelor.ValleLorPoint

object ExchangeResultMapper : (ExchangePointCouponReturnCode) -> ValleLorPoint {

    override fun invoke(result: ExchangePointCouponReturnCode): ValleLorPoint {
        val resultCode = result.component1()
        val eCouponId = result.component2()
        val eCouponSlaveId = result.component3()

        // Success is matched by comparing the string form of API0001; any other code throws
        // ExchangeCouponException carrying the slave id, so callers receive an error instead of a
        // value.
        return if (ApiReturnCode.API0001.toString() == resultCode) {
            ValleLorPoint(eCouponSlaveId, eCouponId)
        } else {
            throw ExchangeCouponException(eCouponSlaveId)
        }
    }
}
