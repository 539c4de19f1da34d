/*
 * Wires the cart web view to native code once it is created, registering logging filters, payment
 * processors, back-press handling, JavaScript bridge handlers, URL overriders and navigation
 * listeners on the activity's view model. The Alipay, WeChat and 2C2P processors are each built
 * once and then supply parts at several later steps, such as message receivers, URL overriders
 * and, for WeChat, a back-press handler and a redirect listener. Small action and reference
 * objects wrap the view model, so these parts can load URLs, read the current URL, clear history
 * or dispatch JS events without holding the web view. The intent is handled only after every
 * registration.
 */
package com.torlanix.module.shoppingcart.v2

import app.cart.tracking.CheckoutEventHandler
import app.cart.tracking.EcommerceTracker
import app.cart.tracking.OrderEventHandler
import app.cart.tracking.AddToCartHandler
import app.cart.tracking.CartEventHandler2
import tracking.ECGA4TrackerHolder
import tracking.ECV2EventTrackerHolder
import tracking.ECV2ItemTrackerHolder
import tracking.GA4EventTracker
import app.cart.tracking.PurchaseTrackerHolder
import app.cart.tracking.SignalEventHandler
import android.webkit.WebView
import googlepay.GooglePayPaymentMethodProvider
import app.pelmeto.ICashPayOverrider
import app.pelmeto.TelriNexInterceptor
import app.pelmeto.PoyaPayInterceptor
import app.pelmeto.PxPayPlusInterceptor
import app.pelmeto.ShoppingCartLoginInterceptor
import app.pelmeto.OpenWalletInterceptor
import app.pelmeto.FamilyMartSchemeOverrider
import app.pelmeto.PayConfirmUrlHandler
import app.pelmeto.LinePayOverrider
import app.pelmeto.JkoPayOverrider
import app.pelmeto.HsbcPaymeInterceptor
import app.pelmeto.BrowserDomainOverrider
import app.pelmeto.ApaylaterUrlOverrider
import app.pelmeto.TelriNexListHandler
import app.pelmeto.ShoppingCartIndexHandler
import app.pelmeto.OfficialV2Handler
import app.pelmeto.callbacks.ClearHistoryReference
import app.pelmeto.callbacks.ClearHistoryReferenceTwo
import app.pelmeto.callbacks.ClearHistoryReferenceThree
import app.pelmeto.callbacks.LoadUrlReference
import app.pelmeto.callbacks.LoadUrlReferenceTwo
import app.pelmeto.callbacks.LoadUrlReferenceThree
import cartactions.TrackerGA4V2
import cartactions.OpenUrlExtWebViewAction
import cartactions.LoadUrlWebViewAction
import cartactions.CurrentUrlWebViewAction
import cartactions.ClearHistoryWebViewAction
import cartactions.DispatchJSEventExtWebViewAction
import app.pelmeto.callbacks.ReloadActivityLambda
import app.pelmeto.callbacks.BackNavigationHandler
import app.pelmeto.callbacks.FinishActivityBridgeHandler
import app.pelmeto.callbacks.TopBarStateBridgeHandler
import payment.wechat.BackPressHandler
import payment.wechat.WeChatPayProcessor
import app.pay.callback.AliPayProcessor
import app.cart.payment.TwoCTwoPProcessor
import app.cart.payment.TwoCTwoPPayFinishRequestListener
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.bridge.AppVersionInfoBridge
import app.bridge.ThirdPartyAppStatusBridge
import app.shoppingcart.action.MarketLinkProxy
import app.shoppingcart.action.PackageLaunchProxy
import app.shoppingcart.action.CurrencyRateProxy
import app.talsaro.TalsaRoSession
import app.talsaro.TalsaRoJsiHandler
import app.talsaro.TalsaRoUrlOverrider
import app.router2.RouterUrlOverrider
import app.pelmeto.urloverride.interceptorOf
import paymentevent.LaunchTalsaRoEvent
import app.bridge.events.CloseWebViewEvent
import app.header.actions.SetHeaderBackActionEvent
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import debugmode.DebugMode
import shoppingcart.debug.LogHolder
import shoppingcart.debug.CookieDomainFilter
import shoppingcart.debug.ShoppingCartLogSink
import app.cart.tracking.ProductViewHandler as ProductViewHandlerAlias
import login.AccountLoginInterceptor
import login.LoginRedirectListener
import kotlin.reflect.full.findAnnotation

internal class ShoppingCartSetupLambda(
    private val activity: ShoppingCartV2Activity
) : () -> Unit {

    override fun invoke() {
        // Inside with(activity), bare names such as backPressChain, intent and launcherHolder
        // resolve on the activity, and every this passed to a constructor is the activity.
        with(activity) {
            prepareWebView()
            val webViewInitSession = cartSession()
            val viewModel = viewModel

            // 1. Set up WebView Logging
            viewModel.webViewLogger.styleRunner = LogHolder.logger
            // The filter is given the value of cookieDomains as read at setup time.
            webViewInitSession.cookieDomains.value.let {
                viewModel.webViewLogger.filters.add(CookieDomainFilter(it))
            }
            // The sink is given the same logger that it is added to as a filter.
            viewModel.webViewLogger.filters.add(ShoppingCartLogSink(this, viewModel.webViewLogger))

            // 2. Create Handlers and Interceptors
            val talsaRoSession = TalsaRoSession()
            // The processors are kept in locals because their parts are registered at separate
            // steps below; all of the WeChat parts come from this one instance.
            val aliPayProcessor =
                AliPayProcessor(this, TrackerGA4V2(viewModel), OpenUrlExtWebViewAction(viewModel))
            val weChatPayProcessor =
                WeChatPayProcessor(this, LoadUrlWebViewAction(viewModel), CurrentUrlWebViewAction(viewModel), ClearHistoryWebViewAction(viewModel))
            val twoCTwoPProcessor = TwoCTwoPProcessor(this, DispatchJSEventExtWebViewAction(viewModel))

            // 3. OnBackPressed
            onBackPressedDispatcher.addCallback(backPressChain)
            backPressChain.addInterceptor(weChatPayProcessor.backPressHandler)
            backPressChain.addInterceptor(BackNavigationHandler(viewModel))

            // 4. Debug Mode
            val isDebugMode = AppConfig.isSocialFlagEnabled() || DebugMode.isEnabled()
            // setWebContentsDebuggingEnabled is a static setting for the whole process, and it is
            // applied only when the view model already holds a web view; otherwise the earlier
            // setting is left as it is.
            if (viewModel.webView != null) {
                WebView.setWebContentsDebuggingEnabled(isDebugMode)
            }

            // 5. Download Listener
            viewModel.downloadListener = downloadStartListener

            // 6. Register Handlers
            viewModel.addHandler(AppVersionInfoBridge(viewModel.getWebView()?.webView?.settings?.userAgentString))
            viewModel.addHandler(ThirdPartyAppStatusBridge(this))
            viewModel.addHandler(MarketLinkProxy(this))
            viewModel.addHandler(PackageLaunchProxy(this))
            // findAnnotation reads the JsiHandler annotation declared on the event class, or
            // returns null if the class has none; the finish and top-bar bridge handlers below use
            // the same pattern.
            viewModel.addHandler(TalsaRoJsiHandler(LaunchTalsaRoEvent::class.findAnnotation<JsiHandler>(), this, talsaRoSession))
            viewModel.addHandler(GooglePayPaymentMethodProvider(this, googlePayResultHolder))
            // These three are the JS message receivers of the payment processors created in step
            // 2.
            aliPayProcessor.eventHandler.let { viewModel.addHandler(it) }
            twoCTwoPProcessor.receiver.let { viewModel.addHandler(it) }
            weChatPayProcessor.receiver.let { viewModel.addHandler(it) }
            // These tracking requests go directly into navigator.handlers rather than through
            // addHandler; typing the list as JsiRequest<*> lets requests with different payload
            // types share it.
            listOf<JsiRequest<*>>(
                ProductViewHandlerAlias(),
                ECGA4TrackerHolder(this),
                ECV2ItemTrackerHolder(this),
                EcommerceTracker(this, viewModel.webViewLogger),
                GA4EventTracker(this),
                OrderEventHandler(),
                SignalEventHandler(),
                ECV2EventTrackerHolder(this),
                AddToCartHandler(),
                CartEventHandler2(),
                CheckoutEventHandler(),
                PurchaseTrackerHolder()
            ).forEach { jsiRequest: JsiRequest<*> ->
                viewModel.navigator.handlers.add(jsiRequest)
            }
            viewModel.addHandler(FinishActivityBridgeHandler(CloseWebViewEvent::class.findAnnotation<JsiHandler>(), this))
            viewModel.addHandler(CurrencyRateProxy(LocaleCurrencySettings(this)))
            viewModel.addHandler(TopBarStateBridgeHandler(SetHeaderBackActionEvent::class.findAnnotation<JsiHandler>(), this))

            // 7. Register URL Overriders
            viewModel.addUrlOverrider(interceptorOf(RouterUrlOverrider(launcherHolder)))
            viewModel.addUrlOverrider(LinePayOverrider(this))
            viewModel.addUrlOverrider(JkoPayOverrider(this))
            viewModel.addUrlOverrider(ICashPayOverrider(this))
            viewModel.addUrlOverrider(TelriNexInterceptor(this))
            viewModel.addUrlOverrider(PoyaPayInterceptor(this))
            viewModel.addUrlOverrider(PxPayPlusInterceptor(this))
            viewModel.addUrlOverrider(OpenWalletInterceptor(this))
            viewModel.addUrlOverrider(FamilyMartSchemeOverrider(this))
            // Shares talsaRoSession with TalsaRoJsiHandler, so the JS handler and the URL
            // overrider work on the same wallet state.
            viewModel.addUrlOverrider(interceptorOf(TalsaRoUrlOverrider(this, talsaRoSession)))
            // The handler gets load-URL and clear-history references built over the view model, so
            // it can navigate without holding the web view.
            viewModel.addUrlOverrider(PayConfirmUrlHandler(this, LoadUrlReference(viewModel), ClearHistoryReference(viewModel)))
            // The payment processors' overriders sit between PayConfirmUrlHandler and
            // HsbcPaymeInterceptor.
            viewModel.addUrlOverrider(aliPayProcessor.urlOverrider)
            viewModel.addUrlOverrider(twoCTwoPProcessor.urlInterceptor)
            viewModel.addUrlOverrider(weChatPayProcessor.urlOverrider)
            viewModel.addUrlOverrider(HsbcPaymeInterceptor(this))
            viewModel.addUrlOverrider(BrowserDomainOverrider(this))
            viewModel.addUrlOverrider(AccountLoginInterceptor(this))
            viewModel.addUrlOverrider(ApaylaterUrlOverrider(this))
            viewModel.addUrlOverrider(TelriNexListHandler(this))
            viewModel.addUrlOverrider(ShoppingCartLoginInterceptor(this, ReloadActivityLambda(this)))
            viewModel.addUrlOverrider(ShoppingCartIndexHandler(this))
            viewModel.addUrlOverrider(OfficialV2Handler(this))

            // 8. Add Listeners
            viewModel.listeners.add(weChatPayProcessor.redirectInterceptor)
            // Each listener gets its own Two or Three reference objects, and all of them wrap the
            // same view model.
            viewModel.listeners.add(LoginRedirectListener(this, LoadUrlReferenceTwo(viewModel), ClearHistoryReferenceTwo(viewModel)))
            // TwoCTwoPPayFinishRequestListener takes its clear-history reference before its
            // load-URL reference, the reverse of LoginRedirectListener above.
            viewModel.listeners.add(TwoCTwoPPayFinishRequestListener(ClearHistoryReferenceThree(viewModel), LoadUrlReferenceThree(viewModel)))

            // Runs after every registration above, so whatever the intent triggers meets the
            // complete set of handlers, overriders and listeners.
            handleIntent(intent)
        }
    }
}
