/*
 * Hosts a two-pane sidebar in which a Compose row puts the first layer beside the bottom content
 * pane, both fed by two view models built from one lazily created factory. onCreateView connects
 * each view-model LiveData stream to a callback object built with this fragment. It also styles
 * the activity toolbar, picks either a service drop-down or a custom wallet view for the action
 * bar, and starts the first load. refresh() and onResume() reload the sidebar when flags, the
 * store or status-store state no longer match what is shown. Companion functions take the fragment
 * as a parameter and hold the referee, link and menu-item actions, plus the two settings checks
 * passed to every reload.
 */
package com.torlanix.navigationpage.multilayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.data.model.customui.type.CustomUIScreenType
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.px.telremex.data.ServicePageWrapper
import com.torlanix.px.service.ServiceDropDownView
import app.resource.R
import app.navigation2.MultiLayerContentViewModel
import app.navigation2.MultiLayerNavigationViewModel
import app.navigation2.NavigationViewModelFactory
import app.navigation2.SidebarRefereeInfo
import app.navigation2.SidebarItemCreator
import app.navigation2.SidebarMenuBuilder
import app.navigation.callbacks.ActivityLauncherCallback
import app.navigation.callbacks.NavigationEventCallback
import app.navigation.callbacks.NavigationFragmentCallback
import app.navigation.callbacks.SidebarBadgeObserver
import app.navigation.callbacks.SidebarCouponObserver
import app.navigation.callbacks.SidebarLiveDataObserver
import app.navigation.callbacks.SidebarMemberObserver
import app.navigation.callbacks.SidebarOrderObserver
import app.navigation.callbacks.SidebarPointObserver
import app.navigation.callbacks.SidebarStoreObserver
import app.navigation.callbacks.SidebarWalletObserver
import app.navigation.callbacks.FragmentRefreshHandler
import app.navigation.callbacks.ItemSelectedHandler
import app.navigation.callbacks.SearchKeywordHandler
import app.navigation.callbacks.BrandRecommendTracker
import app.navigation.callbacks.NavigationEventForwarder
import app.navigation.callbacks.NavigationEventRelay
import app.navigation.callbacks.ServicePageClickHandler
import app.navigation.callbacks.SideBarFirstLayer
import app.navigation.callbacks.SidebarBottomComposable
import app.navigation.callbacks.BlurLoginListener
import app.navigation.callbacks.BlurCancelListener
import app.navigation.callbacks.BlurDismissListener
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.WalletLauncher2
import app.customui.SideBarCustomView
import app.settings2.LocaleCurrencySettings
import app.settings.AppConfig
import app.brilavia.BarCodeRenderer
import app.salepage.ServiceType
import app.telmetix.getCurrentType
import app.telmetix.getTypeLiveData
import app.cookie.DefaultPrefs
import app.cookie.RetailStorePrefs
import app.cookie.SharedPreferencesWrapper
import app.preference.BrivaNorType
import app.preference.PreferenceProvider
import app.repo.FieldSpec
import app.repo.LegacyMigration
import app.repo.FieldType
import app.coupon4.ECouponStore
import app.navigation.AppNavigator
import app.util.UrlChecker
import navigation.NavigationItemData
import navigation.NavigationItemType
import navigation.NavigationUiState as SidebarUiState
import app.dialog.AlertDialogHelper
import app.link.ShareDialog2
import app.link.ShareItem
import app.lorrovia.DialogClickListener
import app.ui.binding.ActionBarBinding
import app.ui.binding.FrequentlyUsedBinding as SidebarMultiLayerBinding
import app.sidebar.SidebarRepo
import app.sidebar.SidebarStatusStore
import app.sidebar.SidebarIndexStatusStore
import app.sidebar.FirstVisibleStatus
import sidebar.SidebarItem
import app.theme.ColorThemeManager
import app.theme.createIconStateDrawable
import app.theme.StaticThemeColors
import app.locale.CurrencyUtils
import app.container.AppContainer
import module.NavigatorHolder as RouterProvider
import navi.NyNaviInfoClassifier as BindLineMemberRequestFlow
import app.deeplink.RouteNavigation as DeepLinkHandler
import app.launcher.ActivityLauncher
import route.contentRedirectRoute

/**
 * Must be hosted by NavigationPageActivity, because onCreateView casts the activity to that type
 * and a different host throws ClassCastException.
 */
class MultiLayerNavigationFragment : Fragment() {

    /**
     * Inflated once per fragment instance with no parent, so every call to onCreateView returns
     * the same root view, including when the view is recreated from the back stack.
     */
    val binding: SidebarMultiLayerBinding by lazy {
        SidebarMultiLayerBinding.inflate(
            layoutInflater,
            null,
            false
        )
    }

    /**
     * Location id recorded when the inventory flag is on. onResume compares it with the current id
     * to detect a store change while the drop-down shows RetailStore.
     */
    private var lastStoreId = 0

    /**
     * Custom action-bar root added to the toolbar. It is kept so a repeated onCreateView can
     * remove the previous one before adding a new one, because the reused binding would otherwise
     * stack them.
     */
    private var actionBarRoot: View? = null

    /**
     * Set in onCreateView from observerHelper's launcher after the launcher is bound to the view
     * lifecycle.
     */
    var sidebarObserver: WalletLauncher2? = null

    /**
     * Shares viewModelFactory with sidebarViewModel. The first access must come after the fragment
     * is attached, because the factory calls requireContext().
     */
    val mainViewModel: MultiLayerNavigationViewModel by viewModels { viewModelFactory }

    val sidebarViewModel: MultiLayerContentViewModel by viewModels { viewModelFactory }

    /**
     * Built on first use from application-context stores. requireContext() throws if this is first
     * read before attach or after detach.
     */
    private val viewModelFactory: NavigationViewModelFactory by lazy {
        val sharedPreferencesWrapper = SharedPreferencesWrapper(requireContext().applicationContext)
        val retailStorePrefs = RetailStorePrefs.getInstance(requireContext().applicationContext)
        NavigationViewModelFactory(
            SidebarRepo(retailStorePrefs),
            ECouponStore(requireContext().applicationContext),
            sharedPreferencesWrapper,
            retailStorePrefs,
            SidebarMenuBuilder(SidebarItemCreator(requireContext()))
        )
    }

    /**
     * Created once per fragment instance and reused across view recreations. Its click listener is
     * set again in each onCreateView.
     */
    private val walletView: SideBarCustomView by lazy {
        SideBarCustomView(requireContext(), CustomUIScreenType.SideBar)
    }

    private val observerHelper = FragmentWalletLauncherProvider(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Each stream is observed with viewLifecycleOwner, so the observers are dropped when the
        // view is destroyed and added again on recreation. Every handler gets this fragment.
        mainViewModel.pageEvents.observe(viewLifecycleOwner, FunctionObserver(SidebarLiveDataObserver(this)))
        mainViewModel.titleEvent.observe(viewLifecycleOwner, FunctionObserver(SidebarWalletObserver(this)))
        mainViewModel.barcodeEvent.observe(viewLifecycleOwner, FunctionObserver(SidebarMemberObserver(this)))
        mainViewModel.title.observe(viewLifecycleOwner, FunctionObserver(SidebarCouponObserver(this)))
        mainViewModel.loginResult.observe(viewLifecycleOwner, FunctionObserver(SidebarPointObserver(this)))
        mainViewModel.loading.observe(viewLifecycleOwner, FunctionObserver(SidebarBadgeObserver(this)))
        mainViewModel.loginRequired.observe(viewLifecycleOwner, FunctionObserver(SidebarOrderObserver(this)))
        mainViewModel.employeeVisible.observe(viewLifecycleOwner, FunctionObserver(NavigationFragmentCallback(this)))
        mainViewModel.refereeInfo.observe(viewLifecycleOwner, FunctionObserver(NavigationEventCallback(this)))
        mainViewModel.layerFocus.observe(viewLifecycleOwner, FunctionObserver(SidebarStoreObserver(this)))

        sidebarViewModel.eventQueue.observe(viewLifecycleOwner, FunctionObserver(ActivityLauncherCallback(this)))
        sidebarViewModel.shareLinkEvent.observe(viewLifecycleOwner, FunctionObserver(SearchKeywordHandler(this)))
        sidebarViewModel.refereeEvent.observe(viewLifecycleOwner, FunctionObserver(ItemSelectedHandler(this)))
        sidebarViewModel.pageState.observe(viewLifecycleOwner, FunctionObserver(BrandRecommendTracker(this)))
        sidebarViewModel.loginEvent.observe(viewLifecycleOwner, FunctionObserver(FragmentRefreshHandler(this)))
        sidebarViewModel.requireLoginState.observe(viewLifecycleOwner, FunctionObserver(BlurLoginListener(this)))
        sidebarViewModel.refereeInfo.observe(viewLifecycleOwner, FunctionObserver(BlurCancelListener(this)))
        sidebarViewModel.loadingState.observe(viewLifecycleOwner, FunctionObserver(BlurDismissListener(this)))

        // Binding to viewLifecycleOwner ties the launcher to the current view rather than to the
        // fragment.
        sidebarObserver = observerHelper.launcher.apply { bind(viewLifecycleOwner) }

        walletView.setWalletItemClickListener(NavigationEventForwarder(this))

        binding.frequentlyUsed.setOnWalletItemClick(NavigationEventRelay(this))

        // requireViewById throws if the layout has no view with this toolbar id.
        val toolbar = binding.root.requireViewById<Toolbar>(R.id.activity_main_toolbar)

        // Clearing the start inset and the start-with-navigation inset removes the gap before the
        // title while keeping the existing end inset.
        toolbar.setContentInsetStartWithNavigation(0)
        toolbar.setContentInsetsRelative(0, toolbar.contentInsetEnd)
        (activity as NavigationPageActivity).run { setSupportActionBar(toolbar) }
        // The back icon uses the sub theme color, falling back to the default sub theme color
        // resource when no theme value is set.
        toolbar.navigationIcon = createIconStateDrawable(
            toolbar.context, app.resources.R.string.icon_common_back,
            null,
            null,
            0,
            ColorThemeManager.getInstance().getSubThemeColorOrDefault(StaticThemeColors.getNaviIconBgColor(), app.resources.R.color.default_sub_theme_color),
            0
        )

        val serviceDropDownView = binding.dropDown
        toolbar.setTitleTextColor(
            ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                StaticThemeColors.getNaviFontColor(), app.resources.R.color.default_sub_theme_color
            )
        )

        toolbar.setBackgroundColor(
            ColorThemeManager.getInstance().getMainThemeColorOrDefault(
                StaticThemeColors.getNaviBgColor(), app.resources.R.color.default_main_theme_color
            )
        )

        // With the inventory flag on, a custom title bar holding the service drop-down replaces
        // the wallet view. Otherwise the wallet view becomes the custom action bar.
        if (AppConfig.isInventoryFlagEnabled()) {
            val actionBinding = ActionBarBinding.inflate(LayoutInflater.from(requireContext()))
            val color = ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                StaticThemeColors.getNaviFontColor(), app.resources.R.color.default_sub_theme_color
            )
            actionBinding.titleText.setTextColor(color)
            actionBinding.triangleIcon.setTextColor(color)
            // The binding root is reused across view recreations, so the previous custom bar has
            // to be removed before the new one is added.
            actionBarRoot?.let { toolbar.removeView(it) }
            toolbar.addView(actionBinding.root)
            actionBarRoot = actionBinding.root
            // The drop-down gets the stored service list, the current type and the title binding.
            // If the fragment has no context, it gets an empty list.
            serviceDropDownView.setData(
                context?.let {
                    RetailStorePrefs.getInstance(it).getServiceList().map { s -> ServicePageWrapper(s.text, s.type) }
                } ?: emptyList(),
                getCurrentType(),
                actionBinding
            )
            serviceDropDownView.setListener(ServicePageClickHandler(this))
        } else {
            (activity as NavigationPageActivity).setActionBarWithCustomViewMatchParent(walletView)
        }

        toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        if (AppConfig.isInventoryFlagEnabled()) {
            // Recorded here so onResume can tell later whether the location changed.
            lastStoreId = RetailStorePrefs.getInstance(requireContext()).locationId
            getTypeLiveData()
                .observe(
                    viewLifecycleOwner,
                    FunctionObserver {
                        // Type changes only trigger a reload after the content pane has a value.
                        // This skips the type value that arrives before the first load has
                        // finished.
                        if (sidebarViewModel.contentState.value != null) {
                            refresh()
                        }
                    }
                )
        }

        // First load. Every reload passes the two settings checks from the companion.
        mainViewModel.refresh(hasMultipleStores(), hasMultipleMemberZones())

        // The composition is disposed with the view tree's lifecycle, which matches the lifecycle
        // the observers above use.
        binding.compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.compose.setContent {
            // Weights 0.28 and 0.72 split the row width between the first layer and the content
            // pane.
            Row(horizontalArrangement = Arrangement.Start) {
                val sideState = mainViewModel.firstLayer.observeAsState()
                val firstVisibleStatus = mainViewModel.repo.firstVisibleStatus
                // Read from the LiveData's current value. While the list is null the size is 0, so
                // any stored position falls back. For example, an index of 5 with 3 items falls
                // back to FirstVisibleStatus(0, 0).
                val size = mainViewModel.firstLayer.value?.items?.size ?: 0
                // Fall back to the first entry when the stored position is out of range
                SideBarFirstLayer(
                    if (firstVisibleStatus.index in 0 until size) firstVisibleStatus else FirstVisibleStatus(0, 0),
                    sideState.value ?: SidebarUiState(),
                    Modifier.weight(0.28f).fillMaxHeight(),
                    FirstLayerClickHandler(mainViewModel),
                    FirstLayerExpandHandler(mainViewModel)
                )
                // Both states are observed, so the content pane recomposes when either
                // contentState or profileState changes.
                SidebarBottomComposable(
                    sidebarViewModel.contentState.observeAsState(),
                    sidebarViewModel.profileState.observeAsState(),
                    SidebarSectionHandler(sidebarViewModel),
                    SidebarItemHandler(sidebarViewModel),
                    SidebarSelectHandler(sidebarViewModel),
                    Modifier.weight(0.72f)
                )
            }
        }
        // Returns the same root view that the lazy binding created for this fragment instance.
        return binding.root
    }

    // Resets the sidebar status store, then reloads the sidebar
    private fun refresh() {
        val hasMultipleStores = hasMultipleStores()
        val hasMultipleMemberZones = hasMultipleMemberZones()
        (if (AppConfig.isNewSidebarEnabled()) SidebarStatusStore else SidebarIndexStatusStore).reset()
        // Callers include the type observer in onCreateView and the mismatch checks in onResume.
        mainViewModel.refresh(hasMultipleStores, hasMultipleMemberZones)
    }

    override fun onResume() {
        super.onResume()
        // The member barcode item should be present exactly when privacy is on and an outer member
        // code exists. If presence and flag disagree, the menu is stale and is reloaded.
        val isMemberPrivacyEnabled = AppConfig.isMemberPrivacyFlag() && AppConfig.hasOuterMemberCode()
        val isMemberBarCodeExisted = mainViewModel.firstLayer.value?.items?.filterIsInstance(SidebarItem.NormalItem::class.java)
            ?.any { (it.clickData as? NavigationItemData.Dialog)?.type == NavigationItemType.MemberBarCode } ?: false
        // Each mismatch check reloads and returns, so one resume triggers at most one reload
        // through these branches.
        if (isMemberPrivacyEnabled != isMemberBarCodeExisted) {
            refresh()
            return
        }
        // Same rule for the e-invoice barcode item, keyed on the Taiwan shop check.
        val isEInvoiceEnabled = AppConfig.isTaiwanShop()
        val isEInvoiceBarCodeExisted = mainViewModel.firstLayer.value?.items?.filterIsInstance(SidebarItem.NormalItem::class.java)
            ?.any { (it.clickData as? NavigationItemData.Dialog)?.type == NavigationItemType.EInvoiceBarCode } ?: false
        if (isEInvoiceEnabled != isEInvoiceBarCodeExisted) {
            refresh()
            return
        }

        if (AppConfig.isInventoryFlagEnabled()) {
            context?.let { ctx ->
                val currentId = RetailStorePrefs.getInstance(ctx).locationId
                val currentType = binding.dropDown.currentServiceType
                // Only a RetailStore selection reacts to a location change. lastStoreId is updated
                // before the reload, so the same change does not reload again on the next resume.
                if (currentType == ServiceType.RetailStore && lastStoreId != currentId) {
                    lastStoreId = currentId
                    refresh()
                    return
                }
            }
        }

        // The status store picked by the new-sidebar flag asks for one forced reload. The first
        // layer is cleared, the sidebar is reloaded and the store is switched off, so this branch
        // runs once per request. Unlike refresh(), the store is not reset here.
        if ((if (AppConfig.isNewSidebarEnabled()) SidebarStatusStore else SidebarIndexStatusStore).isEnabled()) {
            mainViewModel.setFirstLayer(emptyList(), null)
            mainViewModel.refresh(hasMultipleStores(), hasMultipleMemberZones())
            (if (AppConfig.isNewSidebarEnabled()) SidebarStatusStore else SidebarIndexStatusStore).setEnabled(false)
        }
    }

    override fun onStop() {
        super.onStop()
        if (AppConfig.isInventoryFlagEnabled()) {
            // The drop-down layout is refreshed each time the fragment stops, but only when the
            // inventory flag is on.
            binding.dropDown.refreshLayout()
        }
    }

    companion object {
        /** Read (and unused) by app.lorrovia's DialogClickListener for the referee message's OK. */
        const val defaultIndex = 0

        @JvmStatic
        fun handleRefereeClick(fragment: MultiLayerNavigationFragment, it: SidebarRefereeInfo) {
            it.refereeInfo.run {
                if (isHasRefereeMan) {
                    // A blank referrer code falls back to the referee string resource for the
                    // title.
                    var title = AppConfig.getReferrerCode()
                    if (title.isBlank()) {
                        title = fragment.getString(R.string.referee)
                    }
                    locationName?.let { n ->
                        val context = fragment.context
                        // The template is msg4 when the referee was bound from a GUID and msg2
                        // otherwise. It is filled with the location name first and the referee
                        // name second.
                        val m = String.format(
                            fragment.getString(
                                if (isRefereeManBindFromGuid) {
                                    R.string.setting_referee_msg4
                                } else {
                                    R.string.setting_referee_msg2
                                }
                            ),
                            n,
                            name
                        )
                        AlertDialogHelper.showAlertDialog(
                            context,
                            title,
                            m,
                            null,
                            DialogClickListener(1),
                            null,
                            null,
                            true
                        )
                    }
                } else {
                    contentRedirectRoute(
                        "com.torlanix.base.router.args.LocationRefereeListFragment",
                        LocationRefereeListFragmentArgs(it.isBindMan).toBundle()
                    ).navigate(fragment.getContext(), null)
                }
            }
        }

        @JvmStatic
        fun openLink(fragment: MultiLayerNavigationFragment, url: String) {
            // A null classifier makes this a no-op. Otherwise the classifier is cast to
            // BindLineMemberRequestFlow, which throws ClassCastException if it is another type.
            when (val router = RouterProvider.classifier) {
                null -> {}
                else -> {
                    val deepLinkHandler: DeepLinkHandler? = (router as BindLineMemberRequestFlow).classifyUrl(url)
                    // A deep-link handler takes priority. Without one, host URLs go to
                    // ActivityLauncher and all other URLs open as a web page.
                    if (deepLinkHandler != null) {
                        deepLinkHandler.execute(fragment.activity)
                    } else {
                        if (UrlChecker.isHostUrl(url)) {
                            ActivityLauncher.launch(fragment.activity, url)
                        } else {
                            AppNavigator.openWebPage(fragment.requireContext(), url, false)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun handleMenuItemClick(fragment: MultiLayerNavigationFragment, type: NavigationItemType) {
            when (type) {
                NavigationItemType.MemberBarCode -> {
                    // Both barcode branches read the same preferences and first run the same
                    // one-time migration of the listed member fields from DefaultPrefs. The
                    // isMigrated check keeps the copy from repeating.
                    val memberprefs = fragment.requireContext().let {
                        PreferenceProvider.getPreferences(
                            it,
                            BrivaNorType.BrivaNor
                        )
                    }
                    memberprefs.run {
                        if (!LegacyMigration.isMigrated(this)) {
                            val prefs = DefaultPrefs.get(fragment.requireContext())
                            val list: ArrayList<FieldSpec> = ArrayList()
                            list.add(FieldSpec("com.login.member.typedef", FieldType.String))
                            list.add(FieldSpec("com.login.member.fullname", FieldType.String))
                            list.add(FieldSpec("com.login.member.gender", FieldType.Long))
                            list.add(FieldSpec("com.login.member.barcode", FieldType.String))
                            list.add(FieldSpec("com.login.member.barcodetype", FieldType.String))
                            list.add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
                            list.add(FieldSpec("com.login.member.first.name", FieldType.String))
                            list.add(FieldSpec("com.login.member.last.name", FieldType.String))
                            list.add(FieldSpec("com.login.member.email", FieldType.String))
                            list.add(FieldSpec("com.login.member.birthday", FieldType.String))
                            list.add(FieldSpec("com.login.member.cellphone", FieldType.String))
                            list.add(FieldSpec("com.login.member.country.code", FieldType.String))
                            list.add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
                            LegacyMigration.migrate(this, prefs, list)
                        }
                        var memberBarcode: String? = null
                        // With privacy on, the default card code is preferred and the plain
                        // barcode is the fallback when it is empty. With privacy off, only the
                        // plain barcode is read.
                        if (AppConfig.isMemberPrivacyFlag()) {
                            memberBarcode = getString("com.login.member.default.card.code", "")
                            if (memberBarcode!!.isEmpty()) {
                                memberBarcode = getString("com.login.member.barcode", "")
                            }
                        } else {
                            memberBarcode = getString("com.login.member.barcode", "")
                        }
                        val memberBarcodeType = getString("com.login.member.barcodetype", "")
                        // The barcode screen opens only when both the code and its type are
                        // non-empty. Otherwise a dialog asks the user to log in and fill in the
                        // data.
                        if (memberBarcode!!.length > 0 && memberBarcodeType!!.length > 0) {
                            BarCodeRenderer().start(fragment.requireActivity())
                        } else {
                            AlertDialogHelper.showTitledDialog(
                                fragment.requireContext(),
                                fragment.getString(R.string.sidebar_item_member_barcode),
                                fragment.getString(R.string.alertdialog_message_login_and_fill_data),
                                null
                            )
                        }
                    }
                }
                NavigationItemType.EInvoiceBarCode -> {
                    val memberprefs = fragment.requireContext().let {
                        PreferenceProvider.getPreferences(
                            it,
                            BrivaNorType.BrivaNor
                        )
                    }
                    memberprefs.run {
                        if (!LegacyMigration.isMigrated(this)) {
                            val prefs = DefaultPrefs.get(fragment.requireContext())
                            val list: ArrayList<FieldSpec> = ArrayList()
                            list.add(FieldSpec("com.login.member.typedef", FieldType.String))
                            list.add(FieldSpec("com.login.member.fullname", FieldType.String))
                            list.add(FieldSpec("com.login.member.gender", FieldType.Long))
                            list.add(FieldSpec("com.login.member.barcode", FieldType.String))
                            list.add(FieldSpec("com.login.member.barcodetype", FieldType.String))
                            list.add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
                            list.add(FieldSpec("com.login.member.first.name", FieldType.String))
                            list.add(FieldSpec("com.login.member.last.name", FieldType.String))
                            list.add(FieldSpec("com.login.member.email", FieldType.String))
                            list.add(FieldSpec("com.login.member.birthday", FieldType.String))
                            list.add(FieldSpec("com.login.member.cellphone", FieldType.String))
                            list.add(FieldSpec("com.login.member.country.code", FieldType.String))
                            list.add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
                            LegacyMigration.migrate(this, prefs, list)
                        }
                        val memberBarcodeType = getString("com.login.member.barcodetype", "")
                        // This branch is gated on the barcode type alone, not on the barcode. An
                        // empty carrier opens the carrier setting, and a filled carrier opens the
                        // e-invoice barcode.
                        if (memberBarcodeType!!.length > 0) {
                            if (getString("com.login.member.einvoicecarrier", "") == "") {
                                BarCodeRenderer().openEInvoiceCarrierSetting(fragment.requireActivity(), null)
                            } else {
                                BarCodeRenderer().openEInvoiceBarCode(fragment.requireActivity())
                            }
                        } else {
                            AlertDialogHelper.showTitledDialog(
                                fragment.requireContext(),
                                fragment.getString(R.string.e_invoice_carrier_title),
                                fragment.getString(R.string.back_in_stock_management_page_login),
                                null
                            )
                        }
                    }
                }
                NavigationItemType.ShareAppWithQRCode -> {
                    ShareDialog2(fragment.requireActivity()).show()
                }
                // The link is passed to mainViewModel.shareLink rather than shared directly from
                // here.
                NavigationItemType.ShareApp -> {
                    val shareItem = ShareItem.HomeShareItem(fragment.requireContext())
                    fragment.mainViewModel.shareLink(shareItem.createLink())
                }
                else -> {}
            }
        }

        @JvmStatic
        fun hasMultipleMemberZones(): Boolean {
            val settings = LocaleCurrencySettings(AppContainer.getInstance().provider.getProviderAppContext())

            if (settings.isSwitchCurrencyEnabled()) {
                val list = CurrencyUtils.getCurrencies(settings)
                if (list.size > 1) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun hasMultipleStores(): Boolean {
            val settings = LocaleCurrencySettings(AppContainer.getInstance().provider.getProviderAppContext())

            if (settings.isSwitchLangEnabled()) {
                val list = CurrencyUtils.getLanguages(settings)
                if (list.size > 1) {
                    return true
                }
            }
            return false
        }
    }
}
