/*
 * Title row model that reports fixed numbers through SalePageCounts: maxQuantity returns
 * itemHeightDp (33), and groupIndex returns 14dp converted to pixels. The pixel value is computed
 * from AppContextHolder.context when the object is constructed.
 */
package promotion.item

import androidx.annotation.Px
import app.resource.AppContextHolder
import app.widget.DimenUtils
import session.SalePageCounts

class PromotionTitleHeader : SalePageCounts {
    @Px
    private val titleTextSize: Int = DimenUtils.dpToPx(AppContextHolder.context, 14f)

    private val itemHeightDp: Int = 33

    override val maxQuantity: Int
        get() = itemHeightDp

    override val groupIndex: Int
        get() = titleTextSize
}
