package productcard

import android.content.Context
import app.repo.PrefDelegate

/**
 * The switch to control the ProductCard new feature.
 */
class ProductCardSwitch(private val context: Context) {
    /**
     * Lazy so the context is only read when the preference is first accessed.
     */
    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.productcard.Switch", Context.MODE_PRIVATE)
    }

    /**
     * Whether the new shopping cart flow for extra-buy products is enabled.
     */
    private val isNewVersionShoppingCartExtraBuyEnableRef = PrefDelegate(
        prefs,
        "com.torlanix.productcard.Switch.isEnable",
        false
    )
    /**
     * Backed by shared preferences under the key above, so the value persists; defaults to false.
     */
    var isNewVersionShoppingCartExtraBuyEnable
            by isNewVersionShoppingCartExtraBuyEnableRef
}
