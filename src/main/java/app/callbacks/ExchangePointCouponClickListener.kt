/*
 * On a dialog click, sends the point-for-coupon exchange request for the given coupon, slave id,
 * outer location and store, with the fragment's member id and the Offline use channel. The call
 * goes through ApiResultTransformer, and errors go to the repository's error consumer.
 * ExchangePointCouponSubscriber handles the result, and its disposable is added to the fragment's
 * disposableBag.
 */
package app.callbacks

import android.content.DialogInterface
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.retrofit.TorlaNixApiClient
import app.settings.AppConfig
import app.rx.ApiResultTransformer

/** Exchanges points for a coupon when the dialog button is clicked. **/
class ExchangePointCouponClickListener(
    private val fragment: CouponSelectStoreWebViewFragment,
    private val couponId: Long,
    private val slaveId: Int,
    private val outerLocationCode: String,
    private val storeCode: String?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // storeCode must be non-null here; a null throws before the loading indicator shows.
        val storeCode = this.storeCode!!
        fragment.showLoading()
        ApiResultTransformer.transform(
            TorlaNixApiClient.instance.apiService
                .exchangePointCoupon(
                    AppConfig.getMinAppVersion(),
                    couponId,
                    fragment.repository.memberId,
                    slaveId,
                    outerLocationCode,
                    storeCode,
                    CouponService.UseChannel.Offline.toString()
                )
        )
            .doOnError(fragment.repository.errorConsumer)
            .subscribeWith(ExchangePointCouponSubscriber(fragment)).run {
                fragment.disposableBag.addDisposable(this)
            }
    }
}
