/*
 * Reads the recommendation config lazily from a RecommendConfigStore. From it, it derives the
 * provider type and whether recommendation A on the search page is enabled; getRecommendProducts
 * loads products through a provider of that type.
 */
package app.search

import android.content.Context
import app.config2.ConditionalLazyProperty
import app.promotion3.ProviderType
import app.settings.RecommendConfigStore
import recommend.ProductInfo

class SearchPageRecommendARepo constructor(
    private val context: Context
) {

    private val configPrefsHolder = ConditionalLazyProperty(lazy { RecommendConfigStore(context) })
    private val configPrefs by configPrefsHolder

    /**
     * Each lazy value is computed once and then kept for this repository's lifetime.
     */
    val productRecommendationConfig = lazy {
        configPrefs.recommendationConfig
    }

    val recommendSource = lazy {
        // A null anywhere along the config path passes null to fromValue.
        ProviderType.fromValue(productRecommendationConfig.value.data?.page?.searchPage?.placement?.recommendationA?.sourceType)
    }

    /**
     * True only when both the global flag and the placement flag are true and the provider is
     * available; a null flag counts as disabled.
     */
    val isRecommendEnabled = lazy {
        val configData = productRecommendationConfig.value.data
        configData?.isEnable == true &&
            configData.page?.searchPage?.placement?.recommendationA?.isEnable == true &&
            ProviderType.isProviderAvailable(recommendSource.value)
    }

    /**
     * This is a suspended function, so you need to use it inside coroutines
     */
    suspend fun getRecommendProducts(): ProductInfo {
        // An empty ProductInfo is returned when no provider is created for the source.
        return ProviderType.createProvider(recommendSource.value, context)?.loadSalePageIds() ?: ProductInfo()
    }
}
