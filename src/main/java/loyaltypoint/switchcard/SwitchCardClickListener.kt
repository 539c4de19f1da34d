/*
 * Runs one of two click actions chosen by type. For 0, it passes the code of the first selected
 * adapter item to the bottom sheet's onSelectCard; `first` throws if no item is selected.
 * Otherwise it hands provider as a Context and data as an ExchangeCodeView to copyCodeToClipboard.
 */
package loyaltypoint.switchcard

import android.content.Context
import android.view.View
import app.coupon.exchange.ExchangeCodeView
import com.torlanix.brivanor.v2.loyaltypoint.switchcard.SwitchCardBottomSheet

class SwitchCardClickListener(
    val type: Int,
    val provider: Any,
    val data: Any,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                with(provider as SwitchCardBottomSheet) {
                    with(data as SwitchCardAdapter) {
                        onSelectCard?.invoke(items.first { it.isSelected }.code)
                    }
                }
            }
            else -> {
                ExchangeCodeView.copyCodeToClipboard(
                    provider as Context,
                    data as ExchangeCodeView,
                )
            }
        }
    }
}
