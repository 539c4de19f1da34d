/*
 * Turns a coupon verification error into feedback on the offline-use activity. For a non-null
 * error it hides the progress bar, then chooses a message by error code. Most codes go through the
 * activity's showErrorDialog. A data-loading failure instead gets its own dialog that offers retry
 * or cancel. A null error, or a code not listed here, changes nothing beyond that.
 */
package app.coupon.offline

import android.app.AlertDialog
import app.resource.StringResources
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import coupon.util.CouponStrings

class ShowVerifyErrorAction(val activity: CouponOfflineUseActivity) : (CouponVerifyException?) -> Unit {
    override fun invoke(error: CouponVerifyException?) {
        error?.let {
            activity.apply {
                hideProgressBar()
                // UNKNOWN and SYSTEM_ERROR both show the same system-error message.
                when (error.errorCode) {
                    CouponOfflineUseViewModel.ErrorCode.UNKNOWN -> {
                        val message = baseContext.getString(CouponStrings.coupon_offline_error_system_error_msg)
                        CouponOfflineUseActivity.showErrorDialog(this, message)
                    }
                    CouponOfflineUseViewModel.ErrorCode.SYSTEM_ERROR -> {
                        val message = baseContext.getString(CouponStrings.coupon_offline_error_system_error_msg)
                        CouponOfflineUseActivity.showErrorDialog(this, message)
                    }
                    CouponOfflineUseViewModel.ErrorCode.UNKNOWN_WITH_DISPLAY_CODE -> {
                        // Appends the display code in parentheses; a display code of 12 gives the
                        // system-error text followed by (12).
                        val message = baseContext.getString(CouponStrings.coupon_offline_error_system_error_msg) + "(" + error.displayCode + ")"
                        CouponOfflineUseActivity.showErrorDialog(this, message)
                    }
                    CouponOfflineUseViewModel.ErrorCode.OVER_USE_DATE -> {
                        val message = baseContext.getString(CouponStrings.coupon_offline_error_over_use_date_msg)
                        CouponOfflineUseActivity.showErrorDialog(this, message)
                    }
                    CouponOfflineUseViewModel.ErrorCode.GET_DATA_ERROR -> {
                        hideProgressBar()
                        // Cancel finishes the activity through FinishActivityListenerAlt, while
                        // Retry keeps it open and calls refresh(true) through RetryLoadListener.
                        AlertDialog.Builder(this)
                                .setMessage(CouponStrings.coupon_offline_error_data_error_msg)
                                .setNegativeButton(StringResources.cancel, FinishActivityListenerAlt(this))
                                .setPositiveButton(CouponStrings.coupon_common_error_retry, RetryLoadListener(this))
                                .show()
                    }
                    // This message comes from StringResources rather than CouponStrings.
                    CouponOfflineUseViewModel.ErrorCode.COUPON_TYPE_UNKNOWN -> {
                        val message = baseContext.getString(StringResources.coupon_unknown_type_dialog_msg)
                        CouponOfflineUseActivity.showErrorDialog(this, message)
                    }
                    else -> {
                        // nothing to do
                    }
                }
            }
        }
    }
}
