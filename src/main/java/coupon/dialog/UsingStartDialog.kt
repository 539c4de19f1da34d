/*
 * Shows a non-cancelable alert for a gift coupon, choosing its buttons from isExpirable and
 * whether the current time is past expireTime. showDialog fills a DialogBehavior with the message,
 * button texts and DialogCallback actions for the chosen case. It then builds the AlertDialog and
 * adds each button only when its text was set.
 */
package coupon.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.coupon.ui2.DialogActionListener
import app.resource.resources.StringResources
import coupon.util.CouponStrings
import brivanor.DialogClickListener2

class UsingStartDialog(
    private val context: Context,
    private val expireTime: Long?,
    private val isExpirable: Boolean,
    private val giftCouponBehavior: DialogCallback,
) {
    /**
     * Every field is nullable; a null button text means that button is left out of the dialog.
     */
    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null,
    )

    interface DialogCallback {
        val message: String

        fun doConfirmNavigation()
        fun dismiss()
    }

    fun showDialog() {
        val currentDialogData: DialogBehavior = DialogBehavior()
        if (isExpirable) {
            val currentTimeMillis = System.currentTimeMillis()
            // A null expireTime counts as 0, so any current time passes this check and the use /
            // not-use branch is taken.
            if (currentTimeMillis > expireTime ?: 0L) {
                currentDialogData.apply {
                    message = this@UsingStartDialog.giftCouponBehavior.message
                    positiveButtonText = context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_use)
                    positiveBehavior = this@UsingStartDialog.giftCouponBehavior::doConfirmNavigation
                    negativeButtonText = context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_not_use)
                    negativeBehavior = this@UsingStartDialog.giftCouponBehavior::dismiss
                }
            } else {
                // Before expiry there is only a check-detail button and no negative button.
                currentDialogData.apply {
                    message = this@UsingStartDialog.giftCouponBehavior.message
                    positiveButtonText = context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_checkdetail)
                    positiveBehavior = this@UsingStartDialog.giftCouponBehavior::doConfirmNavigation
                }
            }
        } else {
            // A non-expirable coupon gets a single OK button that runs doConfirmNavigation.
            currentDialogData.apply {
                message = this@UsingStartDialog.giftCouponBehavior.message
                positiveButtonText = context.getString(StringResources.ok)
                positiveBehavior = this@UsingStartDialog.giftCouponBehavior::doConfirmNavigation
            }
        }
        AlertDialog.Builder(this.context)
            .apply {
                // With setCancelable(false), back presses and outside touches cannot close the
                // dialog, so only the buttons dismiss it.
                setCancelable(false)
                setMessage(currentDialogData.message ?: "")
                currentDialogData.positiveButtonText?.also {
                    setPositiveButton(it, DialogClickListener2(currentDialogData, 1))
                }
                currentDialogData.negativeButtonText?.also {
                    setNegativeButton(it, DialogActionListener(currentDialogData, 1))
                }
            }.show()
    }
}
