/*
 * Holds coupon offline-use arguments and, when applied to route info, replaces that info's bundle
 * with them.
 */
package app.router

import app.routing.InfoBuilder
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs

internal class CouponOfflineUseBundleSetter(
  private val args: CouponOfflineUseActivityArgs,
) : (InfoBuilder) -> Unit {
  override fun invoke(info: InfoBuilder) {
    info.bundle = args.toBundle()
  }
}
