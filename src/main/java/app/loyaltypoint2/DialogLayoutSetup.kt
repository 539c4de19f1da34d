/*
 * Runs once the dialog's container has been measured. It sizes the window to the container and
 * adds an extra view of the same size whose clicks go to CancelableDismissListener. It then hides
 * the detail, alarm and hint texts and reruns the current input through applyPointInput, which may
 * show the hint or alarm again.
 */
package app.loyaltypoint2

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

internal class DialogLayoutSetup(
    layout: ConstraintLayout,
    private val dialog: LoyaltyPointDialog,
) : Runnable {
    override fun run() {
        val fakeView = View(dialog.context)
        dialog.window?.setLayout(
            dialog.container.getWidth(),
            dialog.container.getHeight(),
        )
        dialog.window?.addContentView(
            fakeView,
            ViewGroup.LayoutParams(
                dialog.container.getWidth(),
                dialog.container.getHeight(),
            ),
        )
        fakeView.setOnClickListener(CancelableDismissListener(dialog))
        dialog.detailText.setVisibility(View.GONE)
        dialog.redeemAlarmText.setVisibility(View.GONE)
        dialog.redeemHintText.setVisibility(View.GONE)
        dialog.applyPointInput(
            dialog.redeemPriceEditText.getText().toString(),
            dialog.data.maxDiscountPrice,
        )
        // Installed last, so the visibility changes above are not animated.
        dialog.container.setLayoutTransition(LayoutTransition())
    }
}
