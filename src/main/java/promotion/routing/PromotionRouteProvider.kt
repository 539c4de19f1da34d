/*
 * Registers as a ShoppingCartModuleService. It exposes the class names of the promotion screens
 * through six string properties and sets the global component in init.
 */
package promotion.routing

import app.base.AbstractBase
import app.di.GlobalHolder
import app.di.IntegerProviderComponent
import app.section.base.SectionBase
import app.shoppingcart.ShoppingCartModuleService
import com.google.auto.service.AutoService
import com.torlanix.module.promotion.ui.list.PromotionDiscountNewestListFragment
import com.torlanix.module.promotion.ui.list.PromotionListFragment
import com.torlanix.module.promotion.ui.v2.PromoteInfoActivity
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity

/**
 * AutoService generates the service registration, so ServiceLoader can find this class without
 * direct references.
 */
@AutoService(ShoppingCartModuleService::class)
class PromotionRouteProvider : SectionBase {

    /**
     * The v2 PromoteDetailFragment has the same simple name as the v3 one in tag; only the package
     * tells them apart.
     */
    override val key: String = com.torlanix.module.promotion.ui.v2.PromoteDetailFragment::class.java.name

    override val value: String = PromotionListFragment::class.java.name

    override val tag: String = PromoteDetailFragment::class.java.name

    override val label: String = PromoteInfoActivity::class.java.name

    override val hint: String = PromotionDiscountNewestListFragment::class.java.name

    override val description: String = PromotionDetailInfoActivity::class.java.name

    override fun init() {
        // Each call replaces any component already stored in GlobalHolder.current.
        GlobalHolder.current = IntegerProviderComponent(AbstractBase())
    }
}
