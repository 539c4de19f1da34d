package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.NavigationMode
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.PayOfflineScreen
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToFragment

/**
 * Screen for paying offline; shows a code from the grant view model and routes each grant outcome
 * to its own page, dialog or activity result.
 */
class PayOfflineFragment : Fragment() {
    /**
     * Shared with the host activity, so token, card, brightness and status-bar theme outlive this
     * fragment.
     */
    private val offlineViewModel: WalletViewModel by activityViewModels()
    /**
     * The factory reads the activity-scoped token and card, so this must not be touched before the
     * fragment is attached.
     */
    private val grantViewModel: PayOfflineViewModel by viewModels {
        PasscodeViewModelFactory(
            loadWalletConfig(requireContext()),
            offlineViewModel.getToken(),
            offlineViewModel.getCard()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transaction id is set before start() so the first request already carries it; with
        // no argument the view model keeps its own value.
        arguments?.getString("pay.offline.grant")?.let {
            grantViewModel.transactionId = it
        }
        grantViewModel.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pay_offline, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Full brightness while visible so the code stays readable for a scanner.
        offlineViewModel.screenBrightness.value = 1.0f
    }

    override fun onStop() {
        super.onStop()
        // Minus one is handed back on stop so leaving the page does not keep the screen at full
        // brightness.
        offlineViewModel.screenBrightness.value = -1.0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageView: View = view.findViewById(R.id.pay_offline_page)
        val toolbar: SimpleToolBar = view.findViewById(R.id.pay_offline_toolbar)
        val pageCompose: ComposeView = view.findViewById(R.id.pay_offline_compose)
        val progressBar: ProgressBar = view.findViewById(R.id.pay_offline_progressbar)

        val primaryColor = ContextCompat.getColor(requireContext(), R.color.black_800)
        // Set before the sourceState observer runs; that observer recolours the page and toolbar
        // but never the status bar.
        offlineViewModel.statusBarTheme.value = WalletStatusBarTheme(primaryColor, false)


        val titleColor = ContextCompat.getColor(requireContext(), R.color.black_100)
        toolbar.setStartIcon(R.drawable.icon_common_back, titleColor) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(titleColor)

        toolbar.setTitle(getString(R.string.pay_offline_title))

        toolbar.setEndEntry(titleColor, getString(R.string.pay_offline_manage_entry)) {
            val activity = requireActivity()
            activity.navigateToFragment(ManageFragment(), mode = NavigationMode.AddStack)
        }

        // Ties the composition to the view lifecycle rather than the fragment, so it is released
        // when the view is destroyed but the fragment stays.
        pageCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        pageCompose.setContent {
            PayOfflineScreen(
                backgroundStyle = grantViewModel.pendingTimerLive.observeAsState(
                    initial = WalletThemeColor(0)
                ).value,
                grantStatus = grantViewModel.stateData.observeAsState().value,
                errorMessage = grantViewModel.errorLive.observeAsState(initial = "").value,
                qrCode = grantViewModel.qrCodeData.observeAsState().value,
                onRefreshCode = grantViewModel::start,
                onBackPressed = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                onSelectPayType = grantViewModel::openWalletType
            )
        }

        // Recolours the page from the source state; the back icon is set again here because
        // setStartIcon takes the colour and the click handler together.
        offlineViewModel.sourceState.observe(viewLifecycleOwner) {
            val view = pageView
            val toolbar = toolbar
            val progress = progressBar

            view.apply {
                val backgroundColor = ContextCompat.getColor(requireContext(), it.backgroundColor)
                val textSecondaryColor =
                    ContextCompat.getColor(requireContext(), it.textSecondaryColor)
                val iconColor = ContextCompat.getColor(requireContext(), it.iconColor)
                val iconTint = ContextCompat.getColor(requireContext(), it.iconColor)
                setBackgroundColor(backgroundColor)
                toolbar.setTitleColor(textSecondaryColor)

                toolbar.setStartIcon(
                    R.drawable.icon_common_back,
                    iconColor
                ) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                toolbar.setEndIconColor(iconColor)
                progress.indeterminateDrawable.setTint(iconTint)
            }
        }

        grantViewModel.loadingLive.observe(viewLifecycleOwner) { progressBar.isVisible = it }
        // errorLive feeds both this dialog and errorMessage in the composed screen, so one error
        // reaches the user twice.
        grantViewModel.errorLive.observe(viewLifecycleOwner) { showErrorDialog(this, it) }

        grantViewModel.payFailedData.observe(viewLifecycleOwner) { message ->
            showAlertDialog(requireContext(), message, nextButton = getString(R.string.retry)) {
                grantViewModel.start()
            }
        }

        // The activity is finished before navigating, so the card-add page replaces this flow
        // instead of returning to it.
        grantViewModel.creditCardAddData.observe(viewLifecycleOwner) {
            requireActivity().finish()
            requireActivity().navigateToFragment(
                CreditCardAddFragment(),
                null,
                NavigationMode.ReplaceStack,
                null
            )
        }


        grantViewModel.fatalErrorData.observe(viewLifecycleOwner) { actionMessage ->
            // Show dialog: confirm -> finish(action)
            ErrorDialog.showSystemError(requireContext(), actionMessage.message) {
                requireActivity().finishWithResult(actionMessage.action, null)
            }
        }

        // Finishes first for the same reason: the status page replaces the stack and back never
        // reopens this payment code.
        grantViewModel.transactionStateData.observe(viewLifecycleOwner) {
            requireActivity().finish()
            // Navigate to the transaction status page
            requireActivity().navigateToFragment(
                TransactionStatusFragment(),
                null,
                NavigationMode.ReplaceStack,
                null
            )
        }
        grantViewModel.instalmentLive.observe(viewLifecycleOwner) {
            val activity = requireActivity()
            activity.navigateToFragment(
                InstalmentFragment(),
                null,
                NavigationMode.AddStack,
                null
            )
        }

        grantViewModel.storedValueCodeLive.observe(viewLifecycleOwner) { code ->
            requireActivity().let { activity ->
                PwdFragment().also {
                    it.data = PasscodeSignature(code)
                    activity.navigateToFragment(
                        it, null, NavigationMode.AddStack, null
                    )
                }
            }
        }

        // The token refreshed here goes back to the shared view model, which the factory read only
        // once at creation.
        observeWalletState(this, grantViewModel, offlineViewModel::setToken)
        // A newly added card changes the credential, so a fresh grant is requested.
        addCreditCardResultListener(this) {
            grantViewModel.credentialId = it.credentialId
            grantViewModel.start()
        }
        // Stored-value results bind the returned data directly instead of requesting again.
        listenForStoredValueResult(this) {
            grantViewModel.credentialId = it.credentialId
            grantViewModel.bindData(it)
        }
        // Registered on the activity's fragment manager so any fragment in the activity can ask
        // for a new grant; it is bound to this view's lifecycle.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner
        ) { _, _ ->
            grantViewModel.start()
        }
    }
}
