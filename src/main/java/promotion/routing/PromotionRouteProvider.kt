package promotion.routing

import app.base.AbstractBase
import app.di.GlobalHolder
import app.di.IntegerProviderComponent
import app.section.base.SectionBase
import app.shoppingcart.ShoppingCartModuleService
import com.google.auto.service.AutoService

/**
 * Registered through AutoService, so instances are found by ServiceLoader lookup on
 * ShoppingCartModuleService rather than constructed directly.
 */
@AutoService(ShoppingCartModuleService::class)
class PromotionRouteProvider : SectionBase {

    /**
     * Each property maps to the fully qualified class name of a promotion screen (written out:
     * the screens are created by name; of them only the list, [value], is in the build yet).
     */
    override val key: String = "com.torlanix.module.promotion.ui.v2.PromoteDetailFragment"

    override val value: String = "com.torlanix.module.promotion.ui.list.PromotionListFragment"

    override val tag: String = "com.torlanix.module.promotion.ui.v3.PromoteDetailFragment"

    override val label: String = "com.torlanix.module.promotion.ui.v2.PromoteInfoActivity"

    override val hint: String = "com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment"

    override val description: String = "com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity"

    override fun init() {
        // Replaces GlobalHolder.current each time init runs, so a later call discards the previous
        // component.
        GlobalHolder.current = IntegerProviderComponent(AbstractBase())
    }
}
