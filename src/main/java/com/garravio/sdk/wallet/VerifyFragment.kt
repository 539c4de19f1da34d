/*
 * Base screen for code verification, generic over the resend and verify request types. It inflates
 * a toolbar, a progress bar and a Compose area. The shared wallet view model supplies the title,
 * colors, card state and token updates. The subclass's verification view model supplies the screen
 * and field states, loading, and the resend, verify and error events. A countdown timer starts
 * from the card state, restarts on each resend, and is cancelled when it is replaced or the view
 * is destroyed.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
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
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.map
import app.util.StatusUtils
import app.wallet.ui.ActivityViewModelStoreProvider
import app.wallet.ui.ColorResources
import app.wallet.ui.CountdownTimer
import app.wallet.ui.DrawableResources
import app.wallet.ui.ExpiryDateSelectedAction
import app.wallet.ui.LayoutResources
import app.wallet.ui.NoReceiveSMSSectionState as NoReceiveSmsState
import app.wallet.ui.RequestBase
import app.wallet.ui.VerificationViewModel
import app.wallet.ui.VerifyCodeFieldState
import app.wallet.ui.VerifyScreen
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.showVerifyError
import com.garravio.sdk.wallet.view.SimpleToolBar

abstract class VerifyFragment<Resend : RequestBase, Verify : RequestBase> : Fragment() {

    private val viewModel: WalletViewModel by createViewModelLazy(
        WalletViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = WalletViewModelFactory(this)
    )

    /** The activity's shared wallet view model (token, card, theme), for the subclasses. */
    protected val walletViewModel: WalletViewModel get() = viewModel

    /**
     * Only one timer runs at a time, because every start cancels the previous one first.
     */
    private var countdownTimer: CountdownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutResources.fragment_verify, container, false)

        // The non-null assertions fail fast if the layout lacks any of these views.
        val compose = view.findViewById<ComposeView>(ViewIds.verify_compose)!!

        val toolBar = view.findViewById<SimpleToolBar>(ViewIds.verify_toolbar)!!

        val progressBar = view.findViewById<ProgressBar>(ViewIds.verify_progressbar)!!

        StatusUtils.postStatus(
            ContextCompat.getColor(requireContext(), ColorResources.black_100),
            true,
            viewModel.navigation
        )
        // The close icon goes through the back press dispatcher, so it acts like the system back
        // button.
        toolBar.setEndIcon(DrawableResources.icon_common_close, requireContext().getColor(ColorResources.black_800)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolBar.setTitleColor(ContextCompat.getColor(requireContext(), ColorResources.black_900))

        compose.run {
            // Disposes the composition with the view tree lifecycle, so it does not outlive the
            // fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val screenState = getViewModel().screenState.observeAsState()
                val primaryColor = screenState.value?.primaryColor
                val minorColor = screenState.value?.minorColor
                // requireArguments throws if the fragment has no arguments, and a missing "param1"
                // becomes an empty string.
                val paymentUid = requireArguments().getString("param1").orEmpty()
                // Shows 0 until the card state emits its first mapped value.
                val tip = viewModel.cardState.map(AmountSelectionResetAction).observeAsState(0).value

                VerifyScreen(
                    Color.parseColor(primaryColor),
                    Color.parseColor(minorColor),
                    paymentUid,
                    tip,
                    getViewModel().verifyStateLiveData.observeAsState(VerifyCodeFieldState()).value,
                    getViewModel().resendStateLiveData.observeAsState(NoReceiveSmsState()).value
                )
            }
        }

        viewModel.sourceState.observe(viewLifecycleOwner) {

            // The subclass supplies the title text. The source's color replaces the screen state
            // that drives the Compose colors above.
            toolBar.setTitle(resolveTitle(it.walletName))
            getViewModel().screenState.value = it.color
        }

        viewModel.cardState.observe(viewLifecycleOwner) {
            it?.verificationCodeValidate?.let { validate ->
                // The countdown length is stored before the timer starts so resends can reuse it
                countdownTimer?.cancel()
                // For example, countdownSeconds 60 gives a 60000 ms timer that ticks every 1000
                // ms.
                val timer = CountdownTimer(
                    validate.countdownSeconds * 1000L,
                    1 * 1000L,
                    AmountChangeHandler(this)
                )
                getViewModel().resendSeconds = validate.countdownSeconds
                timer.start()
                countdownTimer = timer
            }
        }

        getViewModel().isLoading.observe(viewLifecycleOwner) {
            // Both null and false hide the bar.
            progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        getViewModel().resendRequest.observe(viewLifecycleOwner) {
            if (it != null) {
                countdownTimer?.cancel()
                // Restarts with the length stored by the card state observer, so resendSeconds 60
                // gives a new 60000 ms countdown. This timer uses ExpiryDateSelectedAction as its
                // handler instead of the first timer's handler.
                countdownTimer = CountdownTimer(
                    getViewModel().resendSeconds?.times(1000L)!!,
                    1 * 1000L,
                    ExpiryDateSelectedAction(this)
                ).apply { start() }
            }
        }

        getViewModel().verifyRequest.observe(viewLifecycleOwner) {
            if (it != null) {
                showVerifyResult(it)
            }
        }
        getViewModel().events.observe(viewLifecycleOwner) { if (it != null) showVerifyError(requireActivity(), it) }

        addBackPressCallback(null, false)
        // Passes the wallet view model's updateToken to observeWalletState together with the
        // verification view model.
        observeWalletState(getViewModel(), viewModel::updateToken)

        return view
    }

    /**
     * Called many times, so it must return the same instance each time. resendSeconds is written
     * through one call and read through another, and each call adds observers.
     */
    abstract fun getViewModel(): VerificationViewModel<Resend, Verify>

    override fun onDestroyView() {
        // Stops the timer so its callbacks, which hold this fragment, do not fire after the view
        // is gone.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroyView()
    }

    /**
     * Maps the wallet name from the source state to the toolbar title.
     */
    abstract fun resolveTitle(walletName: String): String

    /**
     * Receives each non-null result from the verification view model's verifyRequest.
     */
    abstract fun showVerifyResult(result: Verify)
}
