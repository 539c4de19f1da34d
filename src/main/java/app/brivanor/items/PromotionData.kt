/*
 * Titled list item carrying one promotion discount alongside its title and icon text.
 */
package app.brivanor.items

import app.ui.list.ListItem
import com.torlanix.data.model.promotion.discount.PromotionDiscount

data class PromotionData(
    override val mainTitle: String,
    override val iconFontText: String,
    val promotionDiscount: PromotionDiscount,
) : ListItem, TitledItem
