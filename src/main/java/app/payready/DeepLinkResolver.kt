/*
 * Maps a possibly encoded URL to the UrlHandler that should take it, or else to a handler from a
 * caller-supplied fallback. resolve decodes the URL once and then splits on UrlChecker.isHostUrl.
 * Host URLs are routed by their err query parameter and their path. All other URLs go through an
 * ordered list of scheme, host and keyword tests, where the first match wins. Several keywords
 * come from AppConfig.getAppInfo, so which rows can match depends on runtime configuration.
 */
package app.payready

import android.net.Uri
import app.resource.AppContextHolder
import callback.CouponListCallback
import handlers.AppLinkHandler
import handlers.CarouselLoadingPresenter
import handlers.CompositeIdsPresenter
import app.webflow.ErrorDialogHandler
import app.webflow.ExternalViewHandler
import app.webflow.NullSafeLoadUrlHandler
import app.webflow.OpenMainHandler
import handlers.PxPayPlusHostHandler
import app.webflow.SafeViewIntentHandler
import app.webflow.SdkActionHandler
import app.webflow.TelriNexViewHandler
import app.webflow.TelriNexWebHandler
import app.webflow.ViewIntentHandler2
import app.webflow.ViewOnlyHandler
import handlers.WebViewErrorHandler
import handlers.WebViewHandler
import app.payment.ui.PaymentFailHandler
import app.payment.ui.TelriNexRouteHandler
import app.config2.PaymentType
import app.cookie.ShoppingCartPreviewPrefs
import app.settings.AppConfig
import app.settings.AppEnvironment
import analytics.AnalyticsTracker
import app.base2.StringUtils
import app.util.UrlChecker
import web.callbacks.UrlHandler

class DeepLinkResolver {

    /**
     * messageListActivity is handed only to WebCloseHandler and the three cart handlers.
     * lazyUrlHandler is invoked only when nothing here matched, so its work is skipped on a match.
     */
    fun resolve(messageListActivity: CouponListCallback?, url: String, lazyUrlHandler: (() -> UrlHandler?)?): UrlHandler? {
        // Every later test, including the substring checks, runs on the decoded string rather than
        // the raw url.
        val decodedUrl = StringUtils.decodeUrl(url)
        val handler: UrlHandler? = if (UrlChecker.isHostUrl(decodedUrl)) {
            val uri = Uri.parse(decodedUrl)
            // A URL without a query gives an empty string here, so the error test fails and only
            // the ref=home check can still pick a handler.
            val query = uri.query ?: ""
            val err = uri.getQueryParameter("err")

            // err= is matched case-sensitively, but errMsg is matched in any case. A query
            // carrying only errMsg leaves err null, which goes straight to path routing.
            if (query.contains("err=") || query.contains("errMsg", true)) {
                val errHandler = when {
                    err == null -> null
                    err.contains("NoSpace", true) -> WebCloseHandler().apply { this.handler = messageListActivity }
                    err.contains("LinePaymentConfirmFailure", true) -> PaymentPresenter()
                    else -> null
                }
                // If uri.path is null, this whole branch yields null and resolve falls back to
                // lazyUrlHandler. Otherwise an error URL always gets at least ErrorDialogHandler.
                errHandler ?: uri.path?.let { path ->
                    val pathHandler = when {
                        path.contains("ShoppingCart/Index", true) -> {
                            // Example: path /ShoppingCart/Index with query errMsg=x&CartPreview=1,
                            // the preview pref on and no locationId gives WebRefreshHandler.
                            // Without CartPreview the same URL gives WebBackHandler. The
                            // locationId test runs first, so it wins when both markers are present
                            // and preorder is enabled.
                            when {
                                query.contains("locationId", true) && AppConfig.isPreorderEnabled() -> WebUrlActionHandler().apply { this.handler = messageListActivity }
                                ShoppingCartPreviewPrefs.getInstance(AppContextHolder.getAppContext()).isPreviewPageEnable && query.contains("CartPreview", true) -> {
                                    WebRefreshHandler().apply { this.handler = messageListActivity }
                                }
                                else -> WebBackHandler().apply { this.handler = messageListActivity }
                            }
                        }
                        path.contains("TelriNex/TelriNexList", true) -> {
                            // Three of the err markers share TelriNexRouteHandler. An unknown or
                            // missing err falls through to ErrorDialogHandler.
                            when {
                                err?.contains("OrderFailure", true) == true -> PaymentFailHandler()
                                err?.contains("PaymentWaitingToPay", true) == true -> TelriNexRouteHandler()
                                err?.contains("DuplicateRequest", true) == true -> TelriNexRouteHandler()
                                err?.contains("OrderProcessing", true) == true -> TelriNexRouteHandler()
                                else -> null
                            }
                        }
                        else -> null
                    }
                    pathHandler ?: ErrorDialogHandler()
                }
            } else if (decodedUrl.contains("ref=home", true)) {
                // Reached only for host URLs with no error markers. ref=home is searched in the
                // whole decoded URL, not only in its query.
                OpenMainHandler()
            } else {
                // A host URL with neither marker resolves to the lazy fallback.
                null
            }
        } else when {
            UrlChecker.isAppSchemeUrl(decodedUrl) -> SafeViewIntentHandler()
            // A null getAppInfo result makes the comparison false, so an unconfigured payment type
            // simply skips its row.
            AppConfig.getAppInfo(PaymentType.JKOPay)?.let { decodedUrl.contains(it.urlKeyword, true) } == true -> CompositeIdsPresenter()
            AppConfig.getAppInfo(PaymentType.ICashPay)?.let { decodedUrl.contains(it.urlKeyword, true) } == true -> CarouselLoadingPresenter()
            UrlChecker.isIntentUrl(decodedUrl) -> AppLinkHandler()
            AppConfig.getAppInfo(PaymentType.PoyaPay)?.let { decodedUrl.contains(it.urlKeyword, true) } == true -> WebViewErrorHandler()
            (try {
                val uri = Uri.parse(decodedUrl)
                val host = uri.host ?: ""
                val apLaterEntry = uri.path ?: ""
                host.contains("apaylater", true) && apLaterEntry.endsWith("/entry", true)
            } catch (e: Exception) {
                false
            }) -> SdkActionHandler { AnalyticsTracker.trackUrl(it) }
            UrlChecker.startsWithIgnoreCase(decodedUrl, "https://access.line.me/") -> NullSafeLoadUrlHandler()
            AppConfig.getAppInfo(PaymentType.PayMe)?.let { decodedUrl.contains(it.urlKeyword, true) } == true -> ExternalViewHandler()
            AppConfig.getAppInfo(PaymentType.WeChatPayHK)?.let { decodedUrl.contains(it.urlKeyword, true) } == true -> ViewOnlyHandler()
            decodedUrl.contains("shawn-dev.wallyt.net", true) ||
                decodedUrl.contains("mbaapp.ftcwifi.com", true) ||
                decodedUrl.contains("ewa.bochk.com", true) -> ViewIntentHandler2()
            (try {
                // A string without a scheme gives a null scheme, and the nullable equals returns
                // false for it, so such URLs move on to the next row.
                Uri.parse(decodedUrl).scheme.equals("upwrp", true)
            } catch (e: Throwable) {
                false
            }) -> WebViewHandler()
            AppConfig.getAppInfo(PaymentType.PXPayPlus)?.let { decodedUrl.contains(it.urlKeyword, true) } == true -> TelriNexWebHandler()
            // This row matches only when the configured language code equals
            // AppEnvironment.Px.value. It is tested after the PXPayPlus keyword row.
            AppConfig.getLanguageCode() == AppEnvironment.Px.value && (decodedUrl.contains("uat.pxpayplus.com", true) || decodedUrl.contains("service.pxpayplus.com", true)) -> {
                PxPayPlusHostHandler()
            }
            UrlChecker.isPluspayHost(decodedUrl) -> TelriNexViewHandler()
            else -> null
        }
        // A null provider, or a provider that returns null, makes resolve return null.
        return handler ?: lazyUrlHandler?.invoke()
    }
}
