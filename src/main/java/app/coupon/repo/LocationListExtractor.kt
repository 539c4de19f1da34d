/*
 * Gives the root's datum lists, or a new empty list when datum is null or lists is empty; a null
 * lists is passed through as null.
 */
package app.coupon.repo

import com.torlanix.data.model.newo2o.LocationListRoot

class LocationListExtractor : Function1<Any?, Any?> {
	override fun invoke(input: Any?): Any? {
		val returnCode = input as LocationListRoot
		return if (returnCode.datum == null || (returnCode.datum.lists != null && returnCode.datum.lists.isEmpty())) {
			ArrayList<Any>()
		} else {
			returnCode.datum.lists
		}
	}

	companion object {
		val INSTANCE = LocationListExtractor()
	}
}
