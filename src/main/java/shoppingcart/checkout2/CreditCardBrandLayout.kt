/*
 * Each call creates a new FlexboxLayout, sets the brand view to horizontal, adds the container as
 * its child and returns the container as Any. Full width with wrapped height, plus wrapping and
 * start alignment, lets brand items flow onto extra rows from the start edge when one row runs out
 * of width.
 */
package shoppingcart.checkout2

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView

class CreditCardBrandLayout(private val context: Context, private val view: CreditCardBrandView) : () -> Any {
    override fun invoke(): Any {
        val flexContainer = FlexboxLayout(context)
        flexContainer.layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        view.orientation = LinearLayout.HORIZONTAL
        flexContainer.alignItems = AlignItems.FLEX_START
        flexContainer.alignContent = AlignContent.FLEX_START
        flexContainer.flexWrap = FlexWrap.WRAP
        view.addView(flexContainer)
        return flexContainer
    }
}
