/*
 * Shows the result dialog after a coupon is exchanged. showResultDialog first fills a
 * DialogBehavior with a message, button labels and actions. It chooses gift-coupon or
 * normal-coupon wording and behaviors from the coupon's type code, its use start time and its
 * online and offline usability. Only then does it build the dialog from whichever fields were set.
 * The button actions run through the caller-supplied NormalCouponBehavior or GiftCouponBehavior
 * callbacks.
 */
package coupon.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import coupon.util.CouponStrings
import vallelor.Coupon2
import brivanor.DialogClickListener

class ValleLorDialog(
    private val context: Context,
    private val coupon: Coupon2,
    private val normalCouponBehavior: NormalCouponBehavior,
    private val giftCouponBehavior: GiftCouponBehavior
) {

    interface NormalCouponBehavior {
        fun goToList()
        fun goToMyList()
    }

    interface GiftCouponBehavior {
        fun getMessage(): String
        fun goToDetail()
        fun goToShoppingCart()
        fun goToMyList()
    }

    /**
     * Holds the dialog content while it is being decided. A null button text means that button is
     * left off the dialog.
     */
    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null
    )

    fun showResultDialog() {
        val behavior = DialogBehavior()
        /**
         * Only the type code "gift", in any letter case, counts as a gift coupon. Every other
         * code, including null, takes the normal-coupon branch.
         */
        val isGiftCoupon = "gift".equals(coupon.typeCode, ignoreCase = true)

        if (isGiftCoupon) {
            // Compares the current time in epoch milliseconds with the coupon's use start date.
            // The usable branches apply only once the start time has passed.
            val currentTime = System.currentTimeMillis()
            val exchangeTime = coupon.useStartDate.getTimeLong()
            if (currentTime > exchangeTime) {
                val canCheckout = coupon.onlineUsable
                val canUse = coupon.offlineUsable
                // Usable both online and offline leads to the detail page. Usable online only
                // leads to the shopping cart instead. Usable offline only leads to the detail page
                // again.
                if (canCheckout && canUse) {
                    behavior.message = giftCouponBehavior.getMessage()
                    behavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_use)
                    behavior.positiveBehavior = giftCouponBehavior::goToDetail
                    behavior.negativeButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_not_use)
                    behavior.negativeBehavior = giftCouponBehavior::goToMyList
                } else if (canCheckout) {
                    behavior.message = giftCouponBehavior.getMessage()
                    behavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_checkout)
                    behavior.positiveBehavior = giftCouponBehavior::goToShoppingCart
                    behavior.negativeButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_not_use)
                    behavior.negativeBehavior = giftCouponBehavior::goToMyList
                } else if (canUse) {
                    behavior.message = giftCouponBehavior.getMessage()
                    behavior.positiveButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_use)
                    behavior.positiveBehavior = giftCouponBehavior::goToDetail
                    behavior.negativeButtonText =
                        context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_not_use)
                    behavior.negativeBehavior = giftCouponBehavior::goToMyList
                } else {
                    // A started gift coupon that is usable neither online nor offline returns
                    // early, and no dialog is shown.
                    return
                }
            } else {
                // A gift coupon that has not started yet gets only a detail button. It has no
                // negative button.
                behavior.message = giftCouponBehavior.getMessage()
                behavior.positiveButtonText =
                    context.getString(CouponStrings.coupon_point_exchange_success_giftcoupon_checkdetail)
                behavior.positiveBehavior = giftCouponBehavior::goToDetail
            }
        } else {
            behavior.message =
                context.getString(CouponStrings.coupon_point_exchange_list_exchange_success)
            behavior.positiveButtonText =
                context.getString(CouponStrings.coupon_point_exchange_list_continue)
            behavior.positiveBehavior = normalCouponBehavior::goToList
            behavior.negativeButtonText =
                context.getString(CouponStrings.coupon_point_exchange_list_check)
            behavior.negativeBehavior = normalCouponBehavior::goToMyList
        }

        /**
         * The dialog is non-cancelable, so it closes only through a button. A null message is
         * shown as an empty string.
         */
        val dialog = AlertDialog.Builder(context)
            .setCancelable(false)
            .setMessage(behavior.message ?: "")

        behavior.positiveButtonText?.let {
            dialog.setPositiveButton(
                it,
                DialogClickListener(behavior, 1)
            )
        }

        behavior.negativeButtonText?.let {
            // Action 0 makes DialogActionClickListener cast the behavior back to DialogBehavior
            // and run negativeBehavior when it is set.
            dialog.setNegativeButton(
                it,
                DialogActionClickListener(behavior, 0)
            )
        }

        /**
         * AlertDialog.Builder.show creates the dialog and displays it in one call.
         */
        dialog.show()
    }
}
