/*
 * Runs one of three click actions chosen by type, casting provider to match. 0 dismisses a
 * SwitchCardBottomSheet, 1 calls onRefreshed on an EvmeVioLayout's listener, and any other value
 * calls onShowMoreClick(null) on a ProductFilterShowMoreViewHolder's listener. A mismatched
 * provider throws ClassCastException at click time.
 */
package loyaltypoint.switchcard

import android.view.View
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import productfilter.ProductFilterShowMoreViewHolder

class ActionClickListener(val provider: Any, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                with(provider as SwitchCardBottomSheet) {
                    dismiss()
                }
            }
            1 -> {
                with(provider as EvmeVioLayout) {
                    mListener.onRefreshed()
                }
            }
            else -> {
                with(provider as ProductFilterShowMoreViewHolder) {
                    listener.onShowMoreClick(null)
                }
            }
        }
    }
}
