package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.wallet.ui.DuplicatedLoginAction
import app.wallet.ui.InitialFailAction
import app.wallet.ui.LayoutResources
import app.wallet.ui.LoginResultCode
import app.wallet.ui.MultipassLoginCoroutine
import app.wallet.ui.NavigationMode
import app.wallet.ui.StoredValueViewModelFactory
import app.wallet.ui.StringResources
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToFragment
import app.wallet.ui.showErrorDialog
import kotlinx.coroutines.launch
import socialsignin.showDialogSafely

/**
 * The wallet's screen (WalletActivityContract's intent: the multipass token, the landing page, the pay link or stored
 * value): it signs the member in with the multipass token (MultipassLoginCoroutine), and once the user's status, the
 * wallet's theme and settings are in (WalletViewModel.combined) opens the landing page in its content frame; the
 * pages hand the wallet's result back with finishWithResult. A check launch (WalletPage.Check) only answers whether
 * the user is active.
 */
class WalletActivity : AppCompatActivity() {

    /** The wallet screens' shared view model (their activityViewModels()), built here from the launch intent. */
    val viewModel: WalletViewModel by viewModels { StoredValueViewModelFactory(intent.toWalletInfo(), loadWalletConfig()) }

    /** Whether the landing page has been opened (once per launch; a sign-in on this device opens it afterwards). */
    private var landed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_wallet)
        landed = savedInstanceState?.getBoolean("wallet.landed") ?: false

        viewModel.navigation.observe(this) { theme ->
            window.statusBarColor = theme.colorInt
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = theme.isLight
        }
        viewModel.combined.observe(this) { data ->
            if (!landed) {
                landed = true
                openLandingPage(data.userStatus)
            }
        }
        viewModel.actionEvent.observe(this) { action -> finishWithResult(action) }
        viewModel.errorType.observe(this) { code ->
            when (code) {
                LoginResultCode.LoginVerificationRequired -> DuplicateLoginDialogFragment().also {
                    it.callback = WalletActionHandler(this)
                }.showDialogSafely(supportFragmentManager, "wallet.duplicated.login")
                else -> showErrorDialog(
                    description = getString(StringResources.error_dialog_system_description),
                    okAction = InitialFailAction
                )
            }
        }
        viewModel.errorState.observe(this) { error ->
            showErrorDialog(
                description = getString(
                    when (error) {
                        TokenError.TokenAbandoned -> StringResources.error_token_abandoned
                        TokenError.DuplicatedLoginDetected -> StringResources.dialog_duplicated_detected_desc
                        else -> StringResources.error_dialog_system_description
                    }
                ),
                okAction = if (error == TokenError.DuplicatedLoginDetected) DuplicatedLoginAction else SharedErrorHandler(error)
            )
        }
        if (savedInstanceState == null) {
            viewModel.viewModelScope.launch { MultipassLoginCoroutine(viewModel, false).run() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("wallet.landed", landed)
    }

    /**
     * A restricted user gets the restricted page; a user not yet active activates the wallet (the welcome page when
     * the launch asks for it, else the SMS check's dialog before the passcode is set); an active user gets the launch's page,
     * the pay code, top-up and passcode change behind the passcode.
     */
    private fun openLandingPage(status: UserStatus?) {
        val page: Fragment = when {
            status == UserStatus.Restricted -> RestrictedFragment()
            status != UserStatus.Active -> if (viewModel.config.shouldWelcome) WelcomeFragment() else {
                // no welcome: the SMS check's dialog at once, as the welcome page's next button opens it
                SmsVerifyDialogFragment().also { it.resultCallback = ShowDialogHandler(this) }
                    .showDialogSafely(supportFragmentManager, "wallet.verify")
                return
            }
            else -> when (viewModel.config.page) {
                WalletPage.PayOffline -> passcode(PasscodeDestination.PayOffline)
                WalletPage.StoredValue -> passcode(
                    PasscodeDestination.StoredValue,
                    bundleOf(
                        "stored.value.stored.value.id" to intent.getStringExtra("storedValueId"),
                        "stored.value.stored.value.id.type" to intent.getStringExtra("storedValueIdType")
                    )
                )
                WalletPage.UpdatePasscode -> passcode(PasscodeDestination.ModifyPasscode)
                WalletPage.ConfirmToPay -> ConfirmToPayFragment()
                WalletPage.Settings -> SettingsFragment()
                else -> ManageFragment()
            }
        }
        navigateToFragment(page, page.arguments ?: Bundle(), NavigationMode.Replace)
    }

    private fun passcode(destination: PasscodeDestination, bundle: Bundle? = null) = PasscodeFragment().apply {
        arguments = bundleOf("passcode.destination" to destination.name, "passcode.destination.bundle" to bundle)
    }
}
