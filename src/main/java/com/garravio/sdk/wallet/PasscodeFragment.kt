/*
 * A passcode entry screen that shows a Compose keypad, turns a correct passcode into a grant code
 * and sends that code on to whichever screen the "passcode.destination" argument names.
 * WalletViewModel is shared at activity scope and supplies the token, the card and the biometric
 * readiness flag. GrantViewModel is scoped to this fragment and holds the keypad and grant state.
 * onCreateView builds the UI and then reacts to GrantViewModel's LiveData: colors, loading, new
 * tokens, errors, user status and the grant result. When biometrics are enrolled,
 * authenticateBiometrics decrypts a stored passcode with a keystore key and submits it.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import app.wallet.ui.BiometricAuthenticatorImpl
import app.wallet.ui.BiometricKeyProvider
import app.wallet.ui.BiometricResult
import app.wallet.ui.BiometricResultHandler
import app.wallet.ui.BiometricStatus
import com.garravio.sdk.wallet.BiometricsEnabledHandler
import app.wallet.ui.ColorResources
import app.wallet.ui.DecryptAndDeliver
import app.wallet.ui.DrawableResources
import app.wallet.ui.GrantViewModel
import app.wallet.ui.KeyValidity
import app.wallet.ui.LayoutResources
import app.wallet.ui.NavigationMode
import app.wallet.ui.NoOpActivityHandler
import app.wallet.ui.PasscodeEnterScreen
import app.wallet.ui.PasscodeEntryState
import app.wallet.ui.PasscodeError
import app.wallet.ui.PasscodeSubmitHandler
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.ResetBiometricsCallback
import app.wallet.ui.ResultForwardingLambda
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import app.wallet.ui.navigateToFragment
import app.wallet.ui.showErrorDialog
import app.util.StatusUtils

class PasscodeFragment : Fragment() {

    /**
     * Scoped to the activity, so the token, card and isReady values here are shared with other
     * fragments in that activity.
     */
    internal val viewModel: WalletViewModel by activityViewModels()
    /**
     * The factory lambda runs only on first access, so the token and card it receives are the ones
     * present at that moment. Later token changes reach the repo only through
     * viewModel.updateToken.
     */
    internal val grantViewModel: GrantViewModel by viewModels {
        PasscodeViewModelFactory(
            repo = requireContext().loadWalletConfig(),
            accessToken = viewModel.getToken(),
            user = viewModel.getCard()
        )
    }
    /**
     * Stays null when the argument is missing or matches no enum name. In that case the grant
     * observer shows a system error dialog instead of navigating.
     */
    internal var destination: PasscodeDestination? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Matches the argument against enum names without regard to case, so "payoffline" selects
        // PayOffline. A missing argument compares against null, matches nothing and yields null.
        destination = PasscodeDestination.values().firstOrNull {
            it.name.equals(
                arguments?.getString("passcode.destination"), true
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutResources.fragment_pass_code, container, false)
        val page = view.findViewById<View>(ViewIds.pass_code_page)
        val toolbar = view.findViewById<SimpleToolBar>(ViewIds.pass_code_toolbar)
        val composeView = view.findViewById<ComposeView>(ViewIds.passcode_compose)
        val progressBar = view.findViewById<ProgressBar>(ViewIds.pass_code_progressbar)
        val progressLayer = view.findViewById<View>(ViewIds.passcode_progressbar_layer)

        // Paints the status bar black_800 at first. The sourceState observer later repaints it
        // with the merchant color.
        StatusUtils.postStatus(
            ContextCompat.getColor(requireContext(), ColorResources.black_800),
            false,
            viewModel.navigation
        )
        toolbar.setEndIcon(DrawableResources.icon_common_close, requireContext().getColor(ColorResources.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Ties disposal of the composition to the view tree lifecycle rather than the fragment's,
        // so it ends with onDestroyView.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        val authenticator = BiometricAuthenticatorImpl(requireActivity(), viewModel.getCard().uuid)
        // Seeds isReady before setContent observes it and before the auto-prompt check at the end
        // of onCreateView reads it.
        viewModel.isReady.value = authenticator.isEnrolled()
        composeView.setContent {
            val design = grantViewModel.color.observeAsState().value
            val primary = Color.parseColor(design?.primaryColor)
            val minor = Color.parseColor(design?.minorColor)
            val title = requireContext().getString(StringResources.passcode_enter_title)
            // An initial value of 0 renders no filled digits until the view model emits a length.
            val length = grantViewModel.passcodeLength.observeAsState(initial = 0).value
            val digitHandler = PinDigitHandler(grantViewModel)
            val removeHandler = RemoveLastDigitReference(grantViewModel)
            val errorStr = grantViewModel.passcodeError.observeAsState().value
            // The error slot is built only when passcodeError holds a value. A null value passes
            // null, and the screen shows no error content.
            val errorData: (@Composable () -> Unit)? =
                errorStr?.let { passcodeError -> { PasscodeEnterContent(passcodeError, minor) } }
            val forgotHandler = ForgetFragmentNavigator(this@PasscodeFragment)
            val isReady = viewModel.isReady.observeAsState(false).value
            val biometricsClickHandler = BiometricsClickHandler(this@PasscodeFragment)
            // isReady is passed into the entry state, so the biometrics button follows enrollment
            // changes made in authenticateBiometrics.
            val entryState = PasscodeEntryState(true, forgotHandler, isReady, biometricsClickHandler)
            PasscodeEnterScreen(
                title = title,
                primaryColor = primary,
                minorColor = minor,
                length = length,
                clickHandler = digitHandler,
                removeHandler = removeHandler,
                errorData = errorData,
                entryState = entryState
            )
        }

        // Each source state recolors the screen. The primary color fills the status bar, page and
        // toolbar, and the minor color tints the close icon and the spinner.
        viewModel.sourceState.observe(viewLifecycleOwner){
            // Forwarding the color to grantViewModel makes the Compose content recompose with the
            // new colors.
            grantViewModel.updateColor(it.color)
            val merchantColor = Color.parseColor(it.color.primaryColor)
            StatusUtils.postStatus(merchantColor, false,
                viewModel.navigation)
            page.background = ColorDrawable(merchantColor)
            toolbar.background = ColorDrawable(merchantColor)
            val minorMerchantColor = Color.parseColor(it.color.minorColor)
            toolbar.setEndIconTint(minorMerchantColor)
            val tintList = ColorStateList.valueOf(minorMerchantColor)
            progressBar.indeterminateTintList = tintList
        }
        grantViewModel.isLoading.observe(viewLifecycleOwner) {
            progressLayer.isVisible = it
        }
        grantViewModel.newToken.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.updateToken(it)
            }
        }
        // Only three error kinds act here. Any other PasscodeError value is ignored by this
        // observer.
        grantViewModel.error.observe(viewLifecycleOwner){
            if (it!=null){
                when(it){
                    PasscodeError.UserStatusIncorrect ->
                        showErrorDialog(
                            message = getString(StringResources.user_status_incorrect_desc),
                            exitHandler = BackPressHandler
                        )
                    PasscodeError.SystemError ->
                        showErrorDialog(
                            exitHandler = SystemErrorHandler
                        )
                    // PopStackAndAdd takes this screen off the stack, so back does not return to
                    // passcode entry.
                    PasscodeError.PasscodeRestricted ->
                        requireActivity().navigateToFragment(
                            RestrictedFragment(),
                            mode = NavigationMode.PopStackAndAdd
                        )
                    else -> {}
                }

            }
        }
        grantViewModel.userUpdate.observe(viewLifecycleOwner) { userInfo ->
            if (userInfo != null) {
                // The card is stored before the status check, so restricted or unknown statuses
                // are saved as well.
                viewModel.updateCard(userInfo)
                // Active keeps the user here and Restricted opens RestrictedFragment. Every other
                // status shows a dialog whose exit runs IllegalUserHandler.
                when (UserStatus.fromValue(userInfo.status)) {
                    UserStatus.Active -> {}

                    UserStatus.Restricted ->
                        requireActivity().navigateToFragment(
                            RestrictedFragment(),
                            mode = NavigationMode.PopStackAndAdd
                        )

                    else -> showErrorDialog(exitHandler = IllegalUserHandler)
                }
            }
        }
        grantViewModel.grantResult.observe(viewLifecycleOwner) { success ->
            if (success == null) return@observe
            val grant = success.grant
            when (destination) {
                PasscodeDestination.StoredValue -> {
                    // Only StoredValue reuses a bundle supplied by the caller under
                    // "passcode.destination.bundle", adding the grant code to it. The other
                    // destinations start from an empty Bundle.
                    requireActivity().navigateToFragment(
                        fragment = StoredValueFragment(),
                        bundle = (arguments?.getBundle("passcode.destination.bundle")
                            ?: Bundle()).apply {
                            putString("stored.value.grant", grant?.code)
                        }, mode = NavigationMode.PopStackAndAdd,
                        alternativeTag = PasscodeFragment::class.java.name
                    )
                }
                PasscodeDestination.PayOffline -> {
                    requireActivity().navigateToFragment(
                        PayOfflineFragment(),
                        bundle = Bundle().apply {
                            putString("pay.offline.grant", grant?.code)
                        },
                        mode = NavigationMode.PopStackAndAdd,
                        alternativeTag = PasscodeFragment::class.java.name
                    )
                }
                // These four destinations hand the grant back through a fragment result and then
                // pop. Returning early skips the state reset below.
                PasscodeDestination.StoredValueRefresh,
                PasscodeDestination.PayOfflineRefresh,
                PasscodeDestination.ConfirmToPay,
                PasscodeDestination.DeleteCreditCard -> {
                    // Hand the grant back to the fragment that requested it
                    requireActivity().supportFragmentManager.setFragmentResult(
                        "get.grant.request",
                        Bundle().apply {
                            putString("get.grant.result", grant?.code)
                        }
                    )
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    return@observe
                }
                PasscodeDestination.ModifyPasscode -> {
                    requireActivity().navigateToFragment(
                        PasscodeModifyFragment(),
                        bundle = Bundle().apply {
                            putString("grantCode", grant?.code)
                        },
                        mode = NavigationMode.PopStackAndAdd,
                        alternativeTag = PasscodeFragment::class.java.name
                    )
                }
                // The grant code is not used here. The entered passcode is passed to the
                // authenticator along with BiometricsEnabledHandler, and the return skips the
                // reset.
                PasscodeDestination.BioMetrics -> {
                    val biometricAuthenticator = BiometricAuthenticatorImpl(requireActivity(), viewModel.getCard().uuid)
                    biometricAuthenticator.authenticate(this, success.passcode, BiometricsEnabledHandler(this))
                    return@observe
                }

                null -> {
                    showErrorDialog()
                    return@observe
                }
            }
            // Clears the passcode, the result and the error after navigation, so the keypad starts
            // empty if this screen is shown again.
            grantViewModel.uiState.value = GrantViewModel.GrantState.Ready
            grantViewModel.passcode.value = ""
            grantViewModel.grantResult.value = null
            grantViewModel.passcodeError.value = null
        }
        // observeWalletState is also given updateToken, so tokens refreshed there reach the shared
        // view model.
        observeWalletState(
            grantViewModel,
            viewModel::updateToken
        )

        // When biometrics are enrolled, the prompt opens without any tap as soon as the view is
        // created.
        if (viewModel.isReady.value == true) {
            authenticateBiometrics()
        }

        return view
    }

    /**
     * Checks the biometric state, probes the keystore key, then decrypts the stored passcode
     * through a biometric prompt. A successful decrypt submits the passcode via
     * PasscodeSubmitHandler, which starts the same grant flow as typed digits.
     */
    internal fun authenticateBiometrics() {
        val authenticator = BiometricAuthenticatorImpl(requireActivity(), viewModel.getCard().uuid)
        val state = authenticator.biometricState
        // For any status other than Success, an error dialog is shown. DeviceNotSupported and
        // NeedUserSetting also wipe the stored values. isReady is then recomputed so the
        // biometrics button matches enrollment.
        if (state.status != BiometricStatus.Success) {
            showErrorDialog(
                requireActivity(),
                getString(StringResources.biometrics_fail_title),
                getString(StringResources.biometrics_decrypt_fail_desc)
            )
            val shouldDeactivate = state.status == BiometricStatus.DeviceNotSupported || state.status == BiometricStatus.NeedUserSetting
            if (shouldDeactivate) {
                state.clearStoredValues()
            }
            viewModel.isReady.value = authenticator.isEnrolled()
            return
        }

        val resetBiometrics = BiometricResultHandler(this, authenticator)
        val passcodeSubmitHandler = PasscodeSubmitHandler(this)

        // Starts as Valid and changes only if the probe below throws one of the two caught
        // exceptions. Any other exception propagates out of this method.
        var keyValidity = KeyValidity.Valid
        try {
            // An encrypt-mode init is used only as a probe of whether the key is still usable.
            // This cipher is discarded.
            val testCipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            testCipher.init(Cipher.ENCRYPT_MODE, BiometricKeyProvider.getOrCreateKey())
        } catch (_: KeyPermanentlyInvalidatedException) {
            // On permanent invalidation, the keystore entry under this alias is deleted before the
            // key is marked invalid.
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            keyStore.deleteEntry("91payment")
            keyValidity = KeyValidity.KeyPermanentlyInvalidated
        } catch (_: InvalidAlgorithmParameterException) {
            keyValidity = KeyValidity.InvalidAlgorithmParameter
        }

        // Any key problem wipes the stored ciphertext and IV and reports ResetBiometrics to the
        // result handler.
        if (keyValidity != KeyValidity.Valid) {
            state.clearStoredValues()
            resetBiometrics(BiometricResult.ResetBiometrics)
        } else {
            // Ciphertext and IV are stored under separate keys. If either is missing, nothing
            // happens, with no prompt and no error.
            val ek = state.loadBytes("bio.k1")
            val iv = state.loadBytes("bio.k2")
            if (iv != null && ek != null) {
                val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
                // Decryption needs the IV that was saved when encrypting. The cipher is given to
                // state.authenticate unused, and DecryptAndDeliver gets the ciphertext and the
                // submit handler.
                cipher.init(Cipher.DECRYPT_MODE, BiometricKeyProvider.getOrCreateKey(), IvParameterSpec(iv))
                state.authenticate(this, cipher,
                    ResultForwardingLambda(resetBiometrics),
                    ResetBiometricsCallback(authenticator, resetBiometrics),
                    DecryptAndDeliver(ek, passcodeSubmitHandler)
                )
            }
        }
    }

    /**
     * Defaults to the system error description with NoOpActivityHandler, so a bare call shows a
     * generic dialog whose OK action is NoOpActivityHandler.
     */
    private fun showErrorDialog(
        message: String? = getString(StringResources.error_dialog_system_description),
        exitHandler: (FragmentActivity) -> Unit = NoOpActivityHandler
    ) {
        showErrorDialog(
            requireActivity(),
            description = message,
            okAction = exitHandler
        )
    }
}
