/*
 * Works like the A repository, but for the recommendation B placement, and it has no embed-rule
 * settings. Config, source type and enabled flag are read lazily, once per instance, and products
 * are loaded as sale-page summaries.
 */
package app.category.recommend

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.config2.ConditionalLazyProperty
import recommend.ProductInfo
import app.promotion3.ProviderType
import app.settings.RecommendConfigStore

@StabilityInferred(parameters = 0)
class TagCategoryRecommendBRepo(
    private val context: Context,
) {

    private val configPrefs: RecommendConfigStore by ConditionalLazyProperty(
        lazy { RecommendConfigStore(context) }
    )

    private val config by lazy {
        configPrefs.recommendationConfig
    }

    private val sourceType by lazy {
        ProviderType.fromValue(
            config.data?.page?.tagCategory?.placement?.recommendationB?.sourceType
        )
    }

    /**
     * Both isEnable flags must be exactly true and the provider available; a missing placement
     * disables it.
     */
    val isEnabled by lazy {
        config.data?.isEnable == true &&
            config.data?.page?.tagCategory?.placement?.recommendationB?.isEnable == true &&
            ProviderType.isProviderAvailable(sourceType)
    }

    suspend fun getRecommendProducts(
        productCodes: List<String>,
    ): ProductInfo {
        // A missing provider or a null summary result both fall back to an empty ProductInfo.
        val provider = ProviderType.createProvider(sourceType, context)
            ?: return ProductInfo()
        return provider.loadSalePageSummaries(productCodes) ?: ProductInfo()
    }
}
