/*
 * Builds a replacement buy-again module from the repository's latest purchases. It keeps the
 * original module's display attributes and trims the list to its display count, returning null
 * whenever it can't build one.
 */
package app.cms.view

import app.helper.FeatureFlags
import buyagain.response.BuyAgainProductAAttributesResponse
import buyagain.response.BuyAgainProductAttributesResponse
import cms.module.CmsModuleItem
import com.torlanix.data.model.cms.CmsModuleEnum

internal class BuyAgainModuleReplacer(private val repo: CmsRepoV2) : ModelLoader {

    override suspend fun replace(cmsModuleItem: CmsModuleItem<*, *>): CmsModuleItem<*, *>? {
        // With the feature flag off, null is returned before any repository call is made.
        if (!FeatureFlags.isEnabled()) {
            return null
        }
        val oriAttributes = cmsModuleItem.attributes as? BuyAgainProductAttributesResponse ?: return null
        // A missing display count falls back to 15; a count of 8 fetches 15 items and shows 8,
        // while a count of 20 fetches and shows 20.
        val maxCount = oriAttributes.productListInfo?.listDisplayCount ?: 15
        // Always request at least 15 items, then show only maxCount of them
        val realCount = if (maxCount >= 15) maxCount else 15
        val dataList = repo.getLatestPurchasedList(realCount)
        // An empty purchase list yields null rather than an empty module.
        if (dataList.isEmpty()) return null

        return CmsModuleItem(
            type = CmsModuleEnum.BuyAgainProductA,
            moduleKey = null,
            attributes = BuyAgainProductAttributesResponse(
                oriAttributes.isFirstView,
                oriAttributes.title,
                oriAttributes.spaceInfo,
                BuyAgainProductAAttributesResponse.ProductListInfo(maxCount)
            ),
            data = dataList.asSequence().take(maxCount).toList()
        )
    }
}
