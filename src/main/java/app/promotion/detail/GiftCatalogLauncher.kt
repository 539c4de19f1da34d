/*
 * A function object that opens the promotion gift catalog screen for a given promotion tag. It
 * packs the promotion detail data and the tag into the catalog's router argument.
 */
package app.promotion.detail

import app.router.PromotionGiftCatalogArgBinder
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.nineyirouter.NyRouter

internal class GiftCatalogLauncher(
    private val promotionData: PromotionEngineDetailData,
    private val hostView: PromotionGiftItemView,
) : (String) -> Unit {
    override fun invoke(promotionTag: String) {
        val routerArg = PromotionGiftCatalogArg(promotionData, promotionTag)
        // The route is looked up by a fixed string key.
        val routeMeta = NyRouter.findRoute("com.torlanix.base.router.args.PromotionGiftCatalogActivity")
        routeMeta.withInfo(PromotionGiftCatalogArgBinder(routerArg))
        // Navigation starts from the host view's context, so the launch happens from wherever that
        // view currently lives.
        routeMeta.navigate(hostView.context, null)
    }
}
