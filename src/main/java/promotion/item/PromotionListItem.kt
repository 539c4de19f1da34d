/*
 * Base class for promotion rows that wrap a PromotionList. All IPromotionListWrapper members are
 * delegated to promotionList, which @JvmField exposes to Java as a plain field. Subclasses supply
 * promotionType and the SalePageCounts values.
 */
package promotion.item

import com.torlanix.data.model.shoppingcart.v4.IPromotionListWrapper
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import session.SalePageCounts

abstract class PromotionListItem(
    @JvmField val promotionList: PromotionList
) : SalePageCounts, IPromotionListWrapper by promotionList {
    abstract val promotionType: PromotionTypeDef
}
