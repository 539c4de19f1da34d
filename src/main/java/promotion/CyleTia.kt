/*
 * Binds a promotion row in the shopping cart list. bind casts the item to
 * RewardPointPromotionWrapper, sets the tag text and a description whose currency amounts are
 * respaced, and hides the sub-description and hint when they are empty. It also hides the divider
 * on the last row and installs a click listener that carries the promotion as its payload.
 */
package promotion

import android.view.View
import android.widget.TextView
import app.shoppingcart.service.IdRes2
import app.util.findViewByView
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter.SalePageItemListener
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator
import coupon.dialog.ViewActionClickListener
import session.SalePageCounts

class CyleTia(
    view: View,
    val listener: SalePageItemListener
) : ShoppingCartItemDecorator.ViewHolder<SalePageCounts>(view) {

    /**
     * Each view is found in the item view on first access through the Lazy.
     */
    private val tagView: Lazy<TextView> = findViewByView(IdRes2.promotion_type_tag, view)
    private val descriptionView: Lazy<TextView> = findViewByView(IdRes2.promotion_description, view)
    private val subDescriptionView: Lazy<TextView> = findViewByView(IdRes2.promotion_sub_description, view)
    private val hintView: Lazy<TextView> = findViewByView(IdRes2.promotion_hint, view)
    private val dividerView: Lazy<View> = findViewByView(IdRes2.promotion_divider, view)

    override fun bind(counts: SalePageCounts) {
        // Any item that is not a RewardPointPromotionWrapper throws ClassCastException here.
        val promotion = (counts as RewardPointPromotionWrapper)
        tagView.value.text = promotion.tagText
        // Stays empty when the description is empty or when the replacement throws.
        var formattedDescription = ""
        if (promotion.description.isNotEmpty()) {
            try {
                // For example, "NT$1,000" and "NT$ 1,000" both become "NT$ 1,000"; the amount must
                // end in a digit, so a trailing comma or dot stays outside the match.
                formattedDescription = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(promotion.description) { match ->
                    // Keeps a single space between the currency symbol and the amount.
                    match.groupValues[1] + " " + match.groupValues[2].trim()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        descriptionView.value.text = formattedDescription
        if (promotion.subDescription.isEmpty()) {
            subDescriptionView.value.visibility = View.GONE
        } else {
            subDescriptionView.value.text = promotion.subDescription
            subDescriptionView.value.visibility = View.VISIBLE
        }
        if (promotion.hint.isEmpty()) {
            hintView.value.visibility = View.GONE
        } else {
            hintView.value.text = promotion.hint
            hintView.value.visibility = View.VISIBLE
        }
        if (promotion.isLast) {
            // INVISIBLE hides the divider on the last row but keeps its layout space.
            dividerView.value.visibility = View.INVISIBLE
        } else {
            dividerView.value.visibility = View.VISIBLE
        }
        // A new listener is set on every bind, so a recycled holder always carries the promotion
        // it currently shows.
        itemView.setOnClickListener(
            ViewActionClickListener(
                kind = DEFAULT_INDEX,
                target = this,
                payload = promotion
            )
        )
    }

    companion object {
        private const val DEFAULT_INDEX = 1
    }
}
