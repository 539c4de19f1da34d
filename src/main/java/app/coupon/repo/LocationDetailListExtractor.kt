/*
 * Returns a location detail response's data, or a new empty list when the response is null or its
 * data is empty.
 */
package app.coupon.repo

import com.torlanix.data.model.newo2o.LocationDetailListResponse

class LocationDetailListExtractor : Function1<Any?, Any?> {
	override fun invoke(it: Any?): Any {
		val response = it as LocationDetailListResponse?
		return if (response != null && response.data.isNotEmpty()) {
			response.data
		} else {
			ArrayList<Any?>()
		}
	}

	companion object {
		val INSTANCE = LocationDetailListExtractor()
	}
}
