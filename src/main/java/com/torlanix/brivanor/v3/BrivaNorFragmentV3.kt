package com.torlanix.brivanor.v3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.member.MemberStore
import brivanor.BrivaNorViewModel
import brivanor.BrivaNorViewModelFactory
import app.api.continuation.WebApiClient
import app.config2.FeatureType
import app.settings.AppConfig
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch
import app.resource.StringResources
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import brivanor.DialogClickListener
import brivanor.LogoutClickLambda
import com.torlanix.base.views.dialog.AlertDialogFragment
import app.brivanor.items.MemberDashboardDataV3
import app.lanbetro.BrivaNorDashboardViewHolder
import app.resource.LayoutIds
import app.wallet.FragmentWalletLauncherProvider
import app.wallet.WalletLauncher2
import brivanor.DismissBrivaNorLambda
import android.content.Context
import app.brivanor.items.MemberSmallCardData
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.data.model.brivanor.VipMemberData
import referee.EmployeeReferralInfoWrapper
import app.brivanor.items.MemberLoyaltyData
import app.lanbetro.MemberInfoViewHolder
import app.lanbetro.CyleTia
import app.brivanor.items.PromotionData
import app.resources.StringIds
import app.zenmetix.BrivanorDataStore
import json.GsonHolder
import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import brivanor.BrivaNorPhotoHelper
import brivanor.PhotoOptionHandler
import brivanor.BrivaNorNavigationHandler
import brivanor.LineBindingResultHandler
import brivanor.BrivaNorDismissLambda
import brivanor.BrivaNorItemClickAction
import app.intent.RouteFactory
import app.route.brivaNorSettingRouteFull
import brivanor.LineBindingPopupDismissLambda
import com.torlanix.brivanor.linebind.LineBindingResultPopup
import com.torlanix.brivanor.linebind.LineBindingPrivacyDialog
import brivanor.LineBindingConfirmAction
import brivanor.LineBindingPrivacyDismissAction
import app.member2.MemberEmptyHolderH
import brivanor.BrivaNorVersionLambda
import brivanor.LineBindingEntryLambda
import brivanor.LineLoginButtonSetup
import brivanor.VipMemberFlowCollector
import brivanor.VipStatusChangedLambda
import com.linecorp.linesdk.LoginDelegate
import androidx.camera.core.impl.utils.futures.a_2
import brivanor.BrivaNorLoadingObserver
import brivanor.MemberInfoFlow
import brivanor.SystemBusyAlertLambda
import kotlinx.coroutines.flow.first

/**
 * The member zone (the bottom bar's member tab, route BrivaNorFragmentEntryV3, login required): the
 * signed-in member's name, member card, member code and card benefit from getVipInfo; the member level entry
 * (shown once the member's tier and the shop's card levels have loaded) opens the member level page as the menu's level row does; the
 * logout entry asks first, then signs the member out (LogoutClickLambda, on the view model's logout event).
 * The dashboard (BrivaNorDashboardViewHolder: member cards, my coupons, e-vouchers, browse history, messages,
 * wallet, trades record) follows the shop's member display settings (getVIPMemberDisplaySettings).
 * The member's card row (app.lanbetro.BrivaNorViewHolder) shows the name, the small member card, the level and the
 * spending that reaches or keeps a level, as those settings say.
 * The points row (MemberInfoViewHolder) shows the loyalty points (tapped: the loyalty point page), the stamps and the
 * favourite store, as those settings say.
 * The promotion row (CyleTia), at a CRM shop, shows the first promotion in effect for the member's card; with more
 * than one its "more" opens the promotion list.
 * The menu rows (MemberMenuRows) show the member code, the member data (tagged while incomplete; tapped: the member
 * data page) and the level description (tagged when the level ends within 60 days; tapped: the member level page); a
 * row's tap runs through BrivaNorItemClickAction. A member photo picked and cropped on the photo edit page is uploaded
 * (a_2, StartUploadMemberPhotoJob) and, once taken in, shown on the card row.
 */
class BrivaNorFragmentV3 : ActionBarFragment() {

    /** The member zone's view model (its dialogs' actions run in its scope). */
    val viewModel: BrivaNorViewModel by viewModels { BrivaNorViewModelFactory(MemberStore(requireContext())) }

    /** The text of the member's name, card, code and benefit. */
    private lateinit var infoView: TextView

    /** The loading spinner (the view model's loading events show and hide it). */
    lateinit var progressBar: ProgressBar

    /** The member level entry (the menu's MY_MEMBER_LEVEL). */
    lateinit var memberLevelView: TextView

    /** The dashboard's row, bound once the member display settings have loaded. */
    lateinit var dashboard: BrivaNorDashboardViewHolder

    /**
     * The member's card row (app.lanbetro.BrivaNorViewHolder: photo, name, small member card, level and spending),
     * bound once the member's info and the display settings have loaded.
     */
    lateinit var memberCard: app.lanbetro.BrivaNorViewHolder

    /** The points row (loyalty points, stamps, favourite store), bound once the display settings have loaded. */
    lateinit var pointsRow: MemberInfoViewHolder

    /** The promotion row (the promotions for the member's card), bound once they have loaded. */
    lateinit var promotionRow: CyleTia

    /** The wallet's launcher (the dashboard's wallet entry hands it the wallet's events). */
    var walletLauncher: WalletLauncher2? = null
    private val launcherProvider = FragmentWalletLauncherProvider(this)

    /** The menu rows (member code, member data, level description), bound once the member's info has loaded. */
    lateinit var menuRows: app.lanbetro.MemberMenuRows

    /** The logout entry (the menu's LOGOUT). */
    lateinit var logoutView: TextView

    /** The member's tier and the shop's card levels, as the member level page takes them. */
    private var memberTier: CrmMemberTier? = null
    private var memberCardData: CrmShopMemberCardData? = null

    /** The member photo's actions (PhotoOptionHandler, on the card row's photo popup): the camera and the gallery. */
    internal lateinit var photoHelper: BrivaNorPhotoHelper

    /** The gallery's pick goes on to the photo edit page. */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) photoHelper.launchPhotoEdit(result.data?.data, false)
    }

    /** The photo edit page's answer (a_2): OK uploads the photo (StartUploadMemberPhotoJob), Retake takes another. */
    private val photoEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { a_2(photoHelper).onActivityResult(it) }

    /** The camera permission, once granted, opens the camera. */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) photoHelper.openCamera()
    }

    /** The LINE login's activity results (LineLoginButtonSetup hands it to the LINE login button). */
    val loginDelegate: LoginDelegate = LoginDelegate.Factory.create()

    /** Whether the member has an e-invoice carrier code (the carrier dialog sets it on submitting a code). */
    var hasEInvoiceCarrier: Boolean = false

    /** Shows the member's info again after the e-invoice carrier changed. */
    fun refreshEInvoiceCarrier() = loadMemberInfo()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        infoView = TextView(inflater.context)
        root.addView(infoView)
        progressBar = ProgressBar(inflater.context).apply { visibility = View.GONE }
        root.addView(
            progressBar,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        memberLevelView = TextView(inflater.context).apply {
            setText(StringResources.member_level_page_title)
            visibility = View.GONE
            // the same tap as the menu's level row
            setOnClickListener { BrivaNorItemClickAction(this@BrivaNorFragmentV3)(app.memberzoneitem.MemberMenu(app.memberzoneitem.MemberMenu.MemberMenuItem.LevelDescription)) }
        }
        root.addView(
            memberLevelView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
        logoutView = TextView(inflater.context).apply {
            setText(StringResources.member_zone_logout)
            setOnClickListener { confirmLogout() }
        }
        root.addView(
            logoutView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
        )
        memberCard = app.lanbetro.BrivaNorViewHolder(inflater.inflate(LayoutIds.brivanor_small_card_item, root, false))
        memberCard.itemView.visibility = View.GONE
        root.addView(
            memberCard.itemView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP)
        )
        pointsRow = MemberInfoViewHolder(inflater.inflate(LayoutIds.member_zone_loyalty_info_item, root, false))
        pointsRow.itemView.visibility = View.GONE
        root.addView(
            pointsRow.itemView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        promotionRow = CyleTia(inflater.inflate(LayoutIds.brivanor_common_item, root, false))
        promotionRow.itemView.visibility = View.GONE
        root.addView(
            promotionRow.itemView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
        menuRows = app.lanbetro.MemberMenuRows(inflater, BrivaNorItemClickAction(this))
        root.addView(menuRows.view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        dashboard = BrivaNorDashboardViewHolder(inflater.inflate(LayoutIds.brivanor_dashboard_item, root, false))
        dashboard.itemView.visibility = View.GONE
        root.addView(
            dashboard.itemView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL)
        )
        return root
    }

    /** The logout question (no title, not cancelable): its OK ends the session (DialogClickListener kind 0), Cancel only closes it. */
    private fun confirmLogout() {
        val alertDialog = AlertDialogFragment()
        alertDialog.arguments = Bundle().apply {
            putString("message", getString(StringResources.user_confirm_logout))
            putBoolean("cancelable", false)
            putString("positiveButtonText", getString(StringResources.ok))
            putString("negativeButtonText", getString(StringResources.cancel))
        }
        alertDialog.positiveListener = DialogClickListener(this, 0)
        alertDialog.show(requireActivity().supportFragmentManager, "com.torlanix.dialogs.alertDialog")
    }

    /** The member data page (the menu's member data row). */
    fun gotoTaiwanMobileVipPage() = RouteFactory.brivaNorSettingRouteFull().navigate(activity, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        walletLauncher = launcherProvider.launcher.apply { bind(viewLifecycleOwner) }
        photoHelper = BrivaNorPhotoHelper(this).also {
            it.viewModel = viewModel
            it.galleryLauncher = galleryLauncher
            it.permissionLauncher = permissionLauncher
            it.photoEditLauncher = photoEditLauncher
        }
        // the photo upload: its spinner, a failure's alert, and the new photo shown once taken in
        val uploadProgress = BrivaNorLoadingObserver(this)
        viewModel.getBrivaNorSubject().observe(viewLifecycleOwner) { uploadProgress(it) }
        val uploadFailed = SystemBusyAlertLambda(this)
        viewModel.loyaltyPointInfo.observe(viewLifecycleOwner) { uploadFailed(it) }
        viewModel.photoUploaded.observe(viewLifecycleOwner) { loadMemberInfo() }
        memberCard.onItemClick = PhotoOptionHandler(this)
        val logout = LogoutClickLambda(this)
        viewModel.memberBenefitInfo.observe(viewLifecycleOwner) { logout(it) }
        // LINE binding: a member not yet bound (MemberLineBindingCollector) gets the joining reward loaded; on its first
        // load the entry dialog offers the binding; the shop's LINE channel (LineChannelIdFetcher) starts the LINE login
        val rewardLoader = BrivaNorVersionLambda(this)
        viewModel.isLoadingBrivaNor.observe(viewLifecycleOwner) { if (it) rewardLoader(it) }
        val lineEntry = LineBindingEntryLambda(this)
        viewModel.memberCouponInfo.observe(viewLifecycleOwner) { lineEntry(MemberEmptyHolderH) }
        // LINE binding open on Android (the view model's LINE binding flow, after each load and each binding's outcome):
        // the member's LINE state is checked again
        val lineState = VipStatusChangedLambda(this)
        viewModel.isLoadingLineBinding.observe(viewLifecycleOwner) { lineState(it) }
        val lineLogin = LineLoginButtonSetup(this)
        viewModel.errorMessage.observe(viewLifecycleOwner) { lineLogin(it) }
        // the LINE binding's outcome (BindLineMemberCollector) and the member zone's page events
        val lineResult = LineBindingResultHandler(this)
        viewModel.lineBindingResult.observe(viewLifecycleOwner) { lineResult(it) }
        val navigate = BrivaNorNavigationHandler(this)
        viewModel.memberPersonalInfoWrapper.observe(viewLifecycleOwner) { navigate(it) }
        loadMemberInfo()
    }

    /** The LINE binding privacy dialog: its agree fetches the shop's LINE channel (LineBindingConfirmAction). */
    private fun showLineBindingPrivacy() {
        val dialog = LineBindingPrivacyDialog()
        dialog.onPositiveClick = LineBindingConfirmAction(this, dialog)
        dialog.onNegativeClick = LineBindingPrivacyDismissAction(dialog)
        dialog.show(requireActivity().supportFragmentManager, "lineBindingPrivacyDialog")
    }

    /** Loads the member's info (getVipInfo) again and shows it, the spinner up while it loads. */
    private fun loadMemberInfo() {
        progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val vipRoot = runCatching {
                WebApiClient.webApiService.getVipInfo(
                    AppConfig.minAppVersion,
                    AppConfig.isFeatureEnabled(FeatureType.LocationMember),
                ).body()
            }.getOrNull()
            val data = vipRoot?.datum
            val tierData = runCatching { WebApiClient.webApiService.getCrmMemberTier(AppConfig.minAppVersion).body() }.getOrNull()
            memberTier = tierData?.Data
            // the promotion list's "more" reads the member's card from the saved tier
            BrivanorDataStore.putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata", GsonHolder.gson.toJson(tierData))
            loadPromotions()
            val cardInfo = runCatching { WebApiClient.webApiService.getCrmShopMemberCardInfo(AppConfig.minAppVersion).body() }.getOrNull()
            memberCardData = cardInfo?.Data
            // the menu's level row (BrivaNorItemClickAction) reads the tier and the card levels from the view model's state
            viewModel.crmMemberTier.value = viewModel.repo.statusHolder.apply {
                crmMemberTierData = tierData
                crmShopMemberCard = cardInfo
            }
            val settings = runCatching { WebApiClient.webApiService.getVIPMemberDisplaySettings(AppConfig.getShopId()).body()?.data }.getOrNull()
            if (settings != null) {
                dashboard.bind(MemberDashboardDataV3(settings, hasEInvoiceCarrier, DismissBrivaNorLambda(this@BrivaNorFragmentV3)))
                dashboard.itemView.visibility = View.VISIBLE
            }
            memberLevelView.visibility = if (memberTier != null && memberCardData != null) View.VISIBLE else View.GONE
            progressBar.visibility = View.GONE
            if (data == null) return@launch
            menuRows.bind(vipRoot, memberTier)
            // the member zone's state keeps the member (its LINE binding and saved status read it)
            viewModel.repo.statusHolder.vipMemberDataRoot = vipRoot
            VipMemberFlowCollector<Unit>(viewModel).emit(Unit)
            viewModel.triggerLineBindingFlow()
            infoView.text = listOfNotNull(
                data.vipMemberInfo?.fullName,
                data.vipShopMemberCard?.name,
                data.vipMemberCode,
                data.vipShopMemberCard?.benefit,
            ).joinToString("\n")
            if (settings != null) {
                // the member's photo (MemberInfoFlow's avatar)
                val avatar = runCatching { MemberInfoFlow(AppConfig.minAppVersion).first().avatarUrl }.getOrDefault("")
                memberCard.bind(memberCardRow(data, settings, avatar))
                memberCard.itemView.visibility = View.VISIBLE
                pointsRow.bind(pointsRowData(data, settings))
                pointsRow.itemView.visibility = View.VISIBLE
            }
        }
    }

    /** The promotions for the member's card (a CRM shop's only), on the promotion row when there are any. */
    private suspend fun loadPromotions() {
        val tier = memberTier ?: return
        if (!isCrmEnabled()) return
        val discount = runCatching {
            WebApiClient.getShopPromotionDiscountList(
                AppConfig.getShopId(), AppConfig.MAX_PAGE_SIZE, "Newest", 0, 30, "All", "AndroidApp", tier.MemberCardId, null
            )
        }.getOrNull() ?: return
        if (discount.data.promotionList.isEmpty()) return
        promotionRow.bind(PromotionData(getString(StringIds.promotion_member_loyalty), "", discount))
        promotionRow.itemView.visibility = View.VISIBLE
    }

    /** Whether the shop's contract has CRM on (saved by the welcome load). */
    private fun isCrmEnabled() = requireContext().getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE)
        .getBoolean("com.torlanix.shopapp.iscrmenabled", false)

    /**
     * The card row's data: the member's info, tier and the shop's card levels, the display settings; CRM as the
     * shop's contract says (saved by the welcome load).
     */
    private fun memberCardRow(data: VipMemberData, settings: VIPMemberDisplaySettingsData, avatar: String): MemberSmallCardData {
        val isCRM = isCrmEnabled()
        return MemberSmallCardData(
            null, data, data.vipShopMemberCard, memberTier, memberCardData, isCRM, settings,
            !data.vipMemberInfo?.carrierCode.isNullOrEmpty() || hasEInvoiceCarrier, data.tradesInfo, null, null,
            avatar, memberTier?.MemberCardImagePath.orEmpty(), EmployeeReferralInfoWrapper(),
        )
    }

    /** The points row's data: the member's loyalty points and, where the shop has stamps, the stamps. */
    private suspend fun pointsRowData(data: VipMemberData, settings: VIPMemberDisplaySettingsData): MemberLoyaltyData {
        val shopId = AppConfig.getShopId()
        val points = runCatching { WebApiClient.webApiService.getLoyaltyPoints(shopId).body()?.data?.totalBalancePoint }.getOrNull()
        val stamps = if (settings.isEnableStampPoint) {
            runCatching { WebApiClient.webApiService.getStampPointInfo(shopId).body()?.data?.count?.toBigDecimal() }.getOrNull()
        } else null
        return MemberLoyaltyData(settings, points, null, settings.isEnableStampPoint, stamps, data.vipMemberInfo)
    }

    companion object {
        /** The LINE binding entry dialog's confirm (RefreshAndDismissAction): the privacy dialog. */
        @JvmStatic
        fun refresh(fragment: BrivaNorFragmentV3) = fragment.showLineBindingPrivacy()

        /** Reloads [fragment]'s member zone (the member's data changed). */
        @JvmStatic
        fun refreshBrivaNor(fragment: BrivaNorFragmentV3) = fragment.loadMemberInfo()

        /**
         * The LINE binding's outcome in a result popup: [title], [message] and the [button]'s wording ([addFriend]: the
         * member is still to add the shop's LINE account as a friend, as the wording says); the button closes it,
         * reloading the member zone first when [refresh].
         */
        @JvmStatic
        fun showLineBindingDialog(fragment: BrivaNorFragmentV3, title: String, message: String, button: String, addFriend: Boolean, refresh: Boolean) {
            val popup = LineBindingResultPopup()
            popup.arguments = Bundle().apply {
                putString("title", title)
                putString("message", message)
                putString("button", button)
            }
            popup.onButtonClick = if (refresh) BrivaNorDismissLambda(true, fragment, popup) else LineBindingPopupDismissLambda(popup)
            popup.show(fragment.requireActivity().supportFragmentManager, "lineBindingResultPopup")
        }

        /** Reloads [fragment]'s member zone once a LINE binding went through (its result popup closing). */
        @JvmStatic
        fun refreshAfterLineBinding(fragment: BrivaNorFragmentV3) = fragment.loadMemberInfo()
    }
}
