package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import app.repo.PrefDelegate
import app.settings2.LocaleCurrencySettings

class WebViewSettings(private val context: Context) {

    private val prefsLazy = lazy { context.getSharedPreferences(WEBVIEW_PREFERENCE_NAME, Context.MODE_PRIVATE) }
    val prefs: SharedPreferences by prefsLazy

    /**
     * prefs is read here while the instance is built, so the preference file is opened at
     * construction rather than on first property access.
     */
    private val sentPurchaseEventStore = PrefDelegate(
        prefs,
        WEBVIEW_SENT_PURCHASE_EVENT,
        ""
    )

    private val webViewEnabledStore = PrefDelegate(
        prefs,
        WEBVIEW_IS_ENABLE,
        false
    )

    private val cartP1GuestStore = PrefDelegate(
        prefs,
        WEBVIEW_CART_P1_GUEST_IS_ENABLED,
        false
    )

    // QA locations add the "&ls=r" query flag to the cart link
    private val webViewLinkStore = PrefDelegate(
        prefs,
        WEBVIEW_LINK,
        AppConfig.locationConfig.contains("qa").let { isLocationQa ->
            "https://${AppConfig.getAppServer2()}/V2/ShoppingCart/Index?shopId=${AppConfig.getMinAppVersion()}&lang=${LocaleCurrencySettings(
                context
            ).getSwitchLanguage2()}${if (isLocationQa) "&ls=r" else ""}"
        }
    )

    /**
     * The "qa" location check runs before the environment lookup, so a QA location always gets the
     * QA cookie domain whatever the language code is.
     */
    private val cookieDomainStore = PrefDelegate(
        prefs,
        WEBVIEW_COOKIE_DOMAIN,
        when {
            AppConfig.locationConfig.contains("qa") -> ".qa-shop.example"
            else -> when (AppEnvironment.fromType(AppConfig.getLanguageCode())) {
                // Only Hk and My get their own domains; Tw, Px, None and anything else share the
                // default domain.
                AppEnvironment.Tw -> ".shop.example"
                AppEnvironment.Hk -> ".shop-hk.example"
                AppEnvironment.My -> ".shop-my.example"
                AppEnvironment.Px -> ".shop.example"
                AppEnvironment.None -> ".shop.example"
                else -> ".shop.example"
            }
        }
    )

    /** Whether the device has a WebView (CookieManager is backed by it). */
    val isAvailable: Boolean
        get() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)

    val isShoppingCartWebViewEnable: Boolean by webViewEnabledStore

    val sentPurchaseEventTransactionId: String by sentPurchaseEventStore

    /** The last purchase the pay flow reported (its transaction id), so each is reported once. */
    var purchaseTransactionId: String by sentPurchaseEventStore

    /** Whether the web pay flow reports its own tracking (the pay page then leaves purchase tracking to it); off until set. */
    var isPayFlowEnabled: Boolean by PrefDelegate(prefs, "$WEBVIEW_PREFERENCE_NAME.isPayFlowEnabled", false)

    val isEnabledCartP1Guest: Boolean by cartP1GuestStore

    val customWebViewLink: String by webViewLinkStore

    val cookieDomain: String by cookieDomainStore

    /** The welcome load's names for the shopping-cart web view and cart-P1-guest flags above. */
    var webViewCacheEnabled: Boolean by webViewEnabledStore
    var webViewJavascriptEnabled: Boolean by cartP1GuestStore

    companion object {
        /**
         * These strings are the stored preference file and keys, so renaming them leaves values
         * saved under the old names unread.
         */
        private const val WEBVIEW_PREFERENCE_NAME = "com.torlanix.shoppingcart.webview"
        private const val WEBVIEW_IS_ENABLE = "$WEBVIEW_PREFERENCE_NAME.isEnable"
        private const val WEBVIEW_SENT_PURCHASE_EVENT = "$WEBVIEW_PREFERENCE_NAME.sentPurchaseEvent"
        private const val WEBVIEW_LINK = "$WEBVIEW_PREFERENCE_NAME.link"
        private const val WEBVIEW_COOKIE_DOMAIN = "$WEBVIEW_PREFERENCE_NAME.cookie_domain"
        private const val WEBVIEW_CART_P1_GUEST_IS_ENABLED = "$WEBVIEW_PREFERENCE_NAME.isEnabledCartP1Guest"
    }
}
