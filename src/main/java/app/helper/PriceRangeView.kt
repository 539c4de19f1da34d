package app.helper

import android.view.View
import android.widget.TextView
import app.theme.setStrikeThrough
import java.math.BigDecimal

/**
 * A product card's price pair: the price in [priceView] and, struck through in [suggestPriceView],
 * the suggested price when it is above the price (else that view is hidden). Formatted in the
 * shopper's currency by [PriceFormatter].
 */
class PriceRangeView(val priceView: TextView, val suggestPriceView: TextView) {
    companion object {
        @JvmStatic
        fun setRange(view: PriceRangeView, price: BigDecimal, suggestPrice: BigDecimal) {
            val formatted = PriceFormatter(view.priceView.context).format(price, suggestPrice, null, null)
            view.priceView.text = formatted.mainPrice
            val suggest = formatted.suggestPrice
            view.suggestPriceView.visibility = if (suggest == null) View.GONE else View.VISIBLE
            view.suggestPriceView.text = suggest ?: ""
            view.suggestPriceView.setStrikeThrough(true)
        }
    }
}
