/*
 * Serves as the base for the WebView payment step. It puts the web view under a step-tab header,
 * registers itself with page JavaScript as "android", and records checkout and purchase analytics.
 * onAttach fetches the cart manager that onCreate and onActivityCreated rely on. onCreate may
 * reset web cookies and the "trace-fr" cookie, and onActivityCreated tracks checkout progress.
 * Purchases take one of two routes chosen by isPayFlowEnabled. When it is off, onUrlLoaded and
 * sendPurchaseEvent call trackPurchase, deduplicated through TransactionIdStore. When it is on,
 * only sendTracking reports, deduplicated through WebViewSettings. Subclasses supply payPageUrl
 * and payByMethod.
 */
package com.torlanix.module.shoppingcart.ui.payready

import adtracking.AdTrackingHelper
import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.resource.AppContextHolder
import app.binding.PairHolder
import app.binding.shoppingCartComponent
import callback.PayReadyCallback
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.web.WebViewWithControlsFragment
import cookie.WebCookieHelper
import app.tracking.event.EcommercePurchaseEvent
import app.helper.ShoppingCartCountHelper
import app.jsbridge.JsiEventPayload
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.JsBridgeTag
import org.json.JSONException
import app.cookie.PromoCodePrefs
import app.payready.TransactionIdStore
import app.resources.ColorRes2
import app.resources.StringIds
import session.CartActions
import app.settings.AppConfig
import app.settings.WebViewSettings
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import tech.cherri.tpdirect.exception.TPDTalsaRoException
import app.theme.ColorThemeManager
import util.startsWithIgnoreCase
import webbridge.PaymentJavascriptInterface

abstract class PayReadyFragment : WebViewWithControlsFragment(), PaymentJavascriptInterface {

    /**
     * Set in onActivityCreated only when the host activity implements PayReadyCallback; otherwise
     * it stays null.
     */
    var payReadyListener: PayReadyCallback? = null
    lateinit var shoppingCartDataManager: CartActions
    /**
     * Cart snapshot read in onCreate and again in onActivityCreated; when it is null, purchase
     * tracking in onUrlLoaded and sendPurchaseEvent does nothing.
     */
    var shoppingCart: ShoppingCartV4? = null

    private lateinit var topView: View
    /**
     * These flags limit view and finish tracking to once per fragment instance even when the web
     * view loads the same page again. They are plain fields, so a recreated fragment starts with
     * all of them false.
     */
    private var finishTracked = false
    private var fillInTracked = false
    private var payFinishTracked = false

    /**
     * Both values are lazy because requireContext only works once the fragment is attached. The
     * pay-flow setting is read once and then kept for the fragment's lifetime.
     */
    private val trackingStore = lazy { WebViewSettings(requireContext()) }
    private val payFlowEnabledLazy = lazy { trackingStore.value.isPayFlowEnabled }

    val isPayFlowEnabled: Boolean
        get() = payFlowEnabledLazy.value

    /**
     * Compared as a case-insensitive prefix against the "path?query" string built in onUrlLoaded.
     */
    abstract val payPageUrl: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val activity = activity
        if (activity is PayReadyCallback) {
            payReadyListener = activity
        }
        // With no cart, none of the checkout analytics below are sent.
        val cart = shoppingCartDataManager.getShoppingCart()
        shoppingCart = cart
        cart?.let {
            AnalyticsTracker.getInstance().apply {
                trackCheckoutProgress(getString(StringIds.fa_payment_shipment), 3, null, null)

                cart.shoppingCartData?.selectedCheckoutPayTypeGroup?.statisticsTypeDef?.let {
                    val paymentId2: String = it
                    // One new event id is passed to both payment-method calls, so the two records
                    // carry the same id.
                    val eventId: String = AnalyticsTracker.newEventId()
                    AnalyticsTracker.trackFbAddPaymentInfo(activity, paymentId2, eventId)
                    AnalyticsTracker.getInstance().trackPaymentMethod(paymentId2, eventId)
                }
                cart.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef?.let {
                    trackShippingMethod(it)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach so it is ready when onCreate runs, which comes after
        // attach. The cast throws if shoppingCartComponent is not a PairHolder.
        shoppingCartDataManager = (shoppingCartComponent as PairHolder).primary
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val arg = arguments
        // Missing arguments, or a missing flag, default to resetting cookies; only hosts that pass
        // false skip it.
        if (arg == null || arg.getBoolean("reinit.cookie.with.adtrack.id", true)) {
            var adTrackingHelper = AdTrackingHelper(activity)
            val activity = activity
            // Reset the web cookies and set the ad tracking source cookie again
            CookieManager.getInstance().removeAllCookies { }
            WebCookieHelper.setupCookies(activity, WebCookieHelper.CookieMode.Empty)
            // Three cases set "trace-fr": a stored, valid id is reused as is. A stored but invalid
            // id, or no stored id, is replaced by "direct", which is saved and set as the cookie.
            if (adTrackingHelper.sharedPreferences.contains("AdTrackingHelper.adtrackid")) {
                if (adTrackingHelper.isAdTrackIdValid()) {
                    WebCookieHelper.setCookie(
                        AppContextHolder.getAppContext(),
                        "trace-fr",
                        adTrackingHelper.sharedPreferences.getString("AdTrackingHelper.adtrackid", ""),
                        AppConfig.getCookieDomain()
                    )
                } else {
                    adTrackingHelper.saveAdTrackId("direct")
                    WebCookieHelper.setCookie(
                        AppContextHolder.getAppContext(),
                        "trace-fr",
                        "direct",
                        AppConfig.getCookieDomain()
                    )
                }
            } else {
                adTrackingHelper.saveAdTrackId("direct")
                WebCookieHelper.setCookie(
                    AppContextHolder.getAppContext(),
                    "trace-fr",
                    "direct",
                    AppConfig.getCookieDomain()
                )
            }
        }
        // The cart is read again here, before super.onCreate, so it is available to anything the
        // superclass triggers.
        shoppingCart = shoppingCartDataManager.getShoppingCart()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the returned root is what the fragment shows, with the web
        // view added into it below.
        val view: View = inflater.inflate(
            LayoutIds.shoppingcart_write_info,
            null
        )
        val layout: LinearLayout = view.findViewById(IdRes2.shoppingcart_write_info_root)
        topView = layout.findViewById(IdRes2.cl_shoppingcart_step_tab)
        val step3TextView = layout.findViewById<View>(IdRes2.tv_shoppingcart_step3) as TextView
        val step3View = layout.findViewById<View>(IdRes2.view_shoppingcart_step3_progress)
        // The step 3 label and progress bar take the theme's money colour derived from regular
        // red; this is skipped if there is no context.
        context?.let {
            step3TextView.setTextColor(
                ColorThemeManager.getInstance().getMoneyColor(
                    ContextCompat.getColor(it, ColorRes2.cms_color_regularRed)
                )
            )
            step3View.setBackgroundColor(
                ColorThemeManager.getInstance().getMoneyColor(
                    ContextCompat.getColor(it, ColorRes2.cms_color_regularRed)
                )
            )
        }
        // The superclass's web view with its controls goes inside this layout, under the step
        // header.
        val webViewWithControlsView: View = super.onCreateView(inflater, container, savedInstanceState)
        layout.addView(webViewWithControlsView)

        val webView: WebView? = getWebView()
        // Exposes this object to page scripts as "android"; only methods marked
        // @JavascriptInterface can be called from them.
        webView?.addJavascriptInterface(this, "android")

        return view
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal fun onUrlLoaded(url: String) {
        val page = Uri.parse(url).let { "${it.path}?${it.query}" }
        // The step header shows only on the pay page with the pay flow off; every other page hides
        // it.
        if (page.startsWithIgnoreCase(payPageUrl) && !isPayFlowEnabled) {
            topView.visibility = View.VISIBLE
            updateControls()
        } else {
            topView.visibility = View.GONE
        }
        // The screen is tracked on every pay page load, but the view event is sent only on the
        // first.
        if (page.startsWithIgnoreCase(payPageUrl)) {
            AnalyticsTracker.trackScreen(getString(StringIds.ga_fillin_shoppingcart_data))
            if (!fillInTracked) {
                fillInTracked = true
                AnalyticsTracker.getInstance().trackViewWithDefaults(getString(StringIds.fa_pay), null, null)
            }
        } else if (page.startsWithIgnoreCase("/Pay/Finish")) {
            // The cart count is refreshed on every finish page load, before the once-only block.
            ShoppingCartCountHelper.refreshCartCount(null)

            if (!finishTracked) {
                finishTracked = true

                // The stored promo code and its pool group are cleared once the order has reached
                // the finish page.
                PromoCodePrefs(requireContext()).apply {
                    promoCode = ""
                    promoCodePoolGroupId = ""
                }
                // With the pay flow on, purchase reporting is left to sendTracking, so nothing
                // more happens here.
                if (isPayFlowEnabled) {
                    return
                }

                shoppingCart?.let { cart ->

                    AnalyticsTracker.trackScreen(getString(StringIds.ga_shoppingcart_pay_finish))
                    if (!payFinishTracked) {
                        payFinishTracked = true
                        AnalyticsTracker.getInstance().trackViewWithDefaults(
                            getString(StringIds.fa_pay_finish),
                            null,
                            null
                        )
                    }

                    // The cookie header is split into name/value pairs. For example, "a=1;
                    // TelriNexCode=X9" gives a map with a→1 and TelriNexCode→X9. Pairs with
                    // no value are dropped.
                    val cookie = CookieManager.getInstance().getCookie(url)
                    val cookieMap = HashMap<String, String>()
                    if (!cookie.isNullOrEmpty()) {
                        val cookies = cookie.split("; ").toTypedArray()
                        for (aCookie in cookies) {
                            // Splitting on every "=" keeps only the second piece, so "k=a=b"
                            // stores "a"; the trailing-empty drop turns "k=" into one element.
                            val keyValue = aCookie.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (2 <= keyValue.size) {
                                cookieMap[keyValue[0]] = keyValue[1]
                            }
                        }
                    }
                    val transactionIdStore = TransactionIdStore(requireContext())
                    // The TelriNexCode cookie is used as the transaction id. It is only reported
                    // when it differs from the last id stored. Because of this, a reload of the
                    // finish page, or an earlier sendPurchaseEvent with the same id, does not
                    // count the purchase twice.
                    if (cookieMap.containsKey("TelriNexCode")) {
                        cookieMap["TelriNexCode"]?.let {
                            val cartId = it
                            if (transactionIdStore.transactionIdSent != cartId) {
                                AnalyticsTracker.getInstance().trackPurchase(
                                    requireContext(),
                                    cart,
                                    cartId,
                                    AnalyticsSessionId.get()
                                )

                                transactionIdStore.transactionIdSent = cartId
                                AgathaLogger.getInstance(requireContext()).log(
                                    cartId,
                                    JsBridgeTag.TelriNexCodeCookie.value
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class, TPDTalsaRoException::class)
    override fun onClickPaymentButton(payProcessDataStr: String, paymentType: String) {
        // Page JavaScript reaches this on a WebView background thread. Whatever payByMethod throws
        // propagates back through the bridge.
        this.payByMethod(payProcessDataStr, paymentType)
    }

    @Throws(JSONException::class, TPDTalsaRoException::class)
    abstract fun payByMethod(payProcessDataStr: String, paymentType: String)

    @JavascriptInterface
    override fun sendPurchaseEvent(transactionId: String) {
        // This route is only used when the pay flow is off; sendTracking covers the other case.
        if (isPayFlowEnabled) {
            return
        }
        // The start log is written for every call with the flow off, before any duplicate or page
        // checks.
        val transactionIdStore = TransactionIdStore(requireContext())
        AgathaLogger.getInstance(requireContext())
            .log(transactionId, JsBridgeTag.JsInterfaceStart.value)
        // Moves to the main thread, where the web view's URL is read.
        lifecycleScope.launch(Dispatchers.Main) {
            // The call is dropped if the id equals the stored one, for example "T1" sent twice, or
            // if the current page path does not start with "/Pay/Finish".
            if (transactionIdStore.transactionIdSent == transactionId ||
                !getWebView()?.url?.let { Uri.parse(it).path }.startsWithIgnoreCase("/Pay/Finish")
            ) {
                return@launch
            }
            shoppingCart?.let { cart ->
                AnalyticsTracker.getInstance().trackPurchase(
                    requireContext(),
                    cart,
                    transactionId,
                    AnalyticsSessionId.get()
                )
                // Stored after tracking in the same store onUrlLoaded checks, so the cookie route
                // will not re-send this id.
                transactionIdStore.transactionIdSent = transactionId
                AgathaLogger.getInstance(requireContext()).log(
                    transactionId,
                    JsBridgeTag.JsInterface.value
                )
            }
        }
    }

    @JavascriptInterface
    fun sendTracking(param: String?) {
        // This route only runs when the pay flow is on, the reverse of sendPurchaseEvent and the
        // finish-page path.
        if (!isPayFlowEnabled) {
            return
        }
        val gson = Gson()
        // Null, blank or malformed input, and JSON that parses to null, all fall back to
        // JsiEventPayload("") instead of throwing across the JavaScript bridge.
        val eventData: JsiEventPayload = if (param.isNullOrBlank()) {
            JsiEventPayload("")
        } else try {
            gson.fromJson(param, JsiEventPayload::class.java)
                ?: JsiEventPayload("")
        } catch (e: JsonSyntaxException) {
            JsiEventPayload("")
        }

        // Only an exact, case-sensitive "EcommercePurchase" event type goes further.
        if (eventData.eventType != "EcommercePurchase") {
            return
        }

        // The nested data string is parsed separately; if it is malformed nothing is tracked.
        val payEcommercePurchaseEvent: EcommercePurchaseEvent? = try {
            gson.fromJson(eventData.data, EcommercePurchaseEvent::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        payEcommercePurchaseEvent?.let {
            val settings = trackingStore.value

            val tId = it.transactionId
            // The match ignores case, so a stored "t1" suppresses "T1". A null id is stored as an
            // empty string.
            if (!tId.equals(settings.purchaseTransactionId, true)) {
                settings.purchaseTransactionId = tId.orEmpty()
                AnalyticsTracker.getInstance().trackEcommercePurchase(requireContext(), it)
            }
        }
    }
}
