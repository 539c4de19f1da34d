package app.loyaltypoint2

import android.view.View

/**
 * The loyalty point dialog's content takes taps itself, so they don't reach the backdrop view laid
 * over the window, which dismisses the dialog (CancelableDismissListener).
 */
internal class CartPageView : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
