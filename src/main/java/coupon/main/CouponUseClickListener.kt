/*
 * Click handler that opens the offline-use screen for one coupon through the presenter. It always
 * passes App as the verification type, whatever the coupon's own type is.
 */
package coupon.main

import android.view.View
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType

class CouponUseClickListener(
    private val presenter: CouponMainPresenter,
    private val couponId: Long,
    private val couponCode: Long,
    private val couponType: CouponType,
    private val storeId: Long?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        presenter.openOfflineUse(couponId, couponCode, couponType, storeId, CouponVerificationType.App)
    }
}
