/*
 * Runs the login flow's phone verification-code screen. It shows the number the code was sent to,
 * takes the code either typed in or read from an SMS consent result, and passes button clicks to
 * LoginChecksumPresenter, which answers through the LoginChecksumView methods for dialogs,
 * navigation, loading and countdowns. The presenter, its LoginChecksumRepository and the
 * AfterLoginHelper are built in onCreate from the navigation args and the config values onAttach
 * reads, and the views they drive are bound later in onActivityCreated. Two SecondsHandler
 * countdowns share those views: a 15-second one that enables the "no SMS received" link, and a
 * 30-second one that keeps the oversea resend and voice-call buttons off after each send.
 * onDestroy stops both countdowns, cancels the presenter's job and closes the token source opened
 * in onCreate.
 */
package com.torlanix.module.login.checksum

import app.login.afterlogin.AfterLoginHelper
import app.login.afterlogin.RegistrationSettingHolder
import app.dialog.AlertDialogHelper
import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import config.AppModuleConfig
import config.AppConfigProvider
import app.login.checksum.LoginChecksumPresenter
import app.login.checksum.LoginChecksumRepository
import app.login.checksum.LoginChecksumView
import app.ui.listener.DialogClickListener
import app.jalbevik.listeners.ActionClickListener
import checksummode.DefaultChecksumMode
import checksummode.FacebookChecksumMode
import checksummode.ThirdPartyChecksumMode
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.R
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.ui.LoginChecksumButton
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.routeargs.argsgen.LoginChecksumFragmentArgs
import com.torlanix.views.OptionsCheckGroup
import legacypreference.LegacyPreferences
import app.login3.LoginPhoneRepo
import app.login3.LoginViewModel
import app.config2.LoginContext
import loginflow.LoginFlowState
import app.login2.LoginPreferences
import app.brilavia.PasswordSettingRepository
import navargs.navArgs
import preference.PreferenceItem
import preference.PreferenceMigration
import preference.PreferenceType
import preferencestore.PreferenceName
import preferencestore.PreferenceStore
import app.zenmetix.RegistrationSettingHelper
import routeargs.LoginRegisterFragmentArgs
import app.routing.RouteDestinationIds
import app.session.SessionTimer
import app.session.SettingsHolder
import app.settings.AppEnvironment
import settings.CountryCode
import app.settings.LoginProvider
import app.member.auth.SignUpStep
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import timer.SecondsHandler
import tint.ViewStyler
import recaptcha.token.TokenRepository
import member.dialog.DialogUtils
import member.dialog.ViewUtils
import viewmodel.RegisterViewModelFactory
import kotlin.jvm.JvmField
import java.util.regex.Pattern

/**
 * LoginChecksumFragment: 輸入手機認證碼
 */
class LoginChecksumFragment : AbstractLoginFragment(), LoginChecksumView {

    @JvmField
    var versionCode = 0
    /**
     * Filled from the app config's versionName in onAttach, before onCreate passes it on; reading
     * it before then throws, as it is lateinit.
     */
    lateinit var mVersionName: String

    lateinit var rootView: View
    /**
     * Built in onCreate; every click listener and view callback below calls into it, so none of
     * them may run before onCreate.
     */
    lateinit var presenter: LoginChecksumPresenter
    /**
     * Stays GONE while the code box is empty; ChecksumTextWatcher swaps it with mBtnDisable, so
     * only one of the two is visible at a time.
     */
    lateinit var mBtnNext: LoginChecksumButton
    lateinit var mEtChecksum: CustomInputTextLayout
    lateinit var mTvNoReceiveSMS: TextView
    lateinit var mBtnDisable: Button
    /**
     * Assigned only when the opt-in box is shown in onActivityCreated; when it is null,
     * getVerifyInput uses the registration setting's default for every choice.
     */
    var optionsCheckGroup: OptionsCheckGroup? = null

    /**
     * Loaded once in onCreate and read by getVerifyInput, which loads a fresh LoginContext only if
     * this is still null.
     */
    var configHelper: LoginContext? = null

    /* 海外手機認證 start */
    lateinit var verifyBoardTip: TextView
    /**
     * While true, the end of the oversea countdown and updateVerifyBoardState leave the dial
     * button as it is; with isSmsLimitReached also true, updateVerifyBoardState shows the
     * all-limits tip.
     */
    var isDialLimitReached: Boolean = false
    /**
     * Set by showCodeLimitError; while true, the resend button is not re-enabled when the oversea
     * countdown ends or the board is updated.
     */
    var isSmsLimitReached: Boolean = false
    lateinit var mBtnResendVerifyCode: LoginChecksumButton
    lateinit var mBtnDialVerify: LoginChecksumButton
    lateinit var mVerifyBoard: View
    /* 海外手機認證 end */

    lateinit var checksumManager: AfterLoginHelper

    /** [checksumManager] under the name the page's dialog listeners read it by. */
    val afterLoginHelper: AfterLoginHelper
        get() = checksumManager

    /**
     * The same instance goes to LoginChecksumRepository; its token source is initialised with the
     * activity in onCreate and closed in onDestroy.
     */
    val lifecycleHelper = TokenRepository()

    /**
     * Created lazily on first access; the factory builds the phone preferences from the
     * application context rather than the fragment's context.
     */
    val viewModel: LoginViewModel by viewModels {
        requireContext().applicationContext.let {
            RegisterViewModelFactory(
                LoginPhoneRepo(LoginPreferences(it)),
                PasswordSettingRepository()
            )
        }
    }

    /**
     * Read lazily from the fragment's arguments the first time any field of it is used.
     */
    val args: LoginChecksumFragmentArgs by navArgs()

    /**
     * Created once per fragment instance and given both to the presenter and to each trackSignUp
     * call, so this page's events carry one shared id.
     */
    val sessionId: String = AnalyticsSessionId.create()

    /**
     * 在沒有收到認證碼的情況下，Button自動會等15秒後啟用。
     */
    val smsCountdownTimer = SecondsHandler(SMS_COUNTDOWN_TIME_MILLIS)
    /**
     * Each run shows the remaining wait on the link and either schedules itself again one second
     * later or, once the count drops below zero, ends the chain.
     */
    val smsCountdownTask = object : Runnable {

        override fun run() {
            // Written on every tick, including the tick at -1, where the branch below replaces it
            // right away with the normal tip.
            mTvNoReceiveSMS.text = String.format(
                getString(R.string.login_checksum_no_receive_tip_please_be_patient),
                smsCountdownTimer.seconds.toString()
            )

            // Traced from a count of 15: ticks show 15 down to 0, and the 17th tick, about 16 s
            // after the first post, finds -1 and enables the link.
            if (smsCountdownTimer.seconds < 0) {
                mTvNoReceiveSMS.text = getString(R.string.login_checksum_no_receive_tip)
                mTvNoReceiveSMS.isEnabled = true

                // Restores the count to millis / 1000, which is 15, so a later post of this task
                // waits the full time again.
                smsCountdownTimer.seconds = smsCountdownTimer.millis / 1000
                smsCountdownTimer.removeCallbacks(this)
            } else {
                // Schedules the next tick before lowering the count, so each tick shows the
                // current value and the next one shows one less.
                smsCountdownTimer.postDelayed(this, 1000L)
                smsCountdownTimer.seconds = smsCountdownTimer.seconds - 1
            }
        }
    }

    /**
     * 海外手機認證：等30秒後才能重新發送簡訊或撥打語音認證。
     */
    val overseaResendTimer = SecondsHandler(OVERSEA_RESEND_TIME)
    /**
     * Works like smsCountdownTask on a 30-second count, but at the end it gives the verify board's
     * buttons back instead of a link.
     */
    val overseaResendTask = object : Runnable {

        override fun run() {
            verifyBoardTip.text = String.format(
                getString(R.string.login_checksum_oversea_resent_checksum_wait),
                overseaResendTimer.seconds.toString()
            )

            // When the wait ends, only channels that have not reached their limit get their
            // enabled styling back; an exhausted channel stays disabled.
            if (overseaResendTimer.seconds < 0) {
                if (!isDialLimitReached) {
                    updateDialButtonState()
                }

                if (!isSmsLimitReached) {
                    updateResendButtonState()
                }

                // Restores the count to 30 so the next startResendCountdown counts a full wait.
                overseaResendTimer.seconds = overseaResendTimer.millis / 1_000
                overseaResendTimer.removeCallbacks(this)

                verifyBoardTip.text = ""
            } else {
                overseaResendTimer.postDelayed(this, 1_000L)
                overseaResendTimer.seconds = overseaResendTimer.seconds - 1
            }
        }
    }

    /**
     * Reads the config and sets loginActivity before super.onAttach; onCreate relies on
     * versionCode, mVersionName and loginActivity being set already.
     */
    override fun onAttach(context: Context) {
        // The cast throws ClassCastException if the config component is not an AppModuleConfig.
        val appConfig = AppConfigProvider.component as AppModuleConfig
        versionCode = appConfig.shopId
        mVersionName = appConfig.versionName

        // loginActivity is assigned only when the host is a FragmentActivity.
        if (context is FragmentActivity) {
            loginActivity = context
            // 解決鍵盤遮住輸入框、按鈕的問題
            loginActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configHelper = LoginContext(requireContext()).load()

        // Example: a verifyType of CellPhoneVerify gives destinationStep CellPhoneVerify and
        // signUpStep Register; any other step is passed as both.
        val destinationStep = SignUpStep.from(args.verifyType)
        // 手機驗證步驟完成後接著進入註冊
        val signUpStep = if (destinationStep == SignUpStep.CellPhoneVerify) SignUpStep.Register else destinationStep

        // Null country code, phone number and token args become empty strings; countryProfileId is
        // passed as it comes.
        val repo = LoginChecksumRepository(
            versionCode,
            mVersionName,
            args.countryCode ?: "",
            args.countryProfileId,
            args.phoneNumber ?: "",
            args.token ?: "",
            signUpStep,
            destinationStep,
            lifecycleHelper
        )

        // Must exist before the presenter, which takes it as an argument; it shares the fragment's
        // composite disposable helper.
        checksumManager = AfterLoginHelper(loginActivity, versionCode, mCompositeDisposableHelper)

        presenter = LoginChecksumPresenter(
            this,
            repo,
            checksumManager,
            SettingsHolder.getInstance(),
            viewModel.repo.phoneShareprefs.getLoginType(),
            sessionId
        )

        // Posts the first tick of the 15-second wait; onActivityCreated removes this pending tick
        // and posts the task again once the link view is bound.
        smsCountdownTimer.post(smsCountdownTask)

        // Paired with close() in onDestroy; init2 receives the host activity.
        lifecycleHelper.tokenSource.value.init2(loginActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observer is tied to viewLifecycleOwner, so it stops receiving results once the view
        // is destroyed.
        rootView = inflater.inflate(R.layout.login_checksum_fragment, container, false)

        // Only a true result acts here; false or null does nothing.
        viewModel.loginResult.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess == true) {
                // Divides the session timer source's seconds value by 1000 and falls back to 0
                // when there is no source.
                val countDown = SessionTimer.getInstance().source?.seconds?.div(1_000L) ?: 0L
                // The first match wins: a verified phone records the Facebook method even if Line
                // is also set; login types other than these three record no sign-up event.
                if (viewModel.isPhoneVerified()) {
                    // Facebook 登入
                    AnalyticsTracker.getInstance().trackSignUp(
                        getString(R.string.fa_login_method_facebook),
                        getString(R.string.fa_login_status_finish),
                        countDown, sessionId
                    )
                } else if (viewModel.repo.phoneShareprefs.isLineLogin()) {
                    // Line 登入
                    AnalyticsTracker.getInstance().trackSignUp(
                        getString(R.string.fa_login_method_line),
                        getString(R.string.fa_login_status_finish),
                        countDown, sessionId
                    )
                } else if (viewModel.repo.phoneShareprefs.getLoginType().value == LoginProvider.ThirdParty.value) {
                    AnalyticsTracker.getInstance().trackSignUp(
                        getString(R.string.fa_login_method_shop_account),
                        getString(R.string.fa_login_status_finish),
                        countDown, sessionId
                    )
                }

                // The number and country code come from the presenter, which holds the values this
                // page was opened with.
                AnalyticsTracker.getInstance().setUserPhoneNumber(presenter.countryCode, presenter.phoneNumber)

                // 以會員 email 與手機設定分析的使用者資料
                val context = context
                if (context != null) {
                    val tracker = AnalyticsTracker.getInstance()
                    val preferences = PreferenceStore.getPreferences(context, PreferenceName.BrivaNor)
                    // Copies the legacy member preferences into the BrivaNor store the first
                    // time only, so the email read below comes from the migrated store. Keys and
                    // types must match the legacy storage exactly.
                    if (!PreferenceMigration.isMigrated(preferences)) {
                        val legacyPreferences = LegacyPreferences.get(context)
                        val items = ArrayList<PreferenceItem>()
                        items.add(PreferenceItem("com.login.member.typedef", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.fullname", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.gender", PreferenceType.Long))
                        items.add(PreferenceItem("com.login.member.barcode", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.barcodetype", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.einvoicecarrier", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.first.name", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.last.name", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.email", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.birthday", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.cellphone", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.country.code", PreferenceType.String))
                        items.add(PreferenceItem("com.login.member.country.profile.id", PreferenceType.String))
                        PreferenceMigration.migrate(preferences, legacyPreferences, items)
                    }
                    // An empty stored email becomes null, so setFbUserData receives null rather
                    // than an empty string.
                    val email = preferences.getString("com.login.member.email", "")?.ifEmpty { null }
                    // Empty phone numbers and country codes are likewise turned into null before
                    // they reach the tracker.
                    val phoneNumber = presenter.phoneNumber.ifEmpty { null }
                    val countryCode = presenter.countryCode.ifEmpty { null }
                    AnalyticsTracker.setFbUserData(context, email, phoneNumber, countryCode)
                }

                // Save phone number and country code to SettingsHolder
                getLoginHelper().settings?.showMessage(presenter.phoneNumber)
                getLoginHelper().settings?.setTitle(presenter.countryCode)
                // Runs after the analytics and settings calls, so the progress state appears once
                // they are done.
                viewModel.showProgress()
            }
        }
        return rootView
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on the SMS consent request code (2) with RESULT_OK and non-null data; any
        // other result is passed to super untouched.
        if (requestCode == REQ_USER_SMS_CONSENT && null != data && Activity.RESULT_OK == resultCode) {
            data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let {
                // Takes the first run of digits in the message, e.g. "Code 482913, valid 10 min"
                // gives "482913"; later digits are ignored.
                val checksum = Pattern.compile("\\d+").matcher(it).run {
                    if (find()) group(0) else null
                }

                // Setting the text fires ChecksumTextWatcher, so a filled code also shows the next
                // button.
                mEtChecksum.setText(checksum)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 顯示含國碼的手機號碼
        val phoneNumberForDisplay = rootView.findViewById<View>(R.id.id_layout_phone)
            .findViewById<TextView>(R.id.id_tv_phone_num)
        // The format resource receives the country code first and then the phone number.
        phoneNumberForDisplay.text =
            String.format(
                getString(R.string.login_phone_number_with_country_code_format),
                presenter.countryCode,
                presenter.phoneNumber
            )

        /**
         * 註冊帳號文案
         */
        val mRegisterReminderMsg = rootView.findViewById<TextView>(R.id.tv_register_reminder_msg)
        // Tapping the registration reminder is left entirely to the presenter.
        mRegisterReminderMsg.setOnClickListener { presenter.onRegisterReminderMsgClicked() }

        // The link starts disabled; only smsCountdownTask enables it, when its count runs out.
        mTvNoReceiveSMS = rootView.findViewById<TextView>(R.id.id_tv_no_receive_sms).apply {
            setOnClickListener { presenter.onNoReceiveSmsTextClicked() }
            isEnabled = false
        }
        // Removes the tick posted in onCreate so that only one chain runs; the count is not reset,
        // so the wait continues where it was.
        smsCountdownTimer.removeCallbacks(smsCountdownTask)
        smsCountdownTimer.post(smsCountdownTask)

        // setup() prepares the custom input before the text watcher is attached to its editText.
        mEtChecksum = rootView.findViewById<CustomInputTextLayout>(R.id.id_et_checksum).apply {
            setup()
        }
        mEtChecksum.editText.addTextChangedListener(ChecksumTextWatcher(this))

        mVerifyBoard = rootView.findViewById<View>(R.id.oversea_verify_board)

        // Resend and dial clicks go to the presenter, which answers through startResendCountdown,
        // showCodeLimitError and the other callbacks below.
        mBtnResendVerifyCode = mVerifyBoard.findViewById<LoginChecksumButton>(R.id.oversea_btn_resend_checksum).apply {
            setOnClickListener { presenter.onResendChecksClick() }
        }

        verifyBoardTip = mVerifyBoard.findViewById<TextView>(R.id.oversea_verify_board_tip)

        mBtnDialVerify = mVerifyBoard.findViewById<LoginChecksumButton>(R.id.oversea_btn_dial_verify).apply {
            setOnClickListener { presenter.onDialVerifyClick() }
        }

        // Both oversea buttons start enabled, except that updateDialButtonState hides the dial
        // button when the language maps to CountryCode.My.
        updateResendButtonState()
        updateDialButtonState()

        // Starts visible with white text because the code box starts empty; the text watcher hides
        // it once a code is typed.
        mBtnDisable = rootView.findViewById<Button>(R.id.id_btn_disable).apply {
            visibility = View.VISIBLE
            setTextColor(Color.parseColor("#ffffff"))
        }

        // 依登入方式設定下一步按鈕
        mBtnNext = rootView.findViewById<LoginChecksumButton>(R.id.id_btn_next).apply {
            // Chooses the checksum mode by login method, checked in order Facebook, Line, Torlanix,
            // ThirdParty. Opt-in-only registration labels the button "completed" instead of "next
            // step".
            if (viewModel.isPhoneVerified()) {
                setLoginChecksumMode(FacebookChecksumMode(loginActivity))
                if (RegistrationSettingHelper.isOptInOnly(RegistrationSettingHolder.registrationSetting)) {
                    text = getString(R.string.login_checksum_completed)
                    mBtnDisable.text = getString(R.string.login_checksum_completed)
                } else {
                    text = getString(R.string.login_checksum_nextstep)
                    mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                }

            } else if (viewModel.repo.phoneShareprefs.isLineLogin()) {
                setLoginChecksumMode(DefaultChecksumMode(loginActivity))
                if (RegistrationSettingHelper.isOptInOnly(RegistrationSettingHolder.registrationSetting)) {
                    text = getString(R.string.login_checksum_completed)
                    mBtnDisable.text = getString(R.string.login_checksum_completed)
                } else {
                    text = getString(R.string.login_checksum_nextstep)
                    mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                }

            } else if (viewModel.repo.phoneShareprefs.getLoginType().value == LoginProvider.Torlanix.value) {
                // For Torlanix only the placeholder's label is set here.
                setLoginChecksumMode(DefaultChecksumMode(loginActivity))
                mBtnDisable.text = getString(R.string.login_checksum_nextstep)

            } else if (viewModel.repo.phoneShareprefs.getLoginType().value == LoginProvider.ThirdParty.value) {
                // When registration is opt-in only, both buttons get the "completed" label in
                // this branch.
                setLoginChecksumMode(ThirdPartyChecksumMode(loginActivity))
                if (RegistrationSettingHelper.isOptInOnly(RegistrationSettingHolder.registrationSetting)) {
                    text = getString(R.string.login_checksum_completed)
                    mBtnDisable.text = getString(R.string.login_checksum_completed)
                } else {
                    text = getString(R.string.login_checksum_nextstep)
                    mBtnDisable.text = getString(R.string.login_checksum_nextstep)
                }
            }
            // Whichever branch ran, the real button starts hidden until the code box has text.
            visibility = View.GONE
        }.apply {
            // The click listener is attached even when no login branch matched, in which case no
            // checksum mode is set here.
            setOnClickListener { presenter.onNextBtnClicked() }
        }

        // The opt-in box shows only outside the open flow and password reset, when registration is
        // opt-in only, and for a verified phone or a third-party login.
        if (!args.openFlow && !args.isResetPassword &&
            RegistrationSettingHelper.isOptInOnly(RegistrationSettingHolder.registrationSetting) &&
            (viewModel.isPhoneVerified() || viewModel.repo.phoneShareprefs.getLoginType().value == LoginProvider.ThirdParty.value)
        ) {
            val isDefaultChecked = RegistrationSettingHelper.isOptInDefault(RegistrationSettingHolder.registrationSetting)
            optionsCheckGroup = rootView.findViewById<OptionsCheckGroup>(R.id.options_check_group).apply {
                visibility = View.VISIBLE
            }.apply {
                // The Notify option is on only for a verified phone whose registration setting has
                // isEnableOptInSplit true; a missing setting or entity counts as false.
                setOption(
                    OptionsCheckGroup.OptionType.Notify,
                    viewModel.isPhoneVerified() &&
                        RegistrationSettingHolder.registrationSetting?.registrationSettingEntity?.isEnableOptInSplit == true
                )
                setDefaultChecked(isDefaultChecked)
            }
        }

        // The open-flow layout shows for a verified phone, a third-party login or a Line login;
        // for other login types it keeps its layout visibility.
        if (args.openFlow) {
            if (viewModel.isPhoneVerified() ||
                viewModel.repo.phoneShareprefs.getLoginType().value == LoginProvider.ThirdParty.value ||
                viewModel.repo.phoneShareprefs.isLineLogin()
            ) {
                val openFlowLayout = rootView.findViewById<LinearLayout>(R.id.layout_open_flow)
                openFlowLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the page leaves the foreground.
        mEtChecksum.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Posts the input's own show-keyboard runnable with a 100 ms delay each time the page
        // resumes.
        mEtChecksum.keyboardHandler.postDelayed(mEtChecksum.showKeyboardRunnable, 100L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops both countdown chains so that no pending tick touches the views after the fragment
        // is gone.
        smsCountdownTimer.removeCallbacks(smsCountdownTask)
        overseaResendTimer.removeCallbacks(overseaResendTask)

        ViewUtils.hideKeyboard(loginActivity, mEtChecksum)
        // Cancels the presenter's coroutine job, ending the work it scopes along with the
        // fragment.
        presenter.job.cancel()

        // Closes the token source that onCreate initialised.
        lifecycleHelper.tokenSource.value.close()
    }

    /**
     * Confirming the error dialog sends the user back to the login main page.
     */
    override fun showErrorDialog(msg: String) {
        DialogUtils.showLoginConfirmDialog(
            loginActivity,
            "",
            msg,
            DialogInterface.OnClickListener { _, _ -> navigateToLoginMain() },
            null)
    }

    /**
     * Confirming the warning stops the oversea countdown and clears its tip through
     * resetVerifyBoard.
     */
    override fun showWarningDialog(msg: String) {
        DialogUtils.showLoginConfirmDialog(
            loginActivity,
            "",
            msg,
            DialogInterface.OnClickListener { _, _ -> resetVerifyBoard() },
            null)
    }

    /**
     * Confirming the info dialog finishes the hosting activity, which ends the whole flow.
     */
    override fun showInfoDialog(msg: String) {
        DialogUtils.showLoginConfirmDialog(
            loginActivity,
            "",
            msg,
            DialogInterface.OnClickListener { _, _ -> requireActivity().finish() },
            null)
    }

    override fun navigateToLoginMain() {
        // Looks up the login main route by its resource id and lets prepareRoute set it up before
        // navigating.
        val destination = NyRouter.findRouteByResId(RouteDestinationIds.routingLoginMainFragment)
        prepareRoute(destination)
        destination.navigate(activity, null)
    }

    override fun navigateToRegister() {
        // Copied into locals first, so the bundle lambda below carries the values as they are at
        // this call rather than reading the presenter later.
        val countryCode = presenter.countryCode
        val retryCount = presenter.retryCount
        val phoneNumber = presenter.phoneNumber
        val isResetPassword = args.isResetPassword
        val openFlow = args.openFlow
        val destination = NyRouter.findRouteByResId(RouteDestinationIds.routingLoginRegisterFragment)
        // Builds the register page's args from the country code, phone number, reset-password
        // flag, retry count and open-flow flag.
        destination.withInfo { it.add { LoginRegisterFragmentArgs(countryCode, phoneNumber, isResetPassword, retryCount, openFlow).toBundle() } }
        prepareRoute(destination)
        destination.navigate(requireActivity(), null)
    }

    override fun onSkipClicked() {
        // Skip and cancel are both handed to the login flow listener without any handling here.
        getLoginFlowListener().onSkip()
    }

    override fun onCancelClicked() {
        getLoginFlowListener().onCancel()
    }

    override fun showPlainAlert(msg: String) {
        // A dialog whose only action is to close itself; the page stays as it is.
        DialogUtils.showLoginConfirmDialog(
            loginActivity,
            "",
            msg,
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
            null)
    }

    override fun showChecksumError(msg: String) {
        // The listener waits for the shake to end before showing the message, so the dialog does
        // not cover the animation.
        val looser =
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    DialogUtils.showLoginConfirmDialog(
                        loginActivity,
                        "",
                        msg,
                        DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                        null
                    )
                }
            }
        mEtChecksum.shake(looser)
    }

    override fun showLoginError(loginContext: LoginContext, loginStatus: LoginFlowState, message: String) {
        // The login continues through presenter.proceedLogin only after the user dismisses the
        // message; the LINE dialogs below use the same path.
        AlertDialogHelper.showMessageDialogUntilDismissed(
            context,
            message,
            DialogInterface.OnDismissListener { presenter.proceedLogin(loginStatus, loginContext) }
        )
    }

    override fun startResendCountdown() {
        // Starts the 30-second wait and disables both oversea buttons until overseaResendTask
        // gives them back.
        overseaResendTimer.post(overseaResendTask)
        setResendButtonDisabled()
        setDialButtonDisabled()
    }

    /**
     * Disabled look: the disable colour as background, with a white icon and white text.
     */
    fun setResendButtonDisabled() {
        mBtnResendVerifyCode.isEnabled = false
        mBtnResendVerifyCode.setBackgroundResource(R.color.login_btn_disable)

        val newDrawable = ViewStyler
            .getTintDrawable(
                ContextCompat.getDrawable(loginActivity, R.drawable.icon_login_resend),
                ContextCompat.getColor(loginActivity, R.color.white),
                ContextCompat.getColor(loginActivity, R.color.white)
            )
        mBtnResendVerifyCode.setCompoundDrawablesWithIntrinsicBounds(
            newDrawable,
            null,
            null,
            null
        )
        mBtnResendVerifyCode.setTextColor(
            ContextCompat.getColor(
                loginActivity,
                R.color.white
            )
        )
    }

    /**
     * Same disabled look as setResendButtonDisabled, using the call icon.
     */
    fun setDialButtonDisabled() {
        mBtnDialVerify.isEnabled = false
        mBtnDialVerify.setBackgroundResource(R.color.login_btn_disable)

        val drawable = ViewStyler
            .getTintDrawable(
                ContextCompat.getDrawable(loginActivity, R.drawable.icon_login_call),
                ContextCompat.getColor(loginActivity, R.color.white),
                ContextCompat.getColor(loginActivity, R.color.white)
            )
        mBtnDialVerify.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        mBtnDialVerify.setTextColor(ContextCompat.getColor(loginActivity, R.color.white))
    }

    override fun showCouponBindingSuccessDialog(loginStatus: LoginFlowState, loginContext: LoginContext) {
        // The dialog width is 280 dp, converted to pixels with the screen's display metrics.
        val dialogWidth = DimensionUtils.dpToPx(280f, resources.displayMetrics)

        val dialogView = LayoutInflater.from(context).inflate(R.layout.login_coupon_binding_success_dialog, null)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogView).create()
        dialogView.findViewById<TextView>(R.id.login_coupon_binding_dialog_positive_btn)?.apply {
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener {
                dialog.dismiss()
            }
        }
        // However the dialog closes, whether by its button or otherwise, the dismiss listener
        // continues the login.
        dialog.setOnDismissListener { presenter.proceedLogin(loginStatus, loginContext) }
        dialog.show()
        // The background and size are applied to the dialog's window after show().
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_round_dialog)
        dialog.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /* 海外手機認證 start */
    override fun showDialTimesExceeded() {
        // Confirming runs updateVerifyBoardState, which re-enables any channel that is still under
        // its limit.
        val title = getString(R.string.login_checksum_oversea_dial_overtimes)
        val message = getString(R.string.login_checksum_oversea_dial_overtimes_description)
        val buttonText = getString(R.string.login_checksum_oversea_overtimes_confirm)
        DialogUtils.showDialog(
            loginActivity,
            DialogInterface.OnClickListener { _, _ -> updateVerifyBoardState() },
            null,
            title,
            message, buttonText,
            ""
        )
    }

    /**
     * Shown after showCodeLimitError has set isSmsLimitReached, so the update on confirm leaves
     * the resend button off.
     */
    override fun showSmsTimesExceeded() {
        val title = getString(R.string.login_checksum_oversea_sms_overtimes)
        val message = getString(R.string.login_checksum_oversea_sms_overtimes_description)
        val buttonText = getString(R.string.login_checksum_oversea_overtimes_confirm)
        DialogUtils.showDialog(loginActivity,
            DialogInterface.OnClickListener { _, _ -> updateVerifyBoardState() },
            null,
            title,
            message, buttonText,
            ""
        )
    }

    override fun showEcouponBindingEmptyDialog(loginStatus: LoginFlowState, loginContext: LoginContext) {
        // After the user dismisses the empty-binding message, the login continues just as it does
        // after a successful binding.
        val errorMessage = requireContext().getString(
            R.string.login_checksum_ecoupon_binding_empty)
        AlertDialogHelper.showMessageDialogUntilDismissed(
            context,
            errorMessage,
            DialogInterface.OnDismissListener { presenter.proceedLogin(loginStatus, loginContext) }
        )
    }

    override fun updateVerifyBoardState() {
        // The all-limits tip and its colour are set only when both channels are used up.
        if (isDialLimitReached && isSmsLimitReached) {
            verifyBoardTip.text = getString(R.string.login_checksum_oversea_all_overtimes)
            verifyBoardTip.setTextColor(
                ContextCompat.getColor(
                    loginActivity,
                    R.color.oversea_overtimes_hint_text
                )
            )
        }

        if (!isDialLimitReached) {
            updateDialButtonState()
        }

        if (!isSmsLimitReached) {
            updateResendButtonState()
        }
    }

    fun updateDialButtonState() {
        // The country comes from the app's language code; for CountryCode.My the dial button is
        // hidden instead of enabled.
        val countryCode = CountryCode.fromType(app.settings.AppConfig.getLanguageCode())
        if (countryCode == CountryCode.My) {
            mBtnDialVerify.visibility = View.GONE
        } else {
            val drawable = ViewStyler
                .getTintDrawable(
                    ContextCompat.getDrawable(loginActivity, R.drawable.icon_login_call),
                    ContextCompat.getColor(
                        loginActivity,
                        R.color.btn_dial_phone_icon
                    ),
                    ContextCompat.getColor(
                        loginActivity,
                        R.color.btn_dial_phone_icon
                    )
                )
            // Restores the enabled look: the resend-button background, a call icon tinted with the
            // dial colour, and dark text.
            mBtnDialVerify.isEnabled = true
            mBtnDialVerify.setBackgroundResource(R.drawable.bg_login_resend_checksum_btn)
            mBtnDialVerify.setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
            mBtnDialVerify.setTextColor(
                ContextCompat.getColor(
                    loginActivity,
                    R.color.cms_color_black_20
                )
            )
        }

    }

    fun updateResendButtonState() {
        val newDrawable = ViewStyler
            .getTintDrawable(
                ContextCompat.getDrawable(loginActivity, R.drawable.icon_login_resend),
                ContextCompat.getColor(loginActivity, R.color.btn_sms_icon),
                ContextCompat.getColor(loginActivity, R.color.btn_sms_icon)
            )
        // Restores the resend button's enabled look, the counterpart of setResendButtonDisabled.
        mBtnResendVerifyCode.isEnabled = true
        mBtnResendVerifyCode.setBackgroundResource(R.drawable.bg_login_resend_checksum_btn)
        mBtnResendVerifyCode.setCompoundDrawablesWithIntrinsicBounds(
            newDrawable,
            null,
            null,
            null
        )
        mBtnResendVerifyCode.setTextColor(
            ContextCompat.getColor(
                loginActivity,
                R.color.cms_color_black_20
            )
        )
    }

    override fun resetVerifyBoard() {
        // Stops the oversea wait and restores the count to 30 without re-enabling either button.
        overseaResendTimer.seconds = overseaResendTimer.millis / 1_000
        overseaResendTimer.removeCallbacks(overseaResendTask)
        verifyBoardTip.text = ""
    }

    /* 海外手機認證 end */

    /*
     * The presenter's answers to the confirm and resend calls (LoginChecksumView): the page's own dialogs,
     * the code box and the screen's progress mask.
     */

    override fun showUnknownError() {
        showPlainAlert(getString(R.string.data_error))
    }

    /** The SMS resends are used up: the SMS channel stays off and the limit dialog shows. */
    override fun showCodeLimitError() {
        // Must be set before the dialog, whose confirm runs updateVerifyBoardState, which reads
        // this flag.
        isSmsLimitReached = true
        showSmsTimesExceeded()
    }

    override fun showErrorMessage(msg: String?) {
        // A null message becomes an empty string, shown after the input shakes.
        showChecksumError(msg ?: "")
    }

    override fun showToast(msg: String?) {
        // A null or empty message shows no toast.
        if (!msg.isNullOrEmpty()) Toast.makeText(loginActivity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showRecaptchaError(msg: String?) {
        showPlainAlert(msg ?: "")
    }

    override fun showDialogMessage(msg: String?) {
        showPlainAlert(msg ?: "")
    }

    /** A server-side failure: confirming goes back to the login page. */
    override fun showServerError(msg: String?) {
        // Falls back to the generic data_error text when the server gives no message.
        showErrorDialog(msg ?: getString(R.string.data_error))
    }

    override fun clearVerifyCode() {
        mEtChecksum.setText("")
    }

    override fun clearInputs() {
        mEtChecksum.setText("")
        // Unlike clearVerifyCode, this also hides the keyboard.
        ViewUtils.hideKeyboard(loginActivity, mEtChecksum)
    }

    /** Leaves the code page for the page before it. */
    override fun closeVerifyPage() {
        // Goes through the back dispatcher, so any back callbacks registered on the activity run
        // as well.
        loginActivity.onBackPressedDispatcher.onBackPressed()
    }

    /** A new voice code is on its way: the oversea wait starts again from the top. */
    override fun resetCountdown() {
        // Removing the pending tick first means startResendCountdown starts one fresh 30-second
        // chain rather than a second parallel one.
        resetVerifyBoard()
        startResendCountdown()
    }

    override fun showLoading() {
        // All three loading callbacks drive the shared loadingHelper; stopLoading and
        // dismissLoading both hide it.
        loadingHelper.show()
    }

    override fun dismissLoading() {
        loadingHelper.hide()
    }

    override fun stopLoading() {
        loadingHelper.hide()
    }

    /** The LINE member's data was synced: told so, the login then goes on. */
    override fun showLineSyncDialog(loginStatus: LoginFlowState, loginContext: LoginContext) {
        showLoginError(loginContext, loginStatus, getString(R.string.login_checksum_line_login_success))
    }

    /** The LINE member's coupons are still being sent: told so, the login then goes on. */
    override fun showLineRunOutDialog(loginStatus: LoginFlowState, loginContext: LoginContext) {
        showLoginError(loginContext, loginStatus, getString(R.string.login_checksum_line_login_success_coupon_async))
    }

    override fun showLineMessage(loginContext: LoginContext, loginStatus: LoginFlowState, message: String) {
        // Any LINE message takes the same dismiss-then-proceed dialog as showLoginError.
        showLoginError(loginContext, loginStatus, message)
    }

    /** Slides the resend / dial board up and hides the "no SMS" link (ActionClickListener kind 1). */
    override fun showVerifyBoard() {
        ActionClickListener(this, 1).onClick(mTvNoReceiveSMS)
    }

    /** Asks before the voice call: the number it goes to; yes runs DialogClickListener's kind 2 (the voice resend). */
    override fun showDialVerifyConfirm() {
        app.login.checksum.ActionClickListener(this, 0).onClick(null)
    }

    /** Before a voice resend: the code typed for the earlier one is cleared. */
    override fun maxReSend() {
        clearVerifyCode()
    }

    /** A voice resend starts the oversea wait, as an SMS resend does. */
    override fun resendStrategy() {
        startResendCountdown()
    }

    /**
     * The code typed and the page's sign-up choices (as the merged next-button listener, ChecksumClickListener
     * kind 1, reads them): the social sign-in's token, the login's referral, the opt-in box's choices.
     */
    override fun getVerifyInput(): LoginChecksumView.VerifyInput {
        // Without the opt-in box every choice is the registration setting's default.
        val options = optionsCheckGroup?.status
        val isDefaultChecked = RegistrationSettingHelper.isOptInDefault(RegistrationSettingHolder.registrationSetting)
        // code is whatever the box holds when the user confirms; isOpenFlow comes straight from
        // the navigation args.
        return LoginChecksumView.VerifyInput(
            code = mEtChecksum.getText(),
            token = viewModel.getSocialLoginToken(),
            loginContext = configHelper ?: LoginContext(requireContext()).load(),
            isRegister = options?.isChecked ?: isDefaultChecked,
            isAgreed = options?.firstOption ?: isDefaultChecked,
            isMarketing = options?.firstOption ?: isDefaultChecked,
            isNotify = options?.secondOption ?: isDefaultChecked,
            isOpenFlow = args.openFlow,
        )
    }

    /**
     * 內部class: ChecksumTextWatcher
     */
    private inner class ChecksumTextWatcher(private val loginChecksumFragment: LoginChecksumFragment) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        /**
         * Runs on every edit, including the setText calls made by onActivityResult and
         * clearVerifyCode.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // 有輸入認證碼時才顯示可點擊的下一步按鈕
            val hasChecksum = !s.isNullOrEmpty()
            // Example: clearing the box to "" hides the next button and shows mBtnDisable again.
            loginChecksumFragment.mBtnNext.visibility = if (hasChecksum) View.VISIBLE else View.GONE
            loginChecksumFragment.mBtnDisable.visibility = if (hasChecksum) View.GONE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {
            // Do nothing
        }
    }

    companion object {
        const val INITIAL_VALUE = 0

        /**
         * Must match the request code checked in onActivityResult.
         */
        private const val REQ_USER_SMS_CONSENT = 2
        /**
         * 15,000 ms, which gives the SMS countdown a reset value of 15 seconds.
         */
        private const val SMS_COUNTDOWN_TIME_MILLIS = 15_000
        /**
         * 30,000 ms, which gives the oversea countdown a reset value of 30 seconds.
         */
        private const val OVERSEA_RESEND_TIME = 30_000
    }
}
