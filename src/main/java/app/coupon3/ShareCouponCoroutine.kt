/*
 * Builds a short share link for a coupon and opens the share sheet with it inside a suspend
 * function. The link is created on the caller's dispatcher. Only the progress display and the
 * share sheet run on the main dispatcher, through the presenter's view, so share must be called
 * from a coroutine.
 */
package app.coupon3

import android.content.Context
import app.dynamiclink.AnalyticsInfo
import app.dynamiclink.DynamicLinkCreator
import app.dynamiclink.DynamicLinkParameters
import app.link.ShareTextBuilder
import app.resources.StringIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shares a coupon detail page.
 *
 *
 * Generates a short link with analytics info and opens the share sheet; any error is ignored.
 */
class ShareCouponCoroutine(
  private val shareTitle: String,
  private val context: Context,
  private val couponIndex: Int,
  private val presenter: ShopCouponDetailPresenter,
  private val couponName: String
) {

  suspend fun share() {
    try {
      // 產生分享連結，帶入GA埋點資訊
      val axAnalyticsInfo = AnalyticsInfo(
        context.getString(StringIds.fa_utm_app_sharing),
        context.getString(StringIds.fa_utm_cpc),
        context.getString(StringIds.fa_coupon_detail) + "[-" + couponIndex + "]"
      )

      val axDynamicLinkParams = DynamicLinkParameters(shareTitle, axAnalyticsInfo)
      val axShortLink = DynamicLinkCreator.createShortLink(axDynamicLinkParams)
      // View calls must run on the main thread. withContext switches there and resumes the caller
      // once the block ends.
      withContext(Dispatchers.Main) {
        presenter.view.showProgress()
        val builder = ShareTextBuilder()
        builder.title = couponName
        builder.url = axShortLink
        builder.shareToApps(context)
        presenter.view.hideProgress()
      }
    } catch (e: Exception) {
      // sharing failures are ignored
    }
  }
}
