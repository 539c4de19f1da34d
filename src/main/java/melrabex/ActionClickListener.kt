/*
 * Routes one click to one of several unrelated targets, chosen by the integer type given at
 * construction. The target is cast to the class that type expects, so a mismatched pair throws
 * ClassCastException only when the click happens. Type 0 hides and dismisses the screenshot
 * snackbar, and type 1 opens the hot-sale ranking route. Type 2 notifies and dismisses a carrier
 * dialog, type 3 dismisses the coupon fragment, and type 4 toggles the first option. Every other
 * value treats the target as a wallet dialog.
 */
package melrabex

import android.view.View
import app.intent.RouteFactory
import app.router.hotSaleRankingRoute
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.brivanor.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.views.OptionsCheckGroup
import com.garravio.sdk.wallet.WalletConfirmDialog

class ActionClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view0: View?) {
        when(type) {
            0 -> {
                // ScreenshotAlertSnackbar's init wires type 0 to its own snackbar view. The
                // onShown callback there makes the view visible again, and only on the next show.
                with (target as ScreenshotAlertSnackbar) {
                    snackbar.apply {
                        // onShown時候setVisibility(View.VISIBLE)，所以這裡隱藏就好
                        view.visibility = View.GONE

                        dismiss()
                    }
                }
            }
            1 -> {
                with (target as TelreMexHistoryFragment) {
                    RouteFactory.hotSaleRankingRoute().navigate(requireContext(), null)
                }
            }
            2 -> {
                with(target as FinishedUpdateEInvoiceCarrierDialog) {

                    // The finish listener is optional, and it runs before the dialog is dismissed.
                    this.onFinishListener?.onFinished()

                    this.dismiss()
                }
            }
            3 -> {
                with(target as CouponTransferFragment) {
                    dismiss()
                }
            }
            4 -> {
                with(target as OptionsCheckGroup) {
                    // Flips the first flag and redraws. DialogClickListener type 1 and
                    // ViewClickListener type 3 toggle the second and third flags the same way.
                    this.checkState.firstChecked = !this.checkState.firstChecked
                    this.updateViews()
                }
            }
            else -> {
                // Any type outside 0 to 4, negatives included, lands here, so such types need a
                // WalletConfirmDialog target. The optional listener fires before dismiss.
                with(target as WalletConfirmDialog) {
                    this.listener?.invoke()
                    this.dismiss()
                }
            }
        }
    }
}
