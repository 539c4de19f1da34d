/*
 * Implements the coupon operations with the network client's coupon service and a preferences
 * flag. Both network calls pass through the project's composeFlowable wrapper with a label, and
 * taking a coupon also sends memberId. The first-download flag lives under one key and reads false
 * until markFirstDownloadPicked has run.
 */
package app.coupon3

import android.content.Context
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.composeFlowable
import app.cookie.DefaultPrefs
import app.settings.AppConfig
import com.torlanix.data.model.php.PhpCouponItem
import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponTakeResponse
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

class CouponRepositoryImpl(context: FragmentActivity) : CouponRepository {

  val context: Context =
    context

  val memberId: Int =
    AppConfig.getMaxPageSize()

  override fun fetchCouponDetail(couponId: Long): Flowable<PhpCouponList?> {
    return TorlaNixApiClient.instance.o2OService.couponDetail(couponId)
      .composeFlowable("couponDetail(...)")
  }

  override fun takeCoupon2(couponId: Long): Flowable<PhpCouponTakeResponse?> {
    return TorlaNixApiClient.instance.o2OService.takeCoupon(couponId, memberId)
      .composeFlowable("takeCoupon(...)")
  }

  override fun hasPickedFirstDownload(): Boolean {
    return DefaultPrefs.getPrefs(context).getBoolean("com.coupon.is.firstdownload.picked", false)
  }

  override fun markFirstDownloadPicked(item: PhpCouponItem) {
    DefaultPrefs.getPrefs(context)
      .edit(commit = true) {
        putBoolean("com.coupon.is.firstdownload.picked", true)
      }
  }
}
