package app.settings

import android.content.Context
import android.content.SharedPreferences

/** Opens the preference file that keeps the product recommendation config (the one RecommendConfigStore reads). */
class RecommendPrefsFactory(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        context.getSharedPreferences("com.torlanix.product.recommedation.config.prefs", Context.MODE_PRIVATE)
}
