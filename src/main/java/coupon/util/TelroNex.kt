/*
 * Coupon helpers that classify system coupons by normalized kind and find the first
 * app-first-download entry in either coupon list type. They also check the stored app register
 * time against a range. Item date strings are parsed with a pattern from string resources and the
 * default locale.
 */
package coupon.util

import app.resource.AppContextHolder
import app.resource.AppMigrationPrefs
import app.resource.StringResources
import app.util.StringUtils
import com.torlanix.data.model.php.PhpCouponItem
import coupon.CouponCheckData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

object TelroNex {
	@JvmStatic
	fun isSystemCoupon(item: PhpCouponItem): Boolean {
		val coupon = item.coupon
		return if (coupon != null) {
			// A normalized kind of opencard, birthday, vip or fennoza counts as a system coupon. A
			// null coupon or any other kind gives false.
			when (StringUtils.normalize(coupon.kind)) {
				"opencard",
				"birthday",
				"vip",
				"fennoza",
				-> true
				else -> false
			}
		} else {
			false
		}
	}

	fun findAppFirstDownloadItem(list: ArrayList<PhpCouponItem>?): PhpCouponItem? {
		// A null list returns null, and so does a list with no matching kind.
		if (list == null) {
			return null
		}
		return list.firstOrNull { CouponKindChecker.isAppFirstDownloadKind(it.coupon.kind) }
	}

	fun findAppFirstDownloadCoupon(list: List<CouponCheckData>?): CouponCheckData? {
		if (list == null) {
			return null
		}
		return list.firstOrNull { CouponKindChecker.isAppFirstDownloadKind(it.kind) }
	}

	/**
	 * 判斷是否區間內
	 *
	 * @param t1Value 區間開始時間
	 * @param t2Value 區間結束時間
	 * @return 是否區間內
	 */
	fun isNowInRange(t1Value: Long, t2Value: Long): Boolean {
		val now = AppMigrationPrefs.instance.appRegisterTime
		// Both bounds are inclusive. With t1 at 100 and t2 at 200, a register time of 200 is in
		// range and 201 is not.
		return t1Value <= now && now <= t2Value
	}

	// 判斷優惠券是否尚在有效期間內
	fun isWithinValidPeriod(item: PhpCouponItem): Boolean {
		try {
			val t1Date: Long = AppMigrationPrefs.getInstance().appRegisterTime
			val t2Date = SimpleDateFormat(
				AppContextHolder.context.resources.getString(
					StringResources.date_format_yyyy_mm_dd_hh_mm_ss
				), Locale.getDefault()
			).parse(item.start_date)?.time
			val t3Date = SimpleDateFormat(
				AppContextHolder.context.resources.getString(
					StringResources.date_format_yyyy_mm_dd_hh_mm_ss
				), Locale.getDefault()
			).parse(item.end_date)?.time
			// The register time must fall between the start and end dates, bounds included. A null
			// date or a ParseException ends in the final false.
			if (t2Date != null && t3Date != null) {
				return t2Date <= t1Date && t1Date <= t3Date
			}
		} catch (e: ParseException) {
			e.stackTrace
		}
		return false
	}
}
