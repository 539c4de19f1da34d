/*
 * Hosts a checkout web page inside the controlled WebView base fragment, taking the start URL from
 * navigation arguments. Its WebViewClient sends each URL to a lazily created DeepLinkResolver and
 * falls back to normal loading when no handler exists or the handler throws. The same resolver
 * reloads the page on resume while needReload is set. A loading indicator is shown before that
 * reload and hidden when any page finishes. The refresh and filter callbacks leave the page by
 * reopening the shopping cart and finishing the activity.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import callback.CouponListCallback
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import app.cookie.PromoCodePrefs
import app.cookie.RetailStorePrefs
import app.deeplink.ShoppingCartRouter
import app.helper.ShoppingCartCountHelper
import navargs.ArgsLazy
import app.payready.DeepLinkResolver
import app.resource.ViewIds
import app.util.UrlChecker

class QuickCheckoutWebFragment : WebViewWithControlsFragment(), CouponListCallback {

    val args: QuickCheckoutWebFragmentArgs by ArgsLazy(QuickCheckoutWebFragmentArgs::class) { requireArguments() }

    /**
     * Created on first use through UrlRouterFactory, then shared by onResume and the WebView
     * client.
     */
    private val urlRouter: DeepLinkResolver by lazy(UrlRouterFactory)

    override fun onRetry() {
    }

    override fun createWebViewClient(): WebViewClient {
        return CheckoutWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        startUrl = args.url
        // Hide the bottom navigation while this page is shown
        requireActivity().findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
            ?.visibility = View.GONE
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        (context as? WebViewContentActivity)?.run {
            setToolbarButtonsVisible(false, true)
            toolbar?.navigationIcon = null
        }
    }

    override fun onResume() {
        if (needReload) {
            showLoading()
            this.getWebView()?.run {
                val handler = urlRouter.resolve(this@QuickCheckoutWebFragment, args.url, null)
                // needReload clears only when a handler was resolved and ran without throwing; a
                // null handler or an exception leaves it true, so the next resume tries again.
                needReload = !(handler != null && try {
                    handler.handle(activity, this@QuickCheckoutWebFragment, this, args.url)
                    true
                } catch (e: Exception) {
                    false
                })
            }
        }
        super.onResume()
    }

    override fun onRefresh() {
        // Reopens the cart with no store filter and closes this checkout screen.
        ShoppingCartRouter(requireContext()).openShoppingCartFor(null)
        requireActivity().finish()
    }

    override fun onFilter(url: String) {
        // The whole URL is lowercased, so the parameter is read as previewtype. The store value
        // stays null unless the location-store preference is on and the query mentions previewType
        // in any letter case; for example, ?previewType=AB12 yields ab12.
        val filterConditionUri = Uri.parse(url.lowercase())
        val storeHashCode = filterConditionUri.query
            .takeIf { RetailStorePrefs.getInstance(requireContext()).isLocationStoreEnable2 }
            ?.takeIf { it.contains("previewType", true) }
            ?.let { filterConditionUri.getQueryParameter("previewtype") }
        ShoppingCartRouter(requireContext()).openShoppingCartFor(storeHashCode)
        requireActivity().finish()
    }

    override fun onEmpty() {
    }

    inner class CheckoutWebViewClient : ControlledWebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideLoading()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // A path beginning with /Pay/Finish, in any letter case, clears the saved promo code
            // and pool group id and refreshes the cart count.
            if (UrlChecker.startsWithIgnoreCase(Uri.parse(url).path, "/Pay/Finish")) {
                val promoCodePrefs = PromoCodePrefs(requireContext())
                promoCodePrefs.promoCode = ""
                promoCodePrefs.promoCodePoolGroupId = ""
                ShoppingCartCountHelper.refreshCartCount(null)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val callback = urlRouter.resolve(this@QuickCheckoutWebFragment, url, null)
            if (callback != null) {
                try {
                    callback.handle(activity, this@QuickCheckoutWebFragment, view, url)
                    // Returning true stops the WebView from loading the URL itself.
                    return true
                } catch (e: Exception) {
                    // fall back to the default loading
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    object UrlRouterFactory : Function0<DeepLinkResolver> {
        override fun invoke() = DeepLinkResolver()
    }
}
