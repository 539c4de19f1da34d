/*
 * Hosts the pay-ready step of the shopping cart by choosing one of two payment fragments and
 * handing it the URL passed in the launch intent. createContentFragment builds that fragment from
 * the intent extras. The fragment later reports back through the PayReadyCallback methods.
 * onRefresh and onFilter both close this screen and reopen the cart through ShoppingCartRouter,
 * and onFilter may pass along a preview type read from the URL.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import callback.PayReadyCallback
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyFragment
import app.deeplink.ShoppingCartRouter
import app.helper.ShoppingCartCountHelper
import app.cookie.ShoppingCartPreviewPrefs
import app.settings.AppConfig
import java.util.Locale

class PayReadyActivity :
    NyBaseContentFragmentActivity(),
    PayReadyCallback {

    override fun createContentFragment(): Fragment? {
        val intent = intent
        // With no extras an empty Bundle is used, so the URL argument becomes null instead of the
        // lookup failing.
        val bundle: Bundle = intent.extras ?: Bundle()
        val fragmentArgument: Bundle = Bundle()
        fragmentArgument.putString(
            "com.torlanix.extra.url",
            bundle.getString("com.torlanix.base.utils.navigator.argument.provider.ShoppingCartPayReadyArgumentProvider.Url")
        )
        val fragment: Fragment
        // Both branches write false for the cookie flag, so the cookie reset keyed on that
        // argument is skipped whichever fragment is created.
        if (AppConfig.useGlobalPayReady) {
            fragmentArgument.putBoolean("reinit.cookie.with.adtrack.id", false)
            fragment = GlobalPayReadyFragment()
        } else {
            fragmentArgument.putBoolean("reinit.cookie.with.adtrack.id", false)
            fragment = TaiwanPayReadyFragment()
        }
        fragment.arguments = fragmentArgument
        return fragment
    }

    override fun onEmpty() {
    }

    override fun onRetry() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cart badge count is refreshed each time this screen is created.
        ShoppingCartCountHelper.refreshCartCount(null)
    }

    override fun onRefresh() {
        this.finish()
        ShoppingCartRouter(this).openShoppingCart()
    }

    override fun onFilter(url: String) {
        // The whole URL is lowercased, which is why the parameter is read as "previewtype". For
        // example "/cart?previewType=A" yields "a". The containment check ignores case.
        val uri = Uri.parse(url.lowercase(Locale.getDefault()))
        val query = uri.query ?: ""
        val isEnablePreviewType2 = ShoppingCartPreviewPrefs.getInstance(this).isPreviewPageEnable
        // A preview type is only forwarded when the preview page preference is on and the query
        // mentions it; otherwise null opens the default cart.
        val checkOutPreviewType: String? =
            when {
                isEnablePreviewType2 && query.contains("previewType", ignoreCase = true) -> {
                    uri.getQueryParameter("previewtype")
                }
                else -> {
                    null
                }
            }
        ShoppingCartRouter(this).openShoppingCartFor(checkOutPreviewType)
        this.finish()
    }
}
