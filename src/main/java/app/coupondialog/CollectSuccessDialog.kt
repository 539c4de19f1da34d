package app.coupondialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.coupon.detail.CollectSuccessListener
import coupon.util.CouponStrings
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The coupon detail's collect result: the server's message (else "Coupon collected"), with the end
 * of the use period when the coupon has one ([usingEndTime] above 0); its button runs [listener].
 */
class CollectSuccessDialog(
    private val context: Context,
    private val usingEndTime: Long,
    private val cancelable: Boolean,
    private val listener: CollectSuccessListener,
) {
    fun show() {
        var message = listener.message?.takeIf { it.isNotEmpty() } ?: context.getString(CouponStrings.coupon_detail_collect_success)
        if (usingEndTime > 0) {
            message += "\n" + context.getString(CouponStrings.coupon_detail_collect_use_by, SimpleDateFormat("yyyy/MM/dd HH:mm").format(Date(usingEndTime)))
        }
        AlertDialog.Builder(context)
            .setCancelable(cancelable)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, listener)
            .show()
    }
}
