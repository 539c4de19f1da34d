/*
 * Callback that stops the fragment's timer and then shows a dialog saying the discount has ended.
 * The dialog's OK button is handled by DialogButtonListener with action 1.
 */
package app.promotion2

import androidx.appcompat.app.AlertDialog
import app.resource.StringResources
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import login.DialogButtonListener
import promotion.PromotionStrings

internal class ShowDiscountEndedDialog(private val fragment: PromoteDetailFragment) : () -> Unit {
    override fun invoke() {
        // Cancelling first stops further timed refreshes of a discount that has already ended; a
        // null timer is skipped.
        if (fragment.timer != null) {
            fragment.timer!!.cancel()
        }

        // Because the dialog is not cancelable, back and outside taps cannot close it, and OK is
        // the only way out.
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(fragment.getString(PromotionStrings.strings_promotion_discount_is_end))
            .setCancelable(false)
            .setMessage(fragment.getString(PromotionStrings.strings_promotion_discount_click_back_to_previous_page))
            .setPositiveButton(fragment.getString(StringResources.ok), DialogButtonListener(fragment, 1))
            .show()
    }
}
