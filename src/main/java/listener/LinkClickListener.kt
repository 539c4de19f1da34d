package listener

import android.view.View
import app.route.webRouteByUrl
import app.telrinex.ReminderFragment
import app.telrinex.TelriNexReminderViewModel.ProgressExternalLinkInfo
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.module.promotion.ui.v3.basket.BasketItemViewHolder

/**
 * Kind 1: a promotion basket row's plus button (target the row's BasketItemViewHolder, data its
 * PromotionEngineCalculateSalePage): one more of the SKU, reported as ClickAction reports the minus
 * (onItemUpdated, the same arguments); at the selling limit the button is inactive and does nothing.
 * Kind 2: the order reminder's external link (target a ReminderFragment, data the step's
 * ProgressExternalLinkInfo): opens the link's page.
 */
class LinkClickListener(private val kind: Int, private val target: Any, private val data: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 1) {
            val holder = target as BasketItemViewHolder
            val page = data as PromotionEngineCalculateSalePage
            if (page.qty == holder.maxQty) return
            holder.listener.onItemUpdated(
                page.salePageId.toInt(),
                page.saleProductSKUId.toInt(),
                page.skuDisplayTitle ?: "",
                page.salePageImageUrl ?: "",
                page.saleProductTitle ?: "",
                page.price
            )
            return
        }
        val fragment = target as ReminderFragment
        webRouteByUrl((data as ProgressExternalLinkInfo).link).navigate(fragment.activity, null)
    }
}
