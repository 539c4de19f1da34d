/*
 * Extracts the total balance point as a BigDecimal and falls back to zero for any code other than
 * API0001, for missing data or for a null point, so it never returns null.
 */
package app.coupon.repo

import app.api.ApiReturnCode
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode

import java.math.BigDecimal

class TotalBalancePointMapper : Function1<Any?, Any?> {
	override fun invoke(it: Any?): Any? {
		val response = it as TotalBalancePointReturnCode
		val data = if (ApiReturnCode.API0001.toString() != response.returnCode) {
			BigDecimal.ZERO
		} else if (response.data == null) {
			BigDecimal.ZERO
		} else {
			val point = response.data.totalBalancePoint
			point ?: BigDecimal.ZERO
		}
		return data
	}

	companion object {
		val INSTANCE = TotalBalancePointMapper()
	}
}
