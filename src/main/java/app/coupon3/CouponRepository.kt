/*
 * Declares the coupon data operations the detail presenter relies on: loading a coupon's detail,
 * taking it, and reading or setting a stored first-download flag.
 */
package app.coupon3

import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import io.reactivex.Flowable

interface CouponRepository {

  fun fetchCouponDetail(couponId: Long): Flowable<PhpCouponList?>

  fun takeCoupon2(couponId: Long): Flowable<PhpCouponTakeResponse?>

  fun hasPickedFirstDownload(): Boolean

  fun markFirstDownloadPicked(item: PhpCouponItem)

}
