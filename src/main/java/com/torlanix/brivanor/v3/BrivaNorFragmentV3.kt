package com.torlanix.brivanor.v3

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.member.MemberStore
import brivanor.BrivaNorViewModel
import brivanor.BrivaNorViewModelFactory
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import app.resource.StringResources
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCardData
import brivanor.AgathaLogAction
import brivanor.BrivaNorFragmentSetup
import brivanor.BrivaNorLoadCallback
import brivanor.FragmentDialogClickListener
import brivanor.RefreshBrivaNorLambda
import brivanor.ViewModelRefreshAction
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
import brivanor.VipStatusChangedLambda
import com.linecorp.linesdk.LoginDelegate
import androidx.camera.core.impl.utils.futures.MultiCallbackAdapter
import brivanor.BrivaNorLoadingObserver
import brivanor.SystemBusyAlertLambda
import brivanor.PhotoDeleteResultHandler
import member.dialog.MemberPresentDialog

/**
 * The member zone (the bottom bar's member tab, route BrivaNorFragmentEntryV3, login required), loaded by its view
 * model (ViewModelRefreshAction: FetchBrivaNorDataCoroutine, then FetchMemberItemJob and the second step); once the
 * member's data is in, BrivaNorLoadCallback checks it and has the zone show it, and again once the points are in
 * (RefreshBrivaNorLambda): the signed-in member's name, member card, member code and card benefit; the member level entry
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
 * The menu rows (MemberMenuRows) show what the member's data and the shop's settings turn on: the presents offered, the
 * member data (tagged while incomplete; tapped: the member data page), the e-invoice carrier, the level description
 * (tagged when the level ends within 60 days; tapped: the member level page), the shop's links, the change password
 * and the member code; a row's tap runs through BrivaNorItemClickAction. An open-card present that is due shows its
 * dialog (MemberPresentDialog). A member photo picked and cropped on the photo edit page is uploaded (MultiCallbackAdapter,
 * StartUploadMemberPhotoJob) and, once taken in, shown on the card row (the zone loads again); an upload's failure is
 * logged (AgathaLogAction). A deleted photo is told (PhotoDeleteResultHandler) and, once gone, the zone loads again.
 */
class BrivaNorFragmentV3 : RetrofitActionBarFragment() {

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

    /** The menu rows (MemberMenuRows), bound once the member's info has loaded. */
    lateinit var menuRows: app.lanbetro.MemberMenuRows

    /** The logout entry (the menu's LOGOUT). */
    lateinit var logoutView: TextView

    /** The member photo's actions (PhotoOptionHandler, on the card row's photo popup): the camera and the gallery. */
    internal lateinit var photoHelper: BrivaNorPhotoHelper

    /** The gallery's pick goes on to the photo edit page. */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) photoHelper.launchPhotoEdit(result.data?.data, false)
    }

    /** The photo edit page's answer (MultiCallbackAdapter): OK uploads the photo (StartUploadMemberPhotoJob), Retake takes another. */
    private val photoEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MultiCallbackAdapter(photoHelper).onActivityResult(it) }

    /** The camera permission, once granted, opens the camera. */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) photoHelper.openCamera()
    }

    /** The LINE login's activity results (LineLoginButtonSetup hands it to the LINE login button). */
    val loginDelegate: LoginDelegate = LoginDelegate.Factory.create()

    /** The state the page was recreated from, if it was (the load's member check then doesn't ask again). */
    var savedState: Bundle? = null

    /** Whether the member has an e-invoice carrier code (the load sets it; the carrier dialog on submitting a code). */
    var carrierFlag: Boolean = false

    /** [carrierFlag], as the carrier dialog's callback (EInvoiceCarrierCallback) names it. */
    var hasEInvoiceCarrier: Boolean
        get() = carrierFlag
        set(value) {
            carrierFlag = value
        }

    /** Shows the member's rows again after the e-invoice carrier changed. */
    fun refreshEInvoiceCarrier() = showBrivaNor()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // the parts one under another, in a page that scrolls
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        infoView = TextView(inflater.context)
        root.addView(infoView)
        progressBar = ProgressBar(inflater.context).apply { visibility = View.GONE }
        root.addView(
            progressBar,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER }
        )
        // a part shown once its data loads: hidden until then, the page's width
        fun addHiddenRow(view: View) = root.addView(view.apply { visibility = View.GONE },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        memberCard = app.lanbetro.BrivaNorViewHolder(inflater.inflate(LayoutIds.brivanor_small_card_item, root, false)).also { addHiddenRow(it.itemView) }
        dashboard = BrivaNorDashboardViewHolder(inflater.inflate(LayoutIds.brivanor_dashboard_item, root, false)).also { addHiddenRow(it.itemView) }
        pointsRow = MemberInfoViewHolder(inflater.inflate(LayoutIds.member_zone_loyalty_info_item, root, false)).also { addHiddenRow(it.itemView) }
        promotionRow = CyleTia(inflater.inflate(LayoutIds.brivanor_common_item, root, false)).also { addHiddenRow(it.itemView) }
        menuRows = app.lanbetro.MemberMenuRows(inflater, BrivaNorItemClickAction(this))
        root.addView(menuRows.view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        memberLevelView = TextView(inflater.context).apply {
            setText(StringResources.member_level_page_title)
            visibility = View.GONE
            // the same tap as the menu's level row
            setOnClickListener { BrivaNorItemClickAction(this@BrivaNorFragmentV3)(app.memberzoneitem.MemberMenu(app.memberzoneitem.MemberMenu.MemberMenuItem.LevelDescription)) }
        }
        root.addView(
            memberLevelView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        logoutView = TextView(inflater.context).apply {
            setText(StringResources.member_zone_logout)
            setOnClickListener { confirmLogout() }
        }
        root.addView(
            logoutView,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.END }
        )
        return NestedScrollView(inflater.context).apply { addView(root) }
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
        savedState = savedInstanceState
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
        val reload = ViewModelRefreshAction(this)
        viewModel.photoUploaded.observe(viewLifecycleOwner) { reload() }
        val uploadFailureLog = AgathaLogAction(photoHelper)
        viewModel.memberLevelInfo.observe(viewLifecycleOwner) { uploadFailureLog(it) }
        // the photo's delete: its message, and the zone loaded again without the photo
        val photoDeleted = PhotoDeleteResultHandler(photoHelper)
        viewModel.deletePhotoResult.observe(viewLifecycleOwner) { photoDeleted(it); if (it.isSuccess) reload() }
        // an open-card present that is due (the load's open-card check, BrivaNorCombineFlow): its dialog
        viewModel.brivaNorFlowResult.observe(viewLifecycleOwner) {
            MemberPresentDialog.showPresentDialog(requireContext(), it.presentName, it.presentType, true) {}
        }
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
        val presentError = BrivaNorFragmentSetup(this)
        viewModel.brivaNorFlowSteps.observe(viewLifecycleOwner) { presentError(it) }
        // the zone's load: the member's data in, BrivaNorLoadCallback checks it and shows the zone; the points in, again
        val loaded = BrivaNorLoadCallback(this)
        viewModel.memberPersonalInfo.observe(viewLifecycleOwner) { loaded(it) }
        val pointsLoaded = RefreshBrivaNorLambda(this)
        // (a repost before the points are in, LineJoiningRewardInfoLoader's on a later visit, carries null: nothing to show)
        viewModel.memberPointInfo.observe(viewLifecycleOwner) { it?.let(pointsLoaded) }
        reload()
    }

    /** The LINE binding privacy dialog: its agree fetches the shop's LINE channel (LineBindingConfirmAction). */
    private fun showLineBindingPrivacy() {
        val dialog = LineBindingPrivacyDialog()
        dialog.onPositiveClick = LineBindingConfirmAction(this, dialog)
        dialog.onNegativeClick = LineBindingPrivacyDismissAction(dialog)
        dialog.show(requireActivity().supportFragmentManager, "lineBindingPrivacyDialog")
    }

    /**
     * Shows the zone's rows from what the view model's load keeps in its state: the dashboard and the level entry, the
     * promotions of the member's card (a CRM shop's), the member's info and menu rows, the card row and the points row.
     */
    private fun showBrivaNor() {
        val state = viewModel.repo.statusHolder
        val settings = state.vipMemberDisplaySettings?.data
        val memberTier = state.crmMemberTierData?.Data
        val memberCardData = state.crmShopMemberCard?.Data
        if (settings != null) {
            dashboard.bind(MemberDashboardDataV3(settings, carrierFlag, DismissBrivaNorLambda(this@BrivaNorFragmentV3)))
            dashboard.itemView.visibility = View.VISIBLE
        }
        memberLevelView.visibility = if (memberTier != null && memberCardData != null) View.VISIBLE else View.GONE
        val discount = state.promotionDiscount
        if (discount != null && discount.data.promotionList.isNotEmpty()) {
            promotionRow.bind(PromotionData(getString(StringIds.promotion_member_loyalty, memberTier?.MemberCardName.orEmpty()), "", discount))
            promotionRow.itemView.visibility = View.VISIBLE
        }
        val vipRoot = state.vipMemberDataRoot ?: return
        val data = vipRoot.datum ?: return
        menuRows.bind(state, memberTier)
        infoView.text = listOfNotNull(
            data.vipMemberInfo?.fullName,
            data.vipShopMemberCard?.name,
            data.vipMemberCode,
            data.vipShopMemberCard?.benefit,
        ).joinToString("\n")
        if (settings != null) {
            memberCard.bind(memberCardRow(data, settings, state.loader.avatarUrl, memberTier, memberCardData, state.cache))
            memberCard.itemView.visibility = View.VISIBLE
            pointsRow.bind(MemberLoyaltyData(
                settings, state.totalBalancePointData?.totalBalancePoint, null, settings.isEnableStampPoint,
                state.loader.stamps?.toBigDecimal(), data.vipMemberInfo,
            ))
            pointsRow.itemView.visibility = View.VISIBLE
        }
    }

    /** Whether the shop's contract has CRM on (saved by the welcome load). */
    private fun isCrmEnabled() = requireContext().getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", Context.MODE_PRIVATE)
        .getBoolean("com.torlanix.shopapp.iscrmenabled", false)

    /**
     * The card row's data: the member's info, photo, tier and the shop's card levels, the display settings, the
     * member's referring employee; CRM as the shop's contract says (saved by the welcome load).
     */
    private fun memberCardRow(
        data: VipMemberData, settings: VIPMemberDisplaySettingsData, avatar: String, memberTier: CrmMemberTier?,
        memberCardData: CrmShopMemberCardData?, referral: EmployeeReferralInfoWrapper,
    ): MemberSmallCardData {
        val isCRM = isCrmEnabled()
        return MemberSmallCardData(
            null, data, data.vipShopMemberCard, memberTier, memberCardData, isCRM, settings,
            !data.vipMemberInfo?.carrierCode.isNullOrEmpty() || hasEInvoiceCarrier, data.tradesInfo, null, null,
            avatar, memberTier?.MemberCardImagePath?.let { "https:$it" }.orEmpty(), referral,
        )
    }

    companion object {
        /** The LINE binding entry dialog's confirm (RefreshAndDismissAction): the privacy dialog. */
        @JvmStatic
        fun refresh(fragment: BrivaNorFragmentV3) = fragment.showLineBindingPrivacy()

        /** Shows [fragment]'s member zone from its load's state (the member's data or points loaded). */
        @JvmStatic
        fun refreshBrivaNor(fragment: BrivaNorFragmentV3) = fragment.showBrivaNor()

        /**
         * The load's member check (BrivaNorLoadCallback): the member is asked to fill in the member data; the dialog's
         * OK (FragmentDialogClickListener kind 0) opens the member data page.
         */
        @JvmStatic
        fun showMemberInfoCheck(fragment: BrivaNorFragmentV3) {
            val dialog = AlertDialogFragment()
            dialog.arguments = Bundle().apply {
                putString("message", fragment.getString(StringResources.alertdialog_message_login_and_fill_data))
                putBoolean("cancelable", false)
                putString("positiveButtonText", fragment.getString(StringResources.ok))
            }
            dialog.positiveListener = FragmentDialogClickListener(fragment, 0)
            dialog.show(fragment.requireActivity().supportFragmentManager, "com.torlanix.dialogs.alertDialog")
        }

        /** The member check's OK (FragmentDialogClickListener kind 0): the member data page. */
        @JvmStatic
        fun onDialogConfirm(fragment: BrivaNorFragmentV3) = fragment.gotoTaiwanMobileVipPage()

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

        /** Loads [fragment]'s member zone again once a LINE binding went through (its result popup closing). */
        @JvmStatic
        fun refreshAfterLineBinding(fragment: BrivaNorFragmentV3) = ViewModelRefreshAction(fragment)()
    }
}
