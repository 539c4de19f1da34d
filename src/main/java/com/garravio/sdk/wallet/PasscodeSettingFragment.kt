/*
 * Hosts a Compose passcode-entry screen whose digits go to a fragment-scoped validation view
 * model, while an activity-scoped card view model supplies the theme colors, token and card.
 * Observers recolor the page, toolbar and spinner when the source state changes and show a busy
 * overlay while loading. They also copy refreshed tokens back to the shared model and show
 * activation errors. When a reset event delivers the entered passcode, the biometric status
 * decides the next step: on success the user is asked whether to enable biometrics, otherwise the
 * fragment goes straight to the success screen.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.BiometricStatus
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.FieldValidationViewModel
import app.wallet.ui.IsBusyLambda
import app.wallet.ui.LayoutResources
import app.wallet.ui.NavigationMode
import app.wallet.ui.PasscodeScreen
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import app.wallet.ui.ViewModelFactory
import app.wallet.ui.WalletErrorMapper
import app.wallet.ui.BiometricAuthenticatorImpl
import app.wallet.ui.navigateToFragment
import app.wallet.ui.showPasscodeError
import app.util.StatusUtils.postStatus

/**
 * Lets the user set a passcode and then offers to turn on biometrics.
 */
internal class PasscodeSettingFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * token, card and source state.
     */
    internal val passcodeViewModel by activityViewModels<AddCreditCardViewModel>()

    /** [passcodeViewModel] under the name ActivateListener reads. */
    internal val viewModel: AddCreditCardViewModel get() = passcodeViewModel
    /**
     * The factory runs on first access and reads the token and card from passcodeViewModel at that
     * moment, so both must already be set when the Compose content or the observers first touch
     * this model.
     */
    private val settingViewModel by viewModels<FieldValidationViewModel>(
        factoryProducer = {
            val repo = this.requireContext().loadWalletConfig()
            val token = passcodeViewModel.getToken()
            val card = passcodeViewModel.getCard()
            ViewModelFactory(WalletErrorMapper(repo, token, card))
        }
    )

    /**
     * Opens ActivateSuccessFragment in PopStackAndAdd mode; used when biometrics are unavailable
     * and reachable from other classes in the module.
     */
    internal fun navigateToPasscodeSetup() {
        navigateToFragment(
            requireActivity(),
            fragment = ActivateSuccessFragment(),
            strategyTag = NavigationMode.PopStackAndAdd
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(LayoutResources.fragment_pass_code, container, false)
        // Each lookup ends in !!, so a layout missing any of these ids fails here with a
        // NullPointerException instead of later.
        val page: View =
            view.findViewById(ViewIds.pass_code_page)!!
        val toolbar =
            view.findViewById<SimpleToolBar>(ViewIds.pass_code_toolbar)!!
        val composeView =
            view.findViewById<ComposeView>(ViewIds.passcode_compose)!!
        val progressBar =
            view.findViewById<ProgressBar>(ViewIds.pass_code_progressbar)!!
        val progressbarLayer =
            view.findViewById<View>(ViewIds.passcode_progressbar_layer)!!

        val passcodeNavigation = passcodeViewModel.navigation

        // Sets a black status bar until sourceState emits, after which the observer below re-posts
        // it in the theme's primary color.
        postStatus(
            ContextCompat.getColor(requireContext(), ColorResources.black_800),
            false,
            passcodeNavigation
        )
        // The close icon routes through the back dispatcher, so it behaves exactly like a system
        // back press and reaches whatever callback is registered.
        toolbar.setEndIcon(
            iconRes = DrawableResources.icon_common_close,
            tint = requireContext().getColor(ColorResources.black_100)
        ) {
            // back finish passcode
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Keeps the composition alive until the fragment's view lifecycle is destroyed, matching
        // the observers registered on viewLifecycleOwner.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val colorState = settingViewModel.color.observeAsState()
            val primaryColor = Color.parseColor(colorState.value?.primaryColor)
            val minorColor = Color.parseColor(colorState.value?.minorColor)
            // Raw title values pass through PasscodeTitleResolver; before the first emission the
            // default setting-passcode title is shown.
            val title = settingViewModel.title
                .map(PasscodeTitleResolver(this@PasscodeSettingFragment))
                .observeAsState(requireContext().getString(StringResources.setting_your_passcode_title))
            // Number of filled dots, starting at 0 before the view model emits anything.
            val dotCountDisplay = settingViewModel.progress.observeAsState(initial = 0)

            // Input events call appendDigit and removeLast directly, so the screen keeps no digit
            // state of its own.
            PasscodeScreen(
                title = title.value,
                themeColor = primaryColor,
                minorColor = minorColor,
                progress = dotCountDisplay.value,
                onChanged = settingViewModel::appendDigit,
                onUndoClicked = settingViewModel::removeLast,
            )
        }
        val colorData = passcodeViewModel.sourceState
        // Each emission feeds the colors to the Compose screen through settingViewModel.color,
        // paints the page and toolbar in the primary color, and tints the close icon and spinner
        // in the minor color.
        colorData.observe(viewLifecycleOwner, { storeData ->
            settingViewModel.color.value = storeData.color
            val primaryColor = Color.parseColor(storeData.color.primaryColor)

            postStatus(
                primaryColor,
                false,
                passcodeViewModel.navigation
            )
            page.background =
                ColorDrawable(
                    Color.parseColor(
                        storeData.color.primaryColor
                    )
                )
            toolbar.background =
                ColorDrawable(primaryColor)
            val minorColor = Color.parseColor(storeData.color.minorColor)
            toolbar.setEndIconTint(minorColor)
            progressBar.indeterminateTintList = ColorStateList.valueOf(minorColor)
        })

        // IsBusyLambda turns each loading value into a Boolean; true shows the overlay and false
        // removes it from layout with GONE.
        val loadingData = settingViewModel.loading.map { IsBusyLambda.invoke(it) }
        loadingData.observe(viewLifecycleOwner, {
            progressbarLayer.visibility = if (it) View.VISIBLE else View.GONE
        })

        // Null tokens are ignored; a new token replaces the shared one so later screens use it.
        settingViewModel.token.observe(viewLifecycleOwner, {
            it?.let { token ->
                passcodeViewModel.updateToken(token)
            }
        })

        // passcodeValidate may be null if cardState has no value yet.
        settingViewModel.activationResult.observe(viewLifecycleOwner, {
            it?.let { error ->
                showPasscodeError(requireActivity(), error, passcodeViewModel.cardState.value?.passcodeValidate)
            }
        })

        // The emitted value is the entered passcode, which is handed on only if the user accepts
        // biometrics.
        settingViewModel.resetEvent.observe(viewLifecycleOwner, {
            it?.let { passcode ->
                val activity = requireActivity()

                val biometricPrompt =
                    BiometricAuthenticatorImpl(
                        activity,
                        passcodeViewModel.getCard().uuid
                    )
                // Any status other than Success skips the dialog and goes straight to the success
                // screen.
                when (biometricPrompt.biometricState.status) {
                    BiometricStatus.Success -> ConfirmDialogFragment()
                        .apply {
                            desc =
                                this@PasscodeSettingFragment.getString(StringResources.dialog_activate_biometrics_title)
                            positiveText =
                                this@PasscodeSettingFragment.getString(StringResources.dialog_yes)
                            positiveListener =
                                BiometricEncryptAction(
                                    this@PasscodeSettingFragment,
                                    passcode
                                )
                            negativeText =
                                this@PasscodeSettingFragment.getString(StringResources.dialog_no)
                            // Declining hands control to ScreenRefreshLambda instead of
                            // navigating.
                            negativeListener = ScreenRefreshLambda(this@PasscodeSettingFragment)
                        }
                        .show(requireActivity())
                    else -> navigateToPasscodeSetup()
                }
            }
        })

        addBackPressCallback(null, false)
        observeWalletState(settingViewModel, passcodeViewModel::updateToken)
        return view
    }
}
