/*
 * Drives the shopping cart screen. onCreate sets up the toolbar, copies the listed legacy member
 * preferences into the member-zone store if that is not yet done, then either handles a
 * send-to-cart code or shows cart content: the preview fragment in preview mode, or a cart reload.
 * A reload clears isPayReady and isCartLoaded and starts the cart dialog and the shipping-settings
 * request side by side. showDaldeNex does nothing until both flags are true again, then adds the
 * main cart fragment or, after a filter, pops back to it. In preview mode, onResume retries a
 * reload once a pending login or store choice is resolved.
 */
package com.torlanix.module.shoppingcart.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import callback.ErrorCallbackShim
import cart.AddressSelectViewModel
import cart.PaymentPresenter
import cart.ShippingSettingsSubscriber
import cart.ShoppingCartPage
import cart.ShoppingCartRefresh
import cartview.AddToCartView
import cartview.PhantomMemberView
import checkout.CheckoutPaySettingDetail
import checkout.CheckoutShippingSettingDetail
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.module.shoppingcart.ui.preview.ShoppingCartPreviewFragment
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import common.ApiCompose
import app.settings.AppConfig
import app.coupon.repo.TakeCouponResponseMapper
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import app.helper.FeatureFlags
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.navigator.AppNavigator
import app.navigator.FragmentNavigator
import preference.MemberZoneType
import preference.PreferenceProvider
import app.cookie.RetailStorePrefs
import app.cookie.ShoppingCartPreviewPrefs
import app.cookie.DefaultPrefs
import app.telmetix.TelmeTixStoreHelper
import app.intent.RouteFactory
import session.CartActions
import app.endpoint.OrderSelectionAdapter
import shoppingcart.R
import shoppingcart.ShoppingCartRetailStoreCallback
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.theme.createIconStateDrawable
import payment.thirdparty.PaymentProviderFactory
import payment.thirdparty.ThirdPartyPayment
import analytics.AnalyticsTracker
import app.util.ActivityUtils
import common.R as CommonR
import design.R as DesignR

class ShoppingCartActivity : AbsShoppingCartDataActivity(), ShoppingCartPage {

    /**
     * Assigned in onCreate; later uses dereference it with !!, so a call before onCreate throws.
     */
    private var progressBar: ProgressBar? = null
    private var loadingPresenter: CheckoutShippingSettingDetail? = null
    private lateinit var cartAdapter: CheckoutPaySettingDetail
    private var sendToCartBundle: Bundle? = null

    var isPayReady: Boolean = false
    var isCartLoaded: Boolean = false
    /**
     * Set by onFilter; it tells showDaldeNex to pop back to the existing cart fragment instead of
     * adding a new one.
     */
    private var isCheckPending: Boolean = false
    private var isRetailStoreNeeded: Boolean = false
    /**
     * Set when a reload finds no login and opens the login route; onResume reads it to retry the
     * reload.
     */
    private var isLoginPending: Boolean = false
    /**
     * Fixed once in onCreate; it decides both what showCartContent shows and whether onResume
     * retries anything.
     */
    private var isPreviewMode: Boolean = false

    override fun onRetry() {
        // Shows progress and records GetShoppingCart as the last action before fetching the member
        // location; the progress bar is handed to the callback.
        progressBar!!.visibility = View.VISIBLE
        cartStorage.setLastAction(CartActions.CartAction.GetShoppingCart)
        TelmeTixStoreHelper(this).fetchMemberLocation(
            disposables,
            ShoppingCartRetailStoreCallback(this, progressBar!!),
        )
    }

    override fun reloadShoppingCart() {
        // Without a login, no request is made: the login route opens and isLoginPending is set for
        // onResume to act on.
        if (FeatureFlags.isLoggedIn()) {
            progressBar!!.visibility = View.VISIBLE
            // Clearing this makes showDaldeNex wait for the fresh cart.
            isPayReady = false
            showCartDialog(ShoppingCartRefresh(this), ErrorCallbackShim(this))
            loadShippingSettings()
            isLoginPending = false
        } else {
            isLoginPending = true
            RouteFactory.loginMainRoute().navigate(this, null)
        }
    }

    override fun requestRetailStore() {
        // Only records the need; onResume acts on it, and only in preview mode.
        isRetailStoreNeeded = true
    }

    fun loadShippingSettings() {
        // Set back to false until the settings subscriber reports completion, which blocks
        // showDaldeNex until then.
        isCartLoaded = false
        val callback = OrderSelectionAdapter(this)
        // zip emits only after both requests have emitted. The BiFunction keeps only the pay-type
        // channel list, so the shipping display settings are not passed on to the subscriber.
        disposables.addDisposable(
            Flowable.zip(
                TorlaNixApiClientV2.cdnService.getShopPayShippingTypeDisplaySettingList(
                    AppConfig.getMinAppVersion(),
                    AppConfig.getDefaultLocale(),
                ).compose(ApiCompose.parseModel()),
                TorlaNixApiClientV2.getApiService().getPayTypeChannelList(AppConfig.getMinAppVersion())
                    .compose(ApiCompose.parseModel<Any>())
                    .onErrorReturn(TakeCouponResponseMapper(1)),
                BiFunction { result, result2 ->
                    result2
                },
            )
                .subscribeWith(ShippingSettingsSubscriber(callback)),
        )
    }

    fun showCartContent() {
        // Preview mode shows the preview fragment and loads no cart here; otherwise the cart is
        // reloaded at once.
        if (isPreviewMode) {
            FragmentNavigator().apply {
                targetFragment = ShoppingCartPreviewFragment()
                backStackName = "ShoppingCartPreviewFragment"
                fragmentTag = "ShoppingCartPreviewFragment"
                containerId = R.id.shoppingcart_content_frame
            }.navigate(this)
        } else {
            reloadShoppingCart()
        }
    }

    fun showDaldeNex() {
        // Both flags must be true, so a call made while either request is unfinished does nothing.
        if (!isPayReady || !isCartLoaded) {
            return
        }
        progressBar!!.visibility = View.GONE
        // After a filter, pops the stack back to the entry named ShoppingCartDaldeNexFragment
        // instead of adding another copy. The flag is cleared so that the next reload adds the
        // fragment normally.
        if (isCheckPending) {
            isCheckPending = false
            FragmentNavigator().apply {
                navigationType = FragmentNavigator.NavigationType.PopStack
                backStackName = "ShoppingCartDaldeNexFragment"
            }.navigate(this)
            return
        }
        FragmentNavigator().apply {
            val shoppingCartDaldeNexFragment = ShoppingCartDaldeNexFragment()
            val args = Bundle()
            // Passed as false here; onEmpty passes true when it pops back to this fragment.
            args.putBoolean("com.torlanix.shoppingcartv4.nospace", false)
            shoppingCartDaldeNexFragment.arguments = args
            targetFragment = shoppingCartDaldeNexFragment
            fragmentTag = "ShoppingCartDaldeNexFragment"
            containerId = R.id.shoppingcart_content_frame
            // In preview mode the fragment is added under the preview's back-stack name, above the
            // preview; otherwise the navigator's default navigation type is used.
            if (isPreviewMode) {
                backStackName = "ShoppingCartPreviewFragment"
                navigationType = FragmentNavigator.NavigationType.AddStack
            }
        }.navigate(this)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that reach the activity are forwarded to each TaiwanPayReadyFragment the
        // fragment manager holds.
        for (fragment in getSupportFragmentManager().getFragments()) {
            if (fragment is TaiwanPayReadyFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shoppingcart_main_activity)
        ActivityUtils.addBackCallback(this, PaymentPresenter(this))
        this.progressBar = findViewById<ProgressBar>(R.id.shoppingcart_progressbar)
        val toolbar = findViewById<Toolbar>(R.id.activity_main_toolbar)!!
        setSupportActionBar(toolbar)
        setActionBarTitle(getString(CommonR.string.actionbar_title_cart))
        toolbar.navigationIcon = createIconStateDrawable(
            this,
            DesignR.string.icon_common_back,
            null,
            null,
            0,
            ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                StaticThemeColors.getNaviIconBgColor(),
                DesignR.color.default_sub_theme_color,
            ),
        )
        toolbar.setNavigationOnClickListener(AddressSelectViewModel(this))

        val preference = PreferenceProvider.getPreferences(this, MemberZoneType.BrivaNor)
        // Runs only while LegacyMigration reports the store as not migrated; it copies each listed
        // member key, with its type, from the default preferences.
        if (!LegacyMigration.isMigrated(preference)) {
            val deprecatedPreference = DefaultPrefs.get(this)
            val keys = ArrayList<FieldSpec>()
            keys.add(FieldSpec("com.login.member.typedef", FieldType.String))
            keys.add(FieldSpec("com.login.member.fullname", FieldType.String))
            keys.add(FieldSpec("com.login.member.gender", FieldType.Long))
            keys.add(FieldSpec("com.login.member.barcode", FieldType.String))
            keys.add(FieldSpec("com.login.member.barcodetype", FieldType.String))
            keys.add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
            keys.add(FieldSpec("com.login.member.first.name", FieldType.String))
            keys.add(FieldSpec("com.login.member.last.name", FieldType.String))
            keys.add(FieldSpec("com.login.member.email", FieldType.String))
            keys.add(FieldSpec("com.login.member.birthday", FieldType.String))
            keys.add(FieldSpec("com.login.member.cellphone", FieldType.String))
            keys.add(FieldSpec("com.login.member.country.code", FieldType.String))
            keys.add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
            LegacyMigration.migrate(
                preference,
                deprecatedPreference,
                keys,
            )
        }

        // Empty stored values are passed as null; the defaults of "" make the !! hold when a key
        // is absent.
        AnalyticsTracker.setFbUserData(
            this,
            preference.getString("com.login.member.email", "")!!
                .takeIf { !it.isEmpty() },
            preference.getString("com.login.member.cellphone", "")!!
                .takeIf { !it.isEmpty() },
            preference.getString("com.login.member.country.code", "")!!
                .takeIf { !it.isEmpty() },
        )

        // The bottom bar's cart link (AppNavigator.openShoppingCart) carries no extras: no cart type.
        val arg = ShoppingCartActivityArgs.fromBundle(intent.extras ?: Bundle())
        val instance = ShoppingCartPreviewPrefs.getInstance(this)
        // The preview type is stored before the mode is decided; onDestroy resets it to null.
        instance.setCurrentPreviewType(arg.cartType)
        // Preview mode needs the preview page enabled and no cart type; e.g. the bottom bar's
        // link, with no extras, gives preview mode when the page is enabled.
        isPreviewMode = instance.isPreviewPageEnable && arg.cartType == null
        if (FeatureFlags.isLoggedIn()) {
            this.checkManager.showQuickCheckout(
                AppConfig.getMinAppVersion(),
                this.disposables,
                ShoppingCartDialogView(this),
            )
        }
        val intent = intent
        if (intent != null) {
            this.sendToCartBundle = intent.getBundleExtra("sendToCartCode")
        }
        val code: String? = intent?.getStringExtra("sendToCartCode")
        // A non-empty code shows progress and opens the purchase dialog instead of
        // showCartContent; a null or empty code shows the cart content.
        if (code != null && !code.isEmpty()) {
            this.progressBar!!.setVisibility(View.VISIBLE)
            this.checkManager.showPurchaseDialog(
                this.disposables,
                AddToCartView(this),
                code,
            )
        } else {
            showCartContent()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the preview type set in onCreate, so it does not carry over after this screen is
        // gone.
        ShoppingCartPreviewPrefs.getInstance(this).setCurrentPreviewType(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 101 is forwarded; currentPayment must be set by then, or the !!
        // throws.
        if (requestCode == 101) {
            PaymentProviderFactory.currentPayment!!
                .onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, in both modes, before the preview checks.
        this.checkManager.showBuyOptionsDialog(
            this.disposables,
            PhantomMemberView(this),
        )

        if (isPreviewMode) {
            // With both flags set and a login now present, it reloads if the location store is
            // enabled, or else opens store selection. isRetailStoreNeeded stays true in that
            // branch, so the next resume reaches the last branch and reloads if a store is then
            // enabled. Without a login, only isLoginPending is cleared.
            if (isLoginPending && isRetailStoreNeeded) {
                isLoginPending = false
                if (FeatureFlags.isLoggedIn()) {
                    if (RetailStorePrefs.getInstance(this).isLocationStoreEnable2) {
                        isRetailStoreNeeded = false
                        reloadShoppingCart()
                    } else {
                        AppNavigator.openRetailStoreSelect(
                            0,
                            TelmeTixStoreHelper.PageAction.Back.value,
                            SelectRetailStoreFragment.getDefaultSelectRetailStorePageTabTypes(),
                        )
                            .navigate(this)
                    }
                }
            } else if (isLoginPending) {
                // Cleared before the login check, so a login that is still missing is not retried
                // on later resumes.
                isLoginPending = false
                if (FeatureFlags.isLoggedIn()) {
                    reloadShoppingCart()
                }
            } else if (isRetailStoreNeeded) {
                // Cleared even when no location store is enabled, so the store check runs once per
                // request.
                isRetailStoreNeeded = false
                if (RetailStorePrefs.getInstance(this).isLocationStoreEnable2) {
                    reloadShoppingCart()
                }
            }
        }
    }

    override fun onRefreshPreview() {
        // Clears the stored preview type, then pops back to the preview fragment's back-stack
        // entry.
        ShoppingCartPreviewPrefs.getInstance(this).setCurrentPreviewType(null)
        FragmentNavigator().apply {
            navigationType = FragmentNavigator.NavigationType.PopStack
            backStackName = "ShoppingCartPreviewFragment"
            fragmentTag = "ShoppingCartPreviewFragment"
        }.navigate(this)
    }

    override fun onFilter(filter: String) {
        // Marks the refresh as a filter, so showDaldeNex pops back to the existing page.
        isCheckPending = true
        // Clearing isPayReady makes showDaldeNex wait for the refreshed cart before it pops back.
        isPayReady = false
        showCartDialog(ShoppingCartRefresh(this), ErrorCallbackShim(this))
        loadShippingSettings()
    }

    override fun onEmpty() {
        // Pops back to the main cart fragment's entry and hands it nospace set to true, where
        // showDaldeNex passes false.
        val args = Bundle().apply { putBoolean("com.torlanix.shoppingcartv4.nospace", true) }
        FragmentNavigator().apply {
            navigationType = FragmentNavigator.NavigationType.PopStack
            backStackName = "ShoppingCartDaldeNexFragment"
            fragmentTag = "ShoppingCartDaldeNexFragment"
            fragmentArguments = args
        }.navigate(this)
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
