/*
 * Reads the tag-category recommendation A placement from the recommendation config, and loads
 * product data for it through a provider chosen by that placement's source type. The config,
 * source type, enabled flag and embed rule are each worked out once per instance, on first access.
 * Later config changes are therefore not seen by an existing instance. getRecommendProducts does
 * not check isEnabled itself.
 */
package app.category.recommend

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.config2.ConditionalLazyProperty
import recommend.ProductInfo
import app.promotion3.ProviderType
import app.recommend2.EmbedRuleWrapper
import app.settings.RecommendConfigStore

@StabilityInferred(parameters = 0)
class TagCategoryRecommendARepo(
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
            config.data?.page?.tagCategory?.placement?.recommendationA?.sourceType
        )
    }

    /**
     * True only when the global flag and the placement-A isEnable flag are both exactly true and
     * the provider for sourceType is reported available; a null anywhere in the chain counts as
     * false.
     */
    val isEnabled by lazy {
        config.data?.isEnable == true &&
            config.data?.page?.tagCategory?.placement?.recommendationA?.isEnable == true &&
            ProviderType.isProviderAvailable(sourceType)
    }

    /**
     * Missing values become -1. For example, a config with only embeddedFirstRow = 3 gives
     * firstRow 3 and embedInterval -1.
     */
    val additionalInfo: EmbedRuleWrapper by lazy {
        EmbedRuleWrapper(
            firstRow = config.data
                ?.page
                ?.tagCategory
                ?.placement
                ?.recommendationA
                ?.additionalInfo
                ?.embeddedFirstRow ?: -1,
            embedInterval = config.data
                ?.page
                ?.tagCategory
                ?.placement
                ?.recommendationA
                ?.additionalInfo
                ?.embeddedInterval ?: -1,
        )
    }

    suspend fun getRecommendProducts(
        productCodes: List<String>,
    ): ProductInfo {
        // If no provider exists for the source type, or the load returns null, the caller gets an
        // empty ProductInfo instead of null.
        val provider = ProviderType.createProvider(sourceType, context)
            ?: return ProductInfo()
        return provider.loadSalePagesByCodes(productCodes) ?: ProductInfo()
    }
}
