/*
 * Decides whether the product page's recommendation A slot is enabled and fetches its products.
 * The config store is created inside a lazy block from the activity context. The recommendation
 * config and the provider type derived from it are also lazy, so each is computed on first access
 * and then reused.
 */
package com.torlanix.product

import android.content.Context
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.config2.ConditionalLazyProperty
import app.promotion3.ProviderType
import recommend.ProductInfo
import app.settings.RecommendConfigStore

class ProductPageRecommendARepo(
    context: ProductPageActivity
) {

    private val context: Context = context

    private val configPrefsHolder = ConditionalLazyProperty(lazy {
        RecommendConfigStore(this.context)
    })
    private val configPrefs by configPrefsHolder
    private val recommendConfig = lazy {
        configPrefs.recommendationConfig
    }

    private val engine = lazy {
        ProviderType
            .fromValue(recommendConfig.value.data?.page?.productPage?.placement?.recommendationA?.sourceType)
    }
    /**
     * True only when the global flag and the slot's own flag are both exactly true and the
     * provider type is available; a null anywhere in the config chain makes it false.
     */
    val recommendAEnabled = lazy {
        recommendConfig.value.data?.isEnable == true &&
            recommendConfig.value.data?.page?.productPage?.placement?.recommendationA?.isEnable == true &&
            ProviderType.isProviderAvailable(engine.value)
    }

    // Falls back to an empty result when no provider is available or it returns nothing
    suspend fun getRecommendProducts(wrapper: SalePageWrapper): ProductInfo {
        return ProviderType
            .createProvider(engine.value, context)
            ?.saveSalePageWrapper(wrapper)
            ?: ProductInfo()
    }

}
