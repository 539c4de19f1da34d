/*
 * Reads the toggle response by position: a first component other than API0001 throws
 * ApiErrorException carrying the second component, and otherwise the third component is returned.
 */
package app.coupon.repo

import apiresponse.ApiReturnCode
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

class RefundExchangePointToggleMapper : Function1<Any?, Any?> {
	override fun invoke(r: Any?): Any? {
		val response = r as RefundECouponExPointToggleResponse
		if (ApiReturnCode.API0001.toString() != response.component1()) {
			throw ApiErrorException(response.component2())
		}
		return response.component3()
	}

	companion object {
		val INSTANCE = RefundExchangePointToggleMapper()
	}
}
