package app.telremex

import android.content.Context
import app.config2.ConditionalLazyProperty
import app.promotion3.ProviderType
import app.settings.RecommendConfigStore
import recommend.ProductInfo

/**
 * The sale page list's recommendation A (page SalePageList, placement RecommendationA of the
 * product recommendation config): whether it shows, where it goes among the list's rows and its
 * products, from the recommendation provider the placement names, for the category [categoryId].
 */
class TelreMexRecommendARepo(
    private val context: Context,
    private val categoryId: Int,
) {

    private val configPrefs by ConditionalLazyProperty(lazy {
        RecommendConfigStore(context)
    })

    private val productRecommendationConfig by lazy {
        configPrefs.recommendationConfig
    }

    private val recommendation by lazy {
        productRecommendationConfig.data?.page?.telreMex?.placement?.recommendationA
    }

    private val sourceType by lazy {
        ProviderType.fromValue(recommendation?.sourceType)
    }

    /**
     * Whether the section shows (it starts out loading): the global switch, the placement's switch
     * and its provider's availability; a missing config gives false.
     */
    val isLoading: Lazy<Boolean> = lazy {
        productRecommendationConfig.data?.isEnable == true &&
            recommendation?.isEnable == true &&
            ProviderType.isProviderAvailable(sourceType)
    }

    /** The section's first row and the rows between its repeats; -1 where the config gives none. */
    val colorPair: Lazy<Pair<Int, Int>> = lazy {
        Pair(
            recommendation?.additionalInfo?.embeddedFirstRow ?: -1,
            recommendation?.additionalInfo?.embeddedInterval ?: -1,
        )
    }

    /**
     * The provider's recommendations for the category (SalePageService.loadSalePageByCode, the
     * providers' sale-page-list A call); empty when the source type has no provider.
     */
    suspend fun fetchRecommendProducts(): ProductInfo {
        val recommendService = ProviderType.createProvider(sourceType, context)
            ?: return ProductInfo()
        return recommendService.loadSalePageByCode(categoryId.toString())
    }
}
