/*
 * Reads product recommendation settings stored as a JSON string in a private SharedPreferences
 * file and parses them with Gson on every access, so each read builds a new object. Nothing here
 * writes the entry; RECOMMEND_CONFIG_VALUE is internal, so code in the same module can use the
 * same key.
 */
package app.settings

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig

class RecommendConfigStore(context: Context) {
    private val preferences by lazy {
        context.getSharedPreferences(
            RECOMMEND_CONFIG_PREFS_NAME,
            Context.MODE_PRIVATE,
        )
    }

    val recommendationConfig: ProductRecommendationConfig
        get() {
            val json = preferences.getString(
                RECOMMEND_CONFIG_VALUE,
                "",
            ) ?: ""
            // A missing or empty entry gives a default config without calling Gson.
            if (json.isEmpty()) return ProductRecommendationConfig()
            return try {
                val type = object : TypeToken<ProductRecommendationConfig>() {}.type
                val config: ProductRecommendationConfig? =
                    Gson().fromJson(json, type)
                // Gson returns null for a JSON null literal; that also gives the default.
                config ?: ProductRecommendationConfig()
            } catch (e: Exception) {
                ProductRecommendationConfig() // Fallback to default on parsing error
            }
        }

    companion object {
        private const val RECOMMEND_CONFIG_PREFS_NAME =
            "com.torlanix.product.recommedation.config.prefs"
        internal const val RECOMMEND_CONFIG_VALUE = "com.torlanix.product.recommedation.config"
    }
}
