/*
 * Click listener that dismisses the dialog only while its cancelable flag is true.
 */
package app.loyaltypoint2

import android.view.View

internal class CancelableDismissListener(
    private val dialog: LoyaltyPointDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (dialog.cancelable) {
            dialog.dismiss()
        }
    }
}
