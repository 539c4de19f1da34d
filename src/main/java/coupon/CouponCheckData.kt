/*
 * Holds a coupon id, kind, and Long start and end values.
 */
package coupon

data class CouponCheckData(
    val id: Int,
    val startDate: Long,
    val endDate: Long,
    val kind: String,
)
