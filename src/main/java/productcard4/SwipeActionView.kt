/*
 * Wraps a back-in-stock product card in an inflated swipe layout, places the card inside the swipe
 * container, shows the given action text, and exposes the card as swipeableView.
 */
package productcard4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.lifecycleview.LifecycleLinearLayout
import app.resource.LayoutIds
import app.resource.ViewIds
import app.util.findViewByView
import backinstock.productcard.BackInStockProductCardView

internal class SwipeActionView(
    context: Context,
    swipeActionText: String,
    swipeView: BackInStockProductCardView
) : LifecycleLinearLayout(context, null) {

    // The layout is inflated into this view itself, so views are looked up on it.
    val swipeViewContainer: LinearLayout by findViewByView(ViewIds.swipe_layout, this)
    private val swipeActionInfo: TextView by findViewByView(ViewIds.swipe_action_info, this)

    val swipeableView: View

    init {
        // Must precede the first access of swipeActionInfo and swipeViewContainer, since both look
        // up children this call attaches to the view itself.
        LayoutInflater.from(context)
            .inflate(LayoutIds.product_card_swipe_component_view, this, true)
        swipeActionInfo.text = swipeActionText
        // Android's addView throws if swipeView already has a parent, so each card can be wrapped
        // only once.
        swipeViewContainer.addView(swipeView)
        swipeableView = swipeView
    }
}
