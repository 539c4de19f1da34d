/*
 * Receives the exchange response for CouponSelectStoreWebViewFragment. When the return code equals
 * ApiReturnCode.API0001, it updates the fragment's storeConfig and opens a ValleLorDialog result
 * dialog. Otherwise it shows the response message in a plain alert. Each path ends by hiding the
 * loading indicator that the click listener showed.
 */
package app.callbacks

import app.errorhandling.ErrorHandler
import app.errorhandling.LoggingDisposableSubscriber
import com.torlanix.data.model.ecoupon.ExchangePointCouponReturnCode
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import coupon.dialog.ValleLorDialog
import app.api.ApiReturnCode
import app.dialog.AlertDialogHelper

/** Handles the result of exchanging points for a coupon. **/
class ExchangePointCouponSubscriber(private val fragment: CouponSelectStoreWebViewFragment) :
    LoggingDisposableSubscriber<Any>() {
    /**
     * ErrorHandler handles the error, then loading is hidden.
     */
    override fun onError(throwable: Throwable) {
        ErrorHandler.handleError(throwable)
        fragment.hideLoading()
    }

    override fun onNext(returnCode: Any?) {
        val exchangePointCouponReturnCode = returnCode as ExchangePointCouponReturnCode?
        if (exchangePointCouponReturnCode != null &&
            exchangePointCouponReturnCode.returnCode == ApiReturnCode.API0001.toString()
        ) {
            // storeConfig.value must be non-null; the result dialog below is built from this
            // updated config.
            fragment.storeConfig.value!!.slaveId = exchangePointCouponReturnCode.eCouponSlaveId
            fragment.storeConfig.value!!.exchangeable = true
            fragment.storeConfig.value!!.loading = false
            val resultMessage = exchangePointCouponReturnCode.message
            val giftCallback =
                ValleLorDialogCallback(fragment.storeConfig.value!!, fragment, resultMessage)
            val normalCallback = EmptyCouponCallback()
            ValleLorDialog(
                fragment.requireContext(),
                fragment.storeConfig.value!!,
                normalCallback,
                giftCallback
            ).showResultDialog()
        } else {
            // A null response also lands here, passing a null message.
            AlertDialogHelper.showMessageDialog(fragment.context, exchangePointCouponReturnCode?.message, null)
        }
        fragment.hideLoading()
    }
}
