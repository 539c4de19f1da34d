/*
 * Fetches the product recommendation config from the web API for the minimum app version,
 * serialises it to JSON with Gson and stores it under a fixed key in the recommendation
 * preferences. If the fetch throws, nothing is written.
 */
package welcomepage2

import app.api.continuation.WebApiClient
import app.settings.AppConfig
import app.settings.RecommendPrefsFactory
import com.google.gson.Gson

internal class ProductRecommendationConfigTask(private val viewModel: WelcomePageViewModel) {

    suspend fun run() {
        val config = WebApiClient.instance.getProductRecommendationConfig(AppConfig.getMinAppVersion(), 2)

        // Save product recommendation config
        val recommendPrefsLazy = lazy(RecommendPrefsFactory(viewModel.repo.context))
        val editor = recommendPrefsLazy.value.edit()
        editor.putString("com.torlanix.product.recommedation.config", Gson().toJson(config))
        editor.apply()
    }
}
