/*
 * Shows the member settings form and adapts it to three member states: must-fill registration,
 * registration and editing. onCreate parses optional must-fill page info JSON from the arguments
 * and gets a view model scoped to the activity. onViewCreated sets the title, header, save button,
 * observers and a one-time dialog. onStart registers for events, starts loading, logs the screen
 * and builds the form once, and onStop undoes the event and detector setup. Every step reads the
 * view model, so onCreate must run before the others.
 */
package com.torlanix.brivanor.membersetting

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import app.config2.FeatureType
import app.deeplink.ShoppingCartRouter
import app.brivanor.FormViews
import app.brivanor.callback.DelegatingCallback
import app.zenmetix.BrivanorDataStore
import app.brilavia.BrivaNorSettingDialogHelper
import app.lorrovia.DialogClickListener
import app.lorrovia.EditTextDateListener
import app.lorrovia.FieldViewCallback
import app.lorrovia.FunctionObserver
import app.lorrovia.LayoutVisibilityHandler
import app.lorrovia.LocationTextHandler
import app.lorrovia.MemberCardSettingHeader
import app.lorrovia.BrivaNorEventHandler
import app.lorrovia.BrivaNorSettingViewModel
import app.lorrovia.BrivaNorSettingViewModelFactory
import app.lorrovia.OpenCardValidationCoroutine
import app.lorrovia.ProductPageRecommendBRepo
import app.lorrovia.RetryClickListener
import app.lorrovia.ShowLoadingDialogListener
import app.lorrovia.SettingClickListener
import app.lorrovia.WrittenInfoVisibilityHandler
import app.navigation.ShareNavigator
import app.resource.LayoutIds
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.StringIds
import app.route.RegisterMustFillPageInfo
import app.settings.AppConfig
import app.theme.ColorThemeManager
import app.util.FragmentViewLookup
import com.google.android.exoplayer2.analytics.OptionPickedCallback
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.event.BrivanorSettingShowDialogEvent
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.membersetting.field.MemberSettingFieldView
import drawer.BackNavigationListener
import eventbus.AppEventLogger
import json.JsonParser2
import memberstate.MemberStatus
import melrabex.ScreenshotAlertSnackbar
import melrabex.ScreenshotDetector

class BrivaNorSettingFragment : RetrofitActionBarFragment() {
    /**
     * Set in onCreate; onViewCreated, onStart and the event handlers read it, so any access before
     * onCreate throws.
     */
    lateinit var viewModel: BrivaNorSettingViewModel

    /**
     * Non-null only when the view model state enables screenshots; every use goes through a safe
     * call, so it is skipped otherwise.
     */
    private var memberInfoLoader: ScreenshotDetector? = null
    var screenshotAlert: ScreenshotAlertSnackbar? = null

    /**
     * FragmentViewLookup finds the view on first access, which must come after onCreateView; NONE
     * skips locking, and the field is read only from main-thread lifecycle callbacks.
     */
    val saveButton: Button by lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = FragmentViewLookup<Button>(this, ViewIds.settingcard_save)
    )
    val fieldView: MemberSettingFieldView by lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = FragmentViewLookup<MemberSettingFieldView>(this, ViewIds.brivanor_scrollview)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // 初始化 viewModel
        val registerMustFillPageInfo: RegisterMustFillPageInfo? = arguments
            ?.getString(ARG_REGISTER_MUST_FILL_PAGE_INFO)
            ?.let { JsonParser2.parse(it, RegisterMustFillPageInfo::class.java) }

        // Scoped to requireActivity(), so this view model is shared across the activity; the
        // factory, and the info it was given, is used only when no instance exists yet. The info
        // is null if the argument is missing.
        val viewModelProvider = ViewModelProvider(
            requireActivity(),
            BrivaNorSettingViewModelFactory(
                registerMustFillPageInfo
            )
        )
        viewModel = viewModelProvider.get(BrivaNorSettingViewModel::class.java)

        // 初始化 ScreenshotDetector
        if (viewModel.state().screenshotEnabled) {
            // The detector is created here but only registered in onStart and has its job
            // cancelled in onStop.
            val reporterHandler = ShowLoadingDialogListener(this)
            memberInfoLoader = ScreenshotDetector(requireContext(), reporterHandler)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.membercard_settingcard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The non-null assertion means a layout without the alert frame fails here.
        val alertLayout = view.findViewById<FrameLayout>(ViewIds.layout_screenshot_alert)!!
        screenshotAlert = ScreenshotAlertSnackbar(alertLayout)

        val activity = requireActivity() as? BrivaNorSettingActivity
        // The safe cast means the back-navigation listener is set only when this fragment is
        // hosted by BrivaNorSettingActivity.
        activity?.setBackNavigation(BackNavigationListener(activity, 1))

        // setup action bar title
        when (viewModel.state().memberStatus) {
            MemberStatus.RegisterMustFill -> {
                val registerInfo = viewModel.state().registerMustFillPageInfo
                // Missing page info counts as not from the shopping cart; the header and button
                // setup below use the same rule.
                val isFromShoppingCart = registerInfo?.isFromShoppingCart ?: false
                if (isFromShoppingCart) {
                    setActionBarTitleRes(StringResources.brivanor_setting_registration_shopping_cart_toolbar_title)
                } else {
                    // A must-fill page not opened from the cart shows a logo view instead of a
                    // title, and the back icon is removed.
                    setActionBarCustomView(LayoutInflater.from(context).inflate(LayoutIds.actionbar_logo_toggle, null))

                    // set toolbar back button invisible
                    (activity as? BrivaNorSettingActivity)?.clearNavigationIcon()
                }
            }
            MemberStatus.Register -> setActionBarTitleRes(StringResources.brivanor_fillmemberdata_title)
            MemberStatus.Edit -> setActionBarTitleRes(StringResources.membercard_card_setting)
        }

        // setup header
        if (viewModel.state().showHeader) {
            val header = MemberCardSettingHeader(requireContext()).apply {
                visibility = View.VISIBLE
            }
            fieldView.setHeaderView(header)

            when (viewModel.state().memberStatus) {
                MemberStatus.RegisterMustFill -> {
                    val registerInfo = viewModel.state().registerMustFillPageInfo
                    val isFromShoppingCart = registerInfo?.isFromShoppingCart ?: false
                    if (isFromShoppingCart) {
                        header.registrationFlowTitle.setText(StringResources.brivanor_setting_registration_shopping_cart_header_title)
                    }
                    header.registrationFlowTitle.visibility = View.VISIBLE
                    header.mWrittenInfoAlone.visibility = View.GONE
                    header.hasLocationMemberText.visibility = View.GONE
                    header.locationMemberBelowText.visibility = View.GONE
                }
                MemberStatus.Register -> {
                    // Runs in viewModelScope, so the validation outlives view recreation and stops
                    // only when the view model is cleared.
                    viewModel.viewModelScope.launch(block = OpenCardValidationCoroutine(viewModel, null, true))

                    viewModel.writtenInfoLive.observe(viewLifecycleOwner, FunctionObserver(WrittenInfoVisibilityHandler(header)))

                    val hasMemberData: Boolean = viewModel.repository.memberInfo.hasMemberData()
                    val isLocationMemberFeatureEnabled: Boolean = AppConfig.isFeatureEnabled(FeatureType.LocationMember)
                    // The location lines and their retry click appear only when the user has no
                    // member data and the LocationMember feature is on; otherwise both lines are
                    // hidden.
                    if (!hasMemberData && isLocationMemberFeatureEnabled) {
                        viewModel.locationLive.observe(viewLifecycleOwner, FunctionObserver(LocationTextHandler(header)))
                        header.hasLocationMemberText.visibility = View.VISIBLE
                        header.locationMemberBelowText.visibility = View.VISIBLE
                        header.hasLocationMemberText.setOnClickListener(RetryClickListener(this, 0))
                    } else {
                        header.hasLocationMemberText.visibility = View.GONE
                        header.locationMemberBelowText.visibility = View.GONE
                    }
                }
                MemberStatus.Edit -> {
                    // The header stays attached to fieldView but is hidden in Edit mode.
                    header.visibility = View.GONE
                }
            }
        }

        // setup button
        saveButton.run {
            // 設定按鈕樣式
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(this)

            // The button keeps its listener and gets its text here; the must-fill text depends on
            // the shopping-cart flag.
            setOnClickListener(SettingClickListener(this@BrivaNorSettingFragment, 0))

            // Must come after setOnClickListener, because setting a listener makes an Android view
            // clickable again.
            isClickable = false
            if (viewModel.state().memberStatus == MemberStatus.RegisterMustFill) {
                val registerInfo = viewModel.state().registerMustFillPageInfo
                val isFromShoppingCart = registerInfo?.isFromShoppingCart ?: false
                if (isFromShoppingCart) {
                    setText(StringResources.brivanor_setting_registration_shopping_cart_confirm_btn)
                } else {
                    setText(StringResources.brivanor_setting_registration_confirm_btn)
                }
            }
        }

        // setup all view
        val opencardFramelayout = requireView().findViewById<FrameLayout>(ViewIds.opencard_framelayout)!!
        // loadingState drives the visibility of the opencard frame, which onStart also shows
        // before building the form.
        viewModel.loadingState.observe(viewLifecycleOwner, FunctionObserver(LayoutVisibilityHandler(opencardFramelayout)))
        viewModel.eventLive.observe(viewLifecycleOwner, FunctionObserver(BrivaNorEventHandler(view.context, this)))

        // 開通流程需確認會員資料時彈出 Dialog
        if (BrivanorDataStore.getPreferences().contains("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo")) {
            // The dialog shows only when the stored flag is true; it is then reset to false, so it
            // appears once each time the flag is set.
            if (BrivanorDataStore.getPreferences().getBoolean("com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo", false)) {
                val title = view.context.getString(StringResources.member_setting_comfirm_open_flow_title)
                val subTitle = view.context.getString(StringResources.member_setting_comfirm_open_flow_subtitle)
                val button = view.context.getString(StringResources.member_setting_comfirm_open_flow_btn)
                ShareNavigator.navigate(view.context, DialogClickListener(0), null, title, subTitle, button, null)

                // 檢查過後需要復原
                BrivanorDataStore.getPreferences().edit {
                    putBoolean(
                        "com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo",
                        false
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Registered here and unregistered in onStop, so onEventMainThread receives events only
        // while the fragment is started.
        AppEventLogger.getDefault().register(this, false)

        // start ui data
        memberInfoLoader?.register()
        // Launched on every onStart, so data is requested again each time the fragment returns to
        // the foreground.
        viewModel.viewModelScope.launch(block = ProductPageRecommendBRepo(viewModel, null, true))

        // tracking
        when (viewModel.state().memberStatus) {
            // Both registration states log the same screen name; Edit logs its own.
            MemberStatus.RegisterMustFill,
            MemberStatus.Register -> {
                AnalyticsTracker.trackScreen(getString(StringIds.ga_screen_name_member_zone_page))
            }
            MemberStatus.Edit -> {
                AnalyticsTracker.trackScreen(getString(StringIds.ga_screen_name_edit_member_zone))
            }
        }

        // 如果畫面已經初始化則不需重新產生
        if (!fieldView.layoutInitialized) {
            // Only the first build wires the form factory, whose callback routes back to this
            // fragment, and the field listener.
            fieldView.also { fieldView ->
                val opencardFramelayout = requireView().findViewById<FrameLayout>(ViewIds.opencard_framelayout)!!

                // 用 Builder 來產生表單，再放到畫面上 (fieldView)
                val factory = FormViews.Builder(requireContext()).apply {
                    setCallback(DelegatingCallback(this@BrivaNorSettingFragment))
                }

                fieldView.setListener(FieldViewCallback(this@BrivaNorSettingFragment, fieldView, opencardFramelayout))

                // The frame is shown before initialize; the loadingState observer can hide it
                // later.
                opencardFramelayout.visibility = View.VISIBLE

                // mustFillInfo is null when there is no page info, even on a must-fill page.
                fieldView.initialize(
                    factory = factory,
                    fromSetting = 2,
                    compositeDisposableHelper = mCompositeDisposableHelper,
                    mustFillPage = viewModel.state().memberStatus == MemberStatus.RegisterMustFill,
                    mustFillInfo = viewModel.state().registerMustFillPageInfo?.mustFillInfo,
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Only the detector's job is cancelled; the detector object is kept for the next onStart.
        memberInfoLoader?.run {
            job?.cancel()
        }

        AppEventLogger.getDefault().unregister(this)
    }

    fun onEventMainThread(event: BrivanorSettingShowDialogEvent) {
        // The tapped view is made non-focusable before the option dialog opens.
        event.view.isFocusable = false

        BrivaNorSettingDialogHelper().show(
            activity,
            event,
            OptionPickedCallback(this),
            null
        )
    }

    @SuppressLint("SetTextI18n")
    fun showDatePicker(editText: EditText, year: Int, month: Int, day: Int, hasMax: Boolean) {
        // In legacy mode a month-year picker is used, so day and hasMax are ignored.
        if (AppConfig.isLegacyModeEnabled()) {
            MonthYearPickerDialog.newInstance(year, month).apply {
                listener = EditTextDateListener(editText)
            }.also { dialog ->
                dialog.show(childFragmentManager, "datePicker")
            }
        } else {
            DatePickerFragment().apply {
                arguments = Bundle().apply {
                    // 年月日任一為 0 時不放入 Bundle
                    if (year != 0 && month != 0 && day != 0) {
                        putInt("datepickerfragment.bundle.year", year)
                        putInt("datepickerfragment.bundle.month", month)
                        putInt("datepickerfragment.bundle.day", day)
                    }
                    // hasMax is always sent. If year, month or day is 0, none of the three values
                    // is sent (for example, year 0 with month 5 and day 3), and the picker falls
                    // back to its own default.
                    putBoolean("datepickerfragment.bundle.has.max", hasMax)
                }
                this.editText = editText
            }.also {
                it.show(childFragmentManager, "datePicker")
            }
        }
    }

    companion object {
        /**
         * Written by BrivaNorSettingActivity and read in onCreate as the JSON page info.
         */
        const val ARG_REGISTER_MUST_FILL_PAGE_INFO =
            "com.torlanix.brivanor.membersetting.arg.registerMustFillPageInfo"

        /** Read (and unused) by TouchConsumeListener and app.lorrovia's DialogClickListener type 0. */
        const val defaultFlag = 0

        /**
         * requireContext throws if the fragment is detached. Finishing afterwards runs the
         * activity's finish hook, which closes a FragmentCloseable fragment.
         */
        fun saveAndClose(fragment: BrivaNorSettingFragment) {
            ShoppingCartRouter(fragment.requireContext())
                .resolveNavigation()
                .navigate(fragment.requireContext())

            // 關閉會員設定頁面
            fragment.activity?.finish()
        }
    }
}
