/*
 * Connects a host activity or fragment to the wallet SDK. Each constructor saves the SDK config,
 * picks a locale, gets a WalletViewModel for that owner and registers result launchers whose
 * callbacks get this controller. A constructor must run while the owner is being created, since
 * AndroidX rejects registerForActivityResult once the owner is STARTED. launch asks the view model
 * to prepare launch info, but nothing acts on it until bind observes launchInfo and loading.
 * Redirect URLs return through openRedirect, which opens app screens, and handleDeepLink, which
 * turns them into new launch events.
 */
package app.wallet

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.common.GsonHolder
import app.coupon.repo.LaunchOnResultCallback
import app.deeplink.RouteIntents
import app.endpoint.LoginRevokeAdapter
import app.endpoint.OpenChatTermsAdapter
import app.helper.FeatureFlags
import app.brilavia.BarCodeRenderer
import app.route.PaymentMethodFilter
import app.route.webRoute
import app.router.route
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import app.wallet.ui.Environment2
import app.wallet.ui.LocalePreferences
import app.wallet.ui.WalletActivityContract
import app.wallet.ui.WalletResult
import app.walletcore.ServerType
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.garravio.sdk.wallet.CardIdType
import com.garravio.sdk.wallet.ColorResources
import coupon.route.CouponMainTab
import coupon.route.CouponRouter

internal class WalletSdkController : WalletLauncher2 {

    /**
     * Makes bind idempotent: each call builds new FunctionObserver instances that are not equal to
     * earlier ones, so a second bind would otherwise handle every value twice.
     */
    private var observing: Boolean = false
    /**
     * Holds the locale, context and launcher for WalletActivityContract, and is also that
     * launcher's result callback.
     */
    lateinit var walletLauncher: LocalePreferences
    lateinit var viewModel: WalletViewModel
    lateinit var loginLauncher: ActivityResultLauncher<String>
    lateinit var couponLauncher: ActivityResultLauncher<String>
    private lateinit var intentLauncher: ActivityResultLauncher<Intent>
    /**
     * Defaults to WalletLoginResultHandler until setOnResult replaces it.
     */
    lateinit var resultListener: (WalletResult) -> Unit
    /**
     * Set by openRedirect from the coupon redirect's exitPage parameter; null when the parameter
     * is missing or not recognised.
     */
    var exitPage: WalletAction? = null
    /**
     * Set through setOnFinished; invoked with false when the view model's loading emits false.
     */
    var loadingListener: ((Boolean) -> Unit)? = null

    constructor(activity: ComponentActivity) {
        // Writes the SDK preferences before any launcher can start the SDK.
        saveWalletConfig(activity)
        // The saved language string is matched against ColorResources.value; no saved language or
        // no match falls back to EN_US.
        val locale = LocaleCurrencySettings(activity).getSwitchLanguage2()?.let {
            ColorResources.values().find { colorResources -> colorResources.value == it }
        } ?: ColorResources.EN_US
        walletLauncher = LocalePreferences(locale).apply {
            context = activity
            launcher = activity.registerForActivityResult(WalletActivityContract(), this)
        }
        // Activity scope keeps the launching flag and LiveData across configuration changes.
        viewModel = ViewModelProvider(activity)[WalletViewModel::class.java]
        couponLauncher = activity.registerForActivityResult(WalletCheckContract(), OpenChatTermsAdapter(this) as ActivityResultCallback<WalletRedirectInfo>)
        loginLauncher = activity.registerForActivityResult(WalletWelcomeContract(), LaunchOnResultCallback(this) as ActivityResultCallback<String?>)
        intentLauncher = activity.registerForActivityResult(WalletIntentContract(), WalletPendingResultCallback(this))
        resultListener = WalletLoginResultHandler(this, activity)
    }

    /**
     * Same steps as the activity constructor, but the view model is scoped to the fragment, and
     * the coupon and login launchers use different callbacks. requireContext and requireActivity
     * need the fragment to be attached.
     */
    constructor(fragment: Fragment) {
        saveWalletConfig(fragment.requireContext())
        val locale = LocaleCurrencySettings(fragment.requireContext()).getSwitchLanguage2()?.let {
            ColorResources.values().find { colorResources -> colorResources.value == it }
        } ?: ColorResources.EN_US
        walletLauncher = LocalePreferences(locale).apply {
            context = fragment.requireContext()
            launcher = fragment.registerForActivityResult(WalletActivityContract(), this)
        }
        viewModel = ViewModelProvider(fragment)[WalletViewModel::class.java]
        couponLauncher = fragment.registerForActivityResult(WalletCheckContract(), LoginRevokeAdapter(this) as ActivityResultCallback<WalletRedirectInfo>)
        loginLauncher = fragment.registerForActivityResult(WalletWelcomeContract(), WalletUrlResultCallback(this))
        intentLauncher = fragment.registerForActivityResult(WalletIntentContract(), WalletPendingResultCallback(this))
        resultListener = WalletLoginResultHandler(this, fragment.requireActivity())
    }

    companion object {
        // Stores the publishable key and server type where the wallet SDK reads them.
        @JvmStatic
        fun saveWalletConfig(context: Context) {
            // The check result picks the server: true gives Sandbox, anything else gives
            // Production.
            val environment = when (AppConfig.isAdultCheckEnabled()) {
                true -> Environment2.Sandbox
                else -> Environment2.Production
            }
            val pubableKey = AppConfig.getDeviceConfig().features().wallet().getPublishableKey()

            // Uses the application context, so the preferences file is app-wide and holds no
            // activity.
            val sharedPreferences = context.applicationContext.getSharedPreferences(
                "garravio.spfs",
                Context.MODE_PRIVATE
            )

            sharedPreferences.edit {
                // Records which keys belong to the wallet config, next to the values themselves.
                putStringSet("wallet", setOf("pubableKey", "garravio.servertype"))
                // Stores the enum name, e.g. "Sandbox".
                putString("garravio.servertype", environment.mapToSdkServerType().name)
                putString("pubableKey", pubableKey)
            }
        }

        /**
         * The when is an expression without else, so a new Environment2 value will not compile
         * until it is mapped here.
         */
        private fun Environment2.mapToSdkServerType(): ServerType {
            return when (this) {
                Environment2.Sandbox -> ServerType.Sandbox
                Environment2.Production -> ServerType.Production
            }
        }
    }

    /**
     * Observer body for launchInfo: drops null values and hands the rest to the top-level
     * app.wallet.WalletLaunchHandler, which has to be fully qualified because this inner class
     * shadows its name.
     */
    inner class WalletLaunchHandler : Function1<WalletLaunchInfo?, Unit> {
        override fun invoke(it: WalletLaunchInfo?) {
            if (it != null) {
                app.wallet.WalletLaunchHandler(this@WalletSdkController).invoke(it)
            }
        }
    }

    /**
     * Only an explicit false reaches the loading listener; true and null are ignored.
     */
    inner class WalletVerifyResultHandler : Function1<Boolean?, Unit> {
        override fun invoke(it: Boolean?) {
            if (it == false) loadingListener?.invoke(false)
        }
    }

    override fun launch(event: WalletEvent, shouldVerify: Boolean, shouldWelcome: Boolean) {
        // While a launch is in progress, new requests are dropped rather than queued.
        if (!viewModel.launching) {
            viewModel.prepareLaunchInfo(event, shouldVerify, shouldWelcome)
        }
    }

    override fun setOnFinished(listener: (Boolean) -> Unit) {
        loadingListener = listener
    }

    override fun bind(lifecycleOwner: LifecycleOwner) {
        // Observers are tied to lifecycleOwner, so LiveData removes them when that owner is
        // destroyed.
        if (!observing) {
            viewModel.launchInfo.observe(lifecycleOwner, FunctionObserver(WalletLaunchHandler()))
            viewModel.loading.observe(lifecycleOwner, FunctionObserver(WalletVerifyResultHandler()))
            observing = true
        }
    }

    override fun openRedirect(context: Context, redirectUrl: String) {
        val uri = redirectUrl.toUri()
        if (uri.scheme == "wallet-sdk-result" && uri.host.equals("Coupon", ignoreCase = true)) {
            // Parameter values are matched exactly, so "manage" gives null.
            exitPage = when (uri.getQueryParameter("exitPage")) {
                "Manage" -> {
                    WalletAction.Manage
                }

                "PayOffline" -> {
                    WalletAction.PayOffline
                }

                else -> null
            }
            val intent = RouteIntents.toIntent(
                route = CouponRouter(context).routeForTab(CouponMainTab.CollectedCouponList, CouponType.All),
                context = context
            )
            // Launched through intentLauncher so the coupon screen's result comes back to
            // WalletPendingResultCallback.
            intentLauncher.launch(intent)
        } else if (uri.scheme == "wallet-sdk-result" && uri.host.equals("ECarrier", ignoreCase = true)) {
            // Here context has to be a FragmentActivity.
            BarCodeRenderer().start(context as FragmentActivity)
        } else if (uri.scheme == "wallet-sdk-result" && uri.host.equals("MemberCards", ignoreCase = true)) {
            MemberCardManagerActivityArgs(AppConfig.isTaiwanShop()).route().navigate(context, null)
        } else if (uri.scheme == "wallet-sdk-result" && uri.host.equals("TradesHistory", ignoreCase = true)) {
            // Builds the trade history URL for all payment methods, then opens it in a web
            // fragment named by class.
            val webUrl = GsonHolder.getTradesHistoryUrl(
                "wallet-history",
                PaymentMethodFilter.All.value
            )

            webRoute(
                TradesHistoryWebFragmentArgs(webUrl).toBundle(),
                "com.torlanix.base.router.args.TradesHistoryWebFragment"
            ).navigate(context, null)
        }
    }

    override fun setOnResult(listener: (WalletResult) -> Unit) {
        resultListener = listener
    }

    /**
     * Does nothing when the wallet flag is off or when info, its redirectUrl or the URI host is
     * null. The scheme is not checked, and unlike launch this path ignores viewModel.launching.
     */
    fun handleDeepLink(info: WalletRedirectInfo?) {
        if (FeatureFlags.isWalletEnabled() && info != null) {
            info.redirectUrl?.let { Uri.parse(it) }?.let { uri ->
                val event = uri.host?.let { name ->
                    val url = uri.getQueryParameter("url")
                    val id = uri.getQueryParameter("id")
                    val idType = uri.getQueryParameter("idType")
                    // Hosts are compared case-sensitively with the simple names of the WalletEvent
                    // types, and an unknown host gives no event.
                    when (name) {
                        WalletEvent.Back::class.simpleName -> WalletEvent.Back
                        WalletEvent.StoredValue::class.simpleName -> {
                            // idType is matched ignoring case; e.g. StoredValue?id=7&idType=x
                            // gives StoredValue(MembershipCard, "7") because an unknown type falls
                            // back to MembershipCard.
                            val cardIdType = CardIdType.values().find { cardIdType ->
                                cardIdType.name.equals(idType, true)
                            } ?: CardIdType.MembershipCard
                            WalletEvent.StoredValue(cardIdType, id)
                        }

                        WalletEvent.PayWithUrl::class.simpleName -> {
                            // url can be null here when the query omits it.
                            WalletEvent.PayWithUrl(url)
                        }

                        WalletEvent.Close::class.simpleName -> WalletEvent.Close
                        WalletEvent.Dismiss::class.simpleName -> WalletEvent.Dismiss
                        WalletEvent.Refresh::class.simpleName -> WalletEvent.Refresh
                        WalletEvent.OpenUrl::class.simpleName -> {
                            WalletEvent.OpenUrl(url)
                        }

                        else -> null
                    }
                }
                if (event != null) {
                    // Carries over the verify and welcome flags from the redirect info.
                    viewModel.prepareLaunchInfo(event, info.shouldVerify, info.shouldWelcome)
                }
            }
        }
    }
}
