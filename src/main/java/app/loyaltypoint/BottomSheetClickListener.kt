/*
 * Handles a view click in one of two ways chosen by clickType: it shows the switch-card bottom
 * sheet of a LoyaltyPointViewImpl in its fragment's parent manager, or it passes the click to
 * EvmeVioLayout.onSwitchClick.
 */
package app.loyaltypoint

import android.view.View
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout

/**
 * clickType 0 casts target to LoyaltyPointViewImpl; any other value casts it to
 * EvmeVioLayout.
 */
class BottomSheetClickListener(@JvmField val target: Any, @JvmField val clickType: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> {
                val loyaltyPointView = target as LoyaltyPointViewImpl
                val bottomSheet = loyaltyPointView.switchCardBottomSheet
                // While switchCardBottomSheet is null, the click does nothing.
                if (bottomSheet != null) {
                    val parentFragmentManager = loyaltyPointView.fragment.parentFragmentManager
                    bottomSheet.show(parentFragmentManager, "SwitchCardBottomSheet")
                }
            }
            else -> EvmeVioLayout.onSwitchClick(target as EvmeVioLayout)
        }
    }
}
