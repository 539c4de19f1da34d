/*
 * Binds a HintItem to the free-shipping hint row. It hides the temperature label, rewrites price
 * amounts in the hint through PriceFormatter.PriceReplacer, and sends row clicks to the listener's
 * onShippingHere.
 */
package app.checksale

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.base2.PriceRegex
import app.shoppingcart.service.IdRes2
import com.torlanix.module.shoppingcart.ui.daldenex.CartPageView
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator
import v4.PriceFormatter
import session.SalePageCounts

class SalePageViewHolder(
    itemView: View, val listener: CartPageView.SalePageItemListener
) : ShoppingCartItemDecorator.ViewHolder<SalePageCounts>(itemView) {

    private val shippingTemperatureText: TextView =
        itemView.findViewById(IdRes2.shipping_temperature_type)
    private val freeShippingHintText: TextView =
        itemView.findViewById(IdRes2.shoppingcart_salepage_free_shipping_hint)
    private val shippingLayout: LinearLayout =
        itemView.findViewById(IdRes2.shipping_layout)

    override fun bind(wrapper: SalePageCounts) {
        // The cast throws for any other SalePageCounts, so this holder must only be given HintItem
        // rows.
        val hint = (wrapper as HintItem).hint
        shippingTemperatureText.visibility = View.GONE
        var formattedHint = ""
        if (hint.isNotEmpty()) {
            try {
                // Matches NT$, RM or HK$, then an optional space and digits, commas and dots
                // ending in a digit, such as "NT$1,200".
                formattedHint = PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(
                    hint, PriceFormatter.PriceReplacer
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // If the hint is empty or the replacement throws, the row shows empty text.
        freeShippingHintText.text = formattedHint
        shippingLayout.setOnClickListener { listener.onShippingHere() }
    }
}
