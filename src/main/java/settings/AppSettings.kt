package settings

import android.content.Context
import app.repo.PrefDelegate

/**
 * The app's own switches kept on the device. [isAppRaterDisabled] turns off the rate-the-app prompt
 * the product page shows after enough visits (ProductPageActivity.onCreate); off by default, and
 * nothing in the tree turns it on.
 */
class AppSettings private constructor(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("com.torlanix.app.settings", Context.MODE_PRIVATE)

    var isAppRaterDisabled: Boolean by PrefDelegate(prefs, "appRaterDisabled", false)

    companion object {
        @Volatile
        private var instance: AppSettings? = null

        @JvmStatic
        fun getInstance(context: Context): AppSettings = instance ?: synchronized(this) {
            instance ?: AppSettings(context).also { instance = it }
        }
    }
}
