package app.promotion3

import analytics.sdk.InsiderInitializer
import analytics.sdk.QuantumGraphInitializer
import android.content.Context
import app.recommend.JooiiRecommendationRepository
import io.InsiderRepo
import recommend.thirdparty.SalePageService
import recommendation.AppierRecommendationRepository

/**
 * Recommendation provider, identified by its [value] string
 */
enum class ProviderType(val value: String) {
    Insider("Insider"),
    Appier("Appier"),
    Eland("Eland"),
    Jooii("jooii"),
    Unknown("Unknown");

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Jooii" or a null value falls back to Unknown;
         * Jooii's value is lowercase "jooii".
         */
        fun fromValue(value: String?): ProviderType {
            return values().find { it.value == value } ?: Unknown
        }

        /**
         * Create recommendation provider instance based on provider type
         * @param context Application context
         * @return Service instance specific to the provider, or null if Eland/Unknown
         */
        fun createProvider(type: ProviderType, context: Context): SalePageService? {
            // The when is exhaustive over the enum, so adding a provider forces a decision here;
            // Eland and Unknown have no service and yield null.
            return when (type) {
                Insider -> InsiderRepo(context)
                Appier -> AppierRecommendationRepository(context)
                Jooii -> JooiiRecommendationRepository(context)
                Eland, Unknown -> null
            }
        }

        /**
         * 判斷 Provider 是否已初始化且啟用
         * @return Provider 可用時回傳 true
         */
        fun isProviderAvailable(type: ProviderType): Boolean {
            // Jooii is always reported available, with no initializer check; Eland and Unknown
            // never are.
            return when (type) {
                Insider -> InsiderInitializer.isEnabled()
                Appier -> QuantumGraphInitializer.isEnabled()
                Jooii -> true
                Eland, Unknown -> false
            }
        }
    }
}
