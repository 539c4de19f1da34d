/*
 * Returns the VIP member display settings data when the return code is API0001, and otherwise
 * throws ApiErrorException carrying the response message.
 */
package app.coupon.repo

import apiresponse.ApiReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

class VipMemberSettingsMapper : Function1<Any?, Any?> {
	override fun invoke(it: Any?): Any? {
		val result = it as VIPMemberDisplaySettings
		if (ApiReturnCode.API0001.toString() != result.returnCode) {
			throw ApiErrorException(result.message)
		}
		return result.data
	}

	companion object {
		val INSTANCE = VipMemberSettingsMapper()
	}
}
