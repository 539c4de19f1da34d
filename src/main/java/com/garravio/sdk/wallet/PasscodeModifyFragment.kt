/*
 * Runs the passcode-change screen: a layout with a toolbar, a loading overlay and a Compose keypad
 * whose title, colors and entered-digit count come from a FieldValidationViewModel scoped to this
 * fragment. That view model is built from the wallet config plus the token and card held by the
 * activity-shared WalletViewModel. onCreateView then wires both models together. Theme colors flow
 * from the shared model into the pay model and the views, and refreshed tokens flow back. Error
 * results open dialogs, and reset requests pass through a biometric check.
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
import app.util.StatusUtils
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ActivityHostAction
import app.wallet.ui.BiometricAuthenticatorImpl
import payment2.BiometricResultCallback
import app.wallet.ui.BiometricStatus
import app.wallet.ui.FieldValidationViewModel
import app.wallet.ui.IsBusyLambda
import app.wallet.ui.PasscodeErrorType
import app.wallet.ui.PasscodeScreen
import app.wallet.ui.PasscodeSessionHandler
import app.wallet.ui.ViewModelFactory
import app.wallet.ui.buildErrorMessage
import app.wallet.ui.showErrorDialog

class PasscodeModifyFragment : Fragment() {

    internal val modifyViewModel: WalletViewModel by activityViewModels()

    /**
     * The owner is the fragment itself, so each fragment instance gets its own session handler.
     * The factory reads the shared model's token and card when payViewModel is first accessed,
     * which happens inside onCreateView.
     */
    private val payViewModel: FieldValidationViewModel by viewModels(ownerProducer = {
        this
    }, factoryProducer = {
        val context = requireContext()
        val config = loadWalletConfig(context)

        PasscodeSessionHandler(config,
            modifyViewModel.getToken(), modifyViewModel.getCard()).let {
            ViewModelFactory(
                it
            )
        }

    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_pass_code, container, false)

        val pageView = view.findViewById<View>(R.id.pass_code_page)
        val toolbar = view.findViewById<SimpleToolBar>(R.id.pass_code_toolbar)
        val passcodeComposeView = view.findViewById<ComposeView>(R.id.passcode_compose)
        val progressBar = view.findViewById<ProgressBar>(R.id.pass_code_progressbar)
        val progressbarLayerView = view.findViewById<View>(R.id.passcode_progressbar_layer)

        val modifyState = modifyViewModel

        StatusUtils.postStatus(
            ContextCompat.getColor(requireContext(), R.color.black_800),
            false,
            statusHost = modifyState.navigation
        )

        toolbar.setEndIcon(
            R.drawable.icon_common_close,
            requireContext().getColor(R.color.black_100)
        ) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Disposing on the view tree's lifecycle ties the composition to the fragment's view
        // rather than to the fragment, so it is released when the view is destroyed.
        passcodeComposeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        passcodeComposeView.setContent {
            val passcodeDigitCount = getPayViewModel().progress.observeAsState(0)
            // The three listed states each get a dedicated title, and any other state shows the
            // change-passcode title. Until the LiveData emits, the new-passcode title is shown.
            val title = getPayViewModel().passcodeState.map {
                when (it) {
                    PasscodeState.Verification -> getString(R.string.sdk_passcode_verification_hint)
                    PasscodeState.ModifyPasscode -> getString(R.string.new_passcode_hint)
                    PasscodeState.NewPasscode -> getString(R.string.setting_new_passcode_title)
                    else -> getString(R.string.setting_change_passcode_title)
                }
            }.observeAsState(getString(R.string.setting_new_passcode_title))
            val viewModelColor = getPayViewModel().color.observeAsState()
            // Both colors are read from the pay model's color value, which the sourceState
            // observer below fills from the shared model.
            val primaryColor = Color.parseColor(viewModelColor.value?.primaryColor)
            val secondColor = Color.parseColor(viewModelColor.value?.minorColor)
            PasscodeScreen(
                title.value,
                primaryColor,
                secondColor,
                passcodeDigitCount.value,
                onChanged = getPayViewModel()::appendDigit,
                onUndoClicked = getPayViewModel()::removeLast
            )
        }

        // requireArguments throws if the fragment was created without arguments, so the caller has
        // to supply a Bundle for the data source to restore from.
        getPayViewModel().dataSource.restoreState(requireArguments())

        // Each emission copies the color scheme into the pay model so the Compose screen recolors.
        // It also repaints the status bar, page and toolbar with the primary color, and tints the
        // close icon and spinner with the minor color.
        modifyState.sourceState.observe(viewLifecycleOwner) {
            getPayViewModel().color.value = it.color
            val primaryColor = Color.parseColor(it.color.primaryColor)
            StatusUtils.postStatus(primaryColor, false, statusHost = modifyViewModel.navigation)
            pageView.background = (ColorDrawable(primaryColor))
            toolbar.background = (ColorDrawable(primaryColor))

            val secondColor = Color.parseColor(it.color.minorColor)
            toolbar.setEndIconTint(secondColor)
            progressBar.indeterminateTintList = ColorStateList.valueOf(secondColor)
        }

        // The overlay is visible only while IsBusyLambda maps the loading value to true, and is
        // otherwise removed from layout with GONE.
        getPayViewModel().loading.map(IsBusyLambda).observe(
            viewLifecycleOwner
        ) {
            progressbarLayerView.visibility = if (it) View.VISIBLE else View.GONE
        }
        // Null tokens are ignored, while a non-null token replaces the one in the shared model, so
        // later screens use the refreshed token.
        getPayViewModel().token.observe(viewLifecycleOwner) { token ->
            if (token != null) {
                modifyState.updateToken(token)
            }
        }
        getPayViewModel().activationResult.observe(viewLifecycleOwner) {
            if (it != null) {
                // Error types paired with a null title show a dialog with only a description. For
                // PasscodeInvalid, the message is built from the card's passcodeValidate rules,
                // which is null when cardState has no value.
                val (title, desc) = when (it) {
                    PasscodeErrorType.PasscodeConfirmedIncorrect -> null to getString(R.string.error_dialog_passcode_incorrect_description)
                    PasscodeErrorType.PasscodeIncorrect -> getString(R.string.error_dialog_passcode_incorrect) to getString(
                        R.string.error_dialog_passcode_incorrect_desc
                    )

                    PasscodeErrorType.UserStatusIncorrect -> null to getString(R.string.user_status_incorrect_desc)
                    PasscodeErrorType.PasscodeInvalid -> getString(R.string.error_dialog_passcode_invalid_title) to
                            buildErrorMessage(
                                requireActivity(),
                                modifyViewModel.cardState.value?.passcodeValidate
                            )

                    PasscodeErrorType.UncaughtError -> null to getString(R.string.error_dialog_system_description)
                }
                showErrorDialog(
                    requireActivity(),
                    title,
                    desc,
                    okAction = ActivityHostAction(it)
                )
            }
        }
        getPayViewModel().resetEvent.observe(viewLifecycleOwner) { request ->
            if (request != null) {
                // Outcomes: with no biometrics enrolled the callback gets true at once. If
                // enrolled, stored values are cleared first. Then a Success status starts
                // authentication, and any other status gives the callback false and sets isReady
                // from a fresh enrollment check.
                PasscodeResetResultHandler(this@PasscodeModifyFragment).also { callback ->
                    val authenticator =
                        BiometricAuthenticatorImpl(requireActivity(), modifyState.getCard().uuid)
                    if (authenticator.isEnrolled()) {
                        authenticator.biometricState.let {
                            it.clearStoredValues()
                            if (it.status == BiometricStatus.Success) {
                                authenticator.authenticate(
                                    this@PasscodeModifyFragment,
                                    request,
                                    BiometricResultCallback(callback, this, authenticator)
                                )
                            } else {
                                callback.invoke(false)
                                modifyViewModel.isReady.value = authenticator.isEnrolled()
                            }
                        }
                    } else callback.invoke(true)
                }
            }
        }

        // Registers back-press handling for this fragment with a null action and false as its
        // flag.
        addBackPressCallback(this, null, false)

        // Passes the pay model and the shared model's updateToken, so wallet-state handling can
        // push tokens into the shared model.
        observeWalletState(
            this, getPayViewModel(), modifyViewModel::updateToken
        )


        return view
    }

    /**
     * On the JVM this accessor is named requirePayViewModel.
     */
    @JvmName("requirePayViewModel")
    private fun getPayViewModel() = payViewModel
}
