/*
 * Tells whether a coupon kind, once normalized, equals the app-first-download kind.
 */
package coupon.util

import app.util.StringUtils

object CouponKindChecker {
	@JvmStatic
	fun isAppFirstDownloadKind(kind: String): Boolean {
		return when (StringUtils.normalize(kind)) {
			"appfirstdownload" -> true
			else -> false
		}
	}
}
