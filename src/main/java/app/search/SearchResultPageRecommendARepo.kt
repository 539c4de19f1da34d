/*
 * Decides whether the search result page shows recommendation A and loads its products. The
 * config, the provider type and the enabled flag are lazy and each is computed once per instance,
 * so later config changes are not seen. enabled needs the global flag, the placement flag and an
 * available provider. Each product request creates a provider, and an empty ProductInfo is
 * returned when none is created.
 */
package app.search

import android.content.Context
import app.config2.ConditionalLazyProperty
import app.promotion3.ProviderType
import app.settings.RecommendConfigStore
import recommend.ProductInfo

class SearchResultPageRecommendARepo(private val context: Context) {

    private val configPrefs by ConditionalLazyProperty(lazy {
        RecommendConfigStore(context)
    })

    private val config by lazy { configPrefs.recommendationConfig }

    private val recommendSource by lazy {
        ProviderType.fromValue(config.data?.page?.searchResultPage?.placement?.recommendationA?.sourceType)
    }

    val enabled by lazy {
        config.data?.isEnable == true &&
                config.data?.page?.searchResultPage?.placement?.recommendationA?.isEnable == true &&
                ProviderType.isProviderAvailable(recommendSource)
    }

    suspend fun getRecommendProducts(productId: String): ProductInfo {
        return ProviderType.createProvider(recommendSource, context)?.loadSalePageById(productId) ?: ProductInfo()
    }

}
