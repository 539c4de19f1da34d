/*
 * Reads the recommendation settings once through lazy values. It uses the placement's source type
 * to choose a ProviderType, which decides whether the second recommendation block is enabled and
 * creates the provider that turns a SalePageWrapper into ProductInfo.
 */
package com.torlanix.product

import android.content.Context
import app.settings.RecommendConfigStore
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import app.config2.ConditionalLazyProperty
import app.promotion3.ProviderType
import recommend.ProductInfo

class ProductPageRecommendBRepo(context: ProductPageActivity) {
    internal val context: Context = context
    private val configPrefsDelegate = ConditionalLazyProperty(lazy {
        RecommendConfigStore(this.context)
    })
    internal val configPrefs by configPrefsDelegate

    private val recommendConfig = lazy { configPrefs.recommendationConfig }
    private val abTestConfig = lazy { ProviderType.fromValue(recommendConfig.value.data?.page?.productPage?.placement?.recommendationB?.sourceType) }
    /**
     * False when the config data is missing; otherwise it needs the global flag and the
     * placement's flag both true and the chosen provider available.
     */
    val isRecommendBEnabled = lazy {
        recommendConfig.value.data?.let { config ->
            config.isEnable == true &&
                    recommendConfig.value.data?.page?.productPage?.placement?.recommendationB?.isEnable == true &&
                    ProviderType.isProviderAvailable(abTestConfig.value)
        } ?: false
    }

    suspend fun getRecommendProducts(salePageWrapper: SalePageWrapper): ProductInfo {
        val product = ProviderType.createProvider(
            abTestConfig.value,
            context
        )?.saveSalePageWrapper(salePageWrapper)
        // Falls back to an empty ProductInfo when no provider is created or it returns null.
        return product ?: ProductInfo()
    }
}
