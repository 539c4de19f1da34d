package app.shoppingcart.cyletix

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.shoppingcart.service.StringResourceIds
import uimodel.GiftCatalogInfo

/** The gift catalog's tab [index] when [enabled]: the step's gifts, shown only (nothing to pick on the promotion page). */
fun LazyListScope.preSelectGift(enabled: Boolean, index: Int, context: Context, giftPromotionInfo: GiftCatalogInfo) {
    if (enabled) {
        items(giftPromotionInfo.steps[index].telreMex) { gift -> NoInteractionGiftItem(gift = gift) }
    }
}

/** The gift catalog's message when [enabled] (no gift has stock left). */
fun LazyListScope.noPreSelectGift(enabled: Boolean, context: Context) {
    if (enabled) {
        item {
            Text(
                modifier = Modifier.padding(12.dp),
                text = context.getString(StringResourceIds.shopping_cart_promotion_gift_catalog_message),
            )
        }
    }
}
