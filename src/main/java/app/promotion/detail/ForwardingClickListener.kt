/*
 * A click listener that sends the item view's selected gift id to the handler, reading the id at
 * click time.
 */
package app.promotion.detail

import android.view.View

internal class ForwardingClickListener(
    private val handler: (String) -> Unit,
    private val itemView: PromotionGiftItemView,
) : View.OnClickListener {
    override fun onClick(view: View) = handler(itemView.selectedGiftId)
}
