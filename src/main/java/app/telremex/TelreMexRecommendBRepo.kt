/*
 * Decides whether the "recommendationB" placement on the sale page is shown, and loads its
 * products from the provider named in the recommendation config. Each config lookup is lazy and
 * computed once per instance, so later config changes are not seen by an existing instance.
 */
package app.telremex

import android.content.Context
import app.config2.ConditionalLazyProperty
import app.promotion3.ProviderType
import app.settings.RecommendConfigStore
import recommend.ProductInfo

class TelreMexRecommendBRepo(
    private val context: Context,
) {

    private val configPrefs by ConditionalLazyProperty(lazy {
        RecommendConfigStore(context)
    })

    private val productRecommendationConfig by lazy {
        configPrefs.recommendationConfig
    }

    private val sourceType by lazy {
        ProviderType
            .fromValue(
                productRecommendationConfig.data?.page?.telreMex
                    ?.placement?.recommendationB?.sourceType
            )
    }

    /**
     * True only when the global flag, the placement flag and provider availability all hold;
     * missing config data gives false.
     */
    val isEnable: Boolean by lazy {
        productRecommendationConfig.data?.run {
            isEnable == true &&
                page?.telreMex
                    ?.placement?.recommendationB?.isEnable == true &&
                ProviderType.isProviderAvailable(sourceType)
        } ?: false
    }

    suspend fun getRecommendProducts(
    ): ProductInfo {
        // If no provider can be created for the source type, or the provider returns null, the
        // result is an empty ProductInfo rather than an error.
        val recommendService = ProviderType.createProvider(sourceType, context)
            ?: return ProductInfo()
        return recommendService.loadRecommendList() ?: ProductInfo()
    }
}
