/*
 * Gives a free gift sale page's short description, or an empty string when the page, its Data or
 * the description is null.
 */
package app.coupon.repo

import com.torlanix.data.model.promotion.FreeGiftSalePage

class ShortDescriptionExtractor : Function1<Any?, Any?> {
	override fun invoke(result: Any?): Any? {
		val page = result as FreeGiftSalePage?
		return if (page?.Data != null && page.Data.ShortDescription != null) {
			page.Data.ShortDescription
		} else {
			""
		}
	}

	companion object {
		val INSTANCE = ShortDescriptionExtractor()
	}
}
