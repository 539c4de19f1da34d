/*
 * Checks an exchange response: any return code other than API0001 throws ExchangeCouponException
 * with the response message, and success yields an already completed Completable.
 */
package app.coupon.repo

import app.api.ApiReturnCode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.coupon.service.ExchangeCouponException

import io.reactivex.Completable

class ExchangeCouponResultMapper : Function1<Any?, Any?> {
	override fun invoke(r: Any?): Any? {
		val response = r as ReturnCode
		if (ApiReturnCode.API0001.toString() != response.ReturnCode) {
			throw ExchangeCouponException(response.Message)
		}
		return Completable.complete()
	}

	companion object {
		val INSTANCE = ExchangeCouponResultMapper()
	}
}
