/*
 * Shows a passcode screen that combines an inflated layout with a Compose keypad and links two
 * view models: forgetPasscodeViewModel holds the card, token and theme, while passCodeViewModel
 * handles digit entry. Theme colors flow from forgetPasscodeViewModel.sourceState into
 * passCodeViewModel.color and the status bar, page and toolbar backgrounds. Tokens produced by
 * passCodeViewModel are copied back into forgetPasscodeViewModel, and activation errors go to
 * showPasscodeError. A reset event runs biometric authentication when the device is enrolled and
 * ready; otherwise PasscodeResetHandler is called directly with a flag.
 */
package com.garravio.sdk.wallet

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.util.StatusUtils.postStatus
import app.wallet.ui.ActivityViewModelStoreProvider
import app.wallet.ui.ResultStateUpdater as BiometricAuthCallback
import app.wallet.ui.BiometricAuthenticatorImpl
import app.wallet.ui.BiometricStatus
import app.wallet.ui.FieldValidationViewModel
import app.wallet.ui.IsBusyLambda
import app.wallet.ui.PasscodeScreen
import walletcore.R
import app.wallet.ui.ViewModelFactory
import app.wallet.ui.WalletAuthHandler
import app.wallet.ui.WalletViewModel
import app.wallet.ui.WalletViewModelFactory as WalletViewModelFactoryProvider
import app.wallet.ui.showPasscodeError

/**
 * Fragment for resetting a forgotten passcode.
 */
class ForgetPasscodeFragment : Fragment() {
    /**
     * Created lazily through createViewModelLazy, with its store from
     * ActivityViewModelStoreProvider(this) and its factory from WalletViewModelFactoryProvider.
     */
    internal val forgetPasscodeViewModel: AddCreditCardViewModel by createViewModelLazy(
        AddCreditCardViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = WalletViewModelFactoryProvider(this),
    )
    internal val sharedViewModel: WalletViewModel by activityViewModels()

    /**
     * The factory lambda runs on first access during onCreateView, so requireContext() is valid
     * there; the handler receives the token and card that forgetPasscodeViewModel holds at that
     * moment.
     */
    private val passCodeViewModel by viewModels<FieldValidationViewModel> {
        ViewModelFactory(
            WalletAuthHandler(
                repo = requireContext().loadWalletConfig(),
                accessToken = forgetPasscodeViewModel.getToken(),
                walletUser = forgetPasscodeViewModel.getCard(),
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pass_code, container, false)
        // The non-null assertions make a layout missing any of these ids fail at once with a
        // NullPointerException.
        val passCodePage: View = view.findViewById<View>(R.id.pass_code_page)!!
        val toolbar: SimpleToolBar = view.findViewById<SimpleToolBar>(R.id.pass_code_toolbar)!!
        val composeView: ComposeView = view.findViewById<ComposeView>(R.id.passcode_compose)!!
        val progressbar: ProgressBar = view.findViewById<ProgressBar>(R.id.pass_code_progressbar)!!
        val progressbarLayer: View = view.findViewById<View>(R.id.passcode_progressbar_layer)!!
        val defaultStatusBarColor: Int = ContextCompat.getColor(requireContext(), R.color.black_800)

        // The status bar gets the default color first; the sourceState observer below repaints it
        // once a theme arrives.
        postStatus(
            defaultStatusBarColor,
            isLight = false,
            statusHost = forgetPasscodeViewModel.navigation
        )

        // Configure toolbar with close button
        toolbar.setEndIcon(R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)) {
            // The close button is dispatched like a system back press, so it reaches whichever
            // enabled callbacks the dispatcher holds.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Compose mode for passcode UI
        composeView.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed with the
            // view and built again on the next onCreateView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val colors by passCodeViewModel.color.observeAsState()
                // Both colors come from passCodeViewModel.color, which the sourceState observer
                // fills.
                val primaryColor = android.graphics.Color.parseColor(colors?.primaryColor)
                val minorColor = android.graphics.Color.parseColor(colors?.minorColor)
                val defaultTitle = requireContext().getString(R.string.setting_your_passcode_title)
                // The raw title value is mapped through PasscodeTitleResolver, and defaultTitle is
                // shown until the mapped value first emits.
                val title by passCodeViewModel.title
                    .map(PasscodeTitleResolver(this@ForgetPasscodeFragment))
                    .observeAsState(defaultTitle)
                val progress by passCodeViewModel.progress.observeAsState(0)

                // Digit input and undo go straight to passCodeViewModel through method references.
                PasscodeScreen(
                    title = title,
                    themeColor = primaryColor,
                    minorColor = minorColor,
                    progress = progress,
                    onChanged = passCodeViewModel::appendDigit,
                    onUndoClicked = passCodeViewModel::removeLast
                )
            }
        }

        // requireArguments() throws IllegalStateException if the fragment was created without
        // arguments.
        passCodeViewModel.dataSource.restoreState(requireArguments())
        // Each theme emission updates both the Compose screen, through passCodeViewModel.color,
        // and the classic views, so both parts show the same colors.
        forgetPasscodeViewModel.sourceState.observe(viewLifecycleOwner) { state ->
            //Modify color scheme
            passCodeViewModel.color.value = state.color
            // Despite its name, this holds a parsed color int, which is also wrapped in
            // ColorDrawable for the backgrounds.
            val drawable = android.graphics.Color.parseColor(state.color.primaryColor)
            postStatus(
                drawable,
                isLight = false,
                statusHost = forgetPasscodeViewModel.navigation
            )
            passCodePage.background = ColorDrawable(drawable)
            toolbar.background = ColorDrawable(drawable)
            // The minor color tints both the close icon and the progress spinner.
            val minorColor = android.graphics.Color.parseColor(state.color.minorColor)
            toolbar.setEndIconTint(minorColor)
            progressbar.indeterminateTintList = android.content.res.ColorStateList.valueOf(minorColor)
        }
        // IsBusyLambda turns the loading state into a Boolean; GONE removes the overlay from the
        // layout instead of just hiding it.
        val loadingViewObserver = passCodeViewModel.loading.map(IsBusyLambda)
        loadingViewObserver.observe(viewLifecycleOwner) { loading ->
            progressbarLayer.visibility = if (loading) View.VISIBLE else View.GONE
        }

        //Sync sdk token
        val sdkTokenObserver = passCodeViewModel.token
        sdkTokenObserver.observe(viewLifecycleOwner) { sdkToken ->
            sdkToken?.let {
                // Null tokens are skipped, so forgetPasscodeViewModel keeps its last token.
                forgetPasscodeViewModel.updateToken(sdkToken)
            }
        }

        //Handle error
        val errorStatusObserver = passCodeViewModel.activationResult
        errorStatusObserver.observe(viewLifecycleOwner) {
            it?.let {
                // passcodeValidate is null when cardState has no value yet.
                showPasscodeError(requireActivity(), it, forgetPasscodeViewModel.cardState.value?.passcodeValidate)
            }
        }

        //Handle back press
        val onBackPressedCallback: OnBackPressedCallback = addBackPressCallback(null, false)

        //Reset passcode callback
        passCodeViewModel.resetEvent.observe(viewLifecycleOwner) {
            // Three cases: enrolled with Success status opens the biometric prompt and forwards
            // its result to resetHandler; enrolled with any other status calls resetHandler(false)
            // and updates isReady; not enrolled calls resetHandler(true).
            it?.let {
                val resetHandler = PasscodeResetHandler(this, onBackPressedCallback)
                val authenticator = BiometricAuthenticatorImpl(requireActivity(), forgetPasscodeViewModel.getCard().uuid)
                if (authenticator.isEnrolled()) {
                    val biometricHelper = authenticator.biometricState
                    // The state is refreshed just before its status is read.
                    biometricHelper.refresh()
                    if (biometricHelper.status == BiometricStatus.Success) {
                        authenticator.authenticate(this, it, BiometricAuthCallback(resetHandler, this, authenticator))
                    } else {
                        resetHandler.invoke(false)
                        // isEnrolled() was true at the check above, so isReady normally becomes
                        // true here.
                        forgetPasscodeViewModel.isReady.value = authenticator.isEnrolled()
                    }
                } else {
                    resetHandler.invoke(true)
                }
            }
        }

        // Passes updateToken as the token callback, alongside the direct token observer above.
        observeWalletState(passCodeViewModel, forgetPasscodeViewModel::updateToken)

        return view
    }
}
