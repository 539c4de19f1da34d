/*
 * Drives the offline pay-code page: a view-based shell (toolbar, background, progress bar) wraps a
 * Compose screen fed by PayOfflineViewModel's LiveData. The activity-scoped WalletViewModel
 * supplies the token and card that build this page's view model. It gets back the status-bar
 * theme, the progress value and refreshed tokens. onCreate sets the optional transaction id and
 * starts the first request before any view exists. onViewCreated then wires the UI and every
 * observer to the view lifecycle. Results from the add-card, stored-value and grant pages can call
 * start() again to request a fresh code.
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
import app.wallet.ui.showErrorDialog
import app.wallet.ui.navigateToFragment
import app.wallet.FunctionObserver
import app.wallet.ui.ErrorDialogHandler
import app.wallet.ui.OfflineRefreshHandler
import app.wallet.ui.AddCardClickHandler
import app.wallet.ui.NavigateWithParamAction
import app.wallet.ui.OpenPasscodeAction

class PayOfflineFragment : Fragment() {
    /**
     * Shared with the host activity, so the token, card, progress and theme values it holds
     * outlive this fragment.
     */
    internal val offlineViewModel: WalletViewModel by activityViewModels()
    /**
     * Created lazily on first access in onCreate. The factory is invoked only once, so the token
     * and card are read at that moment and not re-read later.
     */
    internal val grantViewModel: PayOfflineViewModel by viewModels {
        PasscodeViewModelFactory(
            loadWalletConfig(requireContext()),
            offlineViewModel.getToken(),
            offlineViewModel.getCard()
        )
    }

    /** The page's grant view model, as its actions fetch it (ChooseStoredValueAction, WalletColorLambda). */
    internal fun grantViewModelOf(): PayOfflineViewModel = grantViewModel

    /** The page's grant view model, as CreditCardSelectAction fetches it. */
    internal fun getViewModel(): PayOfflineViewModel = grantViewModel

    companion object {
        /** [grantViewModel] of [owner], in the static form some actions use (ShowLoadingAction, PayOfflineRefreshAction). */
        internal fun grantViewModelOf(owner: PayOfflineFragment): PayOfflineViewModel = owner.grantViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // transactionId must be set before start(). This start() runs once per fragment instance,
        // not once per recreated view.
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
        // Paired with onStop, which sets the shared value back to -1.0f. The value is therefore
        // 1.0f only while this page is started.
        offlineViewModel.progress.value = 1.0f
    }

    override fun onStop() {
        super.onStop()
        offlineViewModel.progress.value = -1.0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageView: View = view.findViewById(R.id.pay_offline_page)
        val toolbar: SimpleToolBar = view.findViewById(R.id.pay_offline_toolbar)
        val pageCompose: ComposeView = view.findViewById(R.id.pay_offline_compose)
        val progressBar: ProgressBar = view.findViewById(R.id.pay_offline_progressbar)

        // Until sourceState delivers its colours, the shared navigation value holds this default
        // theme, with the second argument false.
        val primaryColor = ContextCompat.getColor(requireContext(), R.color.black_800)
        offlineViewModel.navigation.value = WalletStatusBarTheme(primaryColor, false)


        val titleColor = ContextCompat.getColor(requireContext(), R.color.black_100)
        // This default back icon is replaced by the themed one each time sourceState emits. Both
        // forward to the activity's back dispatcher, so any registered back callbacks are
        // honoured.
        toolbar.setStartIcon(R.drawable.icon_common_back, titleColor) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(titleColor)

        toolbar.setTitle(getString(R.string.pay_offline_title))

        toolbar.setEndEntry(titleColor, getString(R.string.pay_offline_manage_entry)) {
            val activity = requireActivity()
            activity.navigateToFragment(ManageFragment(), mode = NavigationMode.AddStack)
        }

        // The composition is torn down with the fragment's view in onDestroyView rather than when
        // the fragment itself is destroyed, matching the view's lifetime.
        pageCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Each LiveData is observed as Compose state, so a new value recomposes PayOfflineScreen.
        // themeColor and carrierCode start from explicit initial values, while state and
        // carrierImage start from the LiveData's current value, which may be null.
        pageCompose.setContent {
            PayOfflineScreen(
                themeColor = grantViewModel.pendingTimerLive.observeAsState(
                    initial = WalletThemeColor(0)
                ).value,
                state = grantViewModel.stateData.observeAsState().value,
                carrierCode = grantViewModel.carrierCodeLive.observeAsState(initial = "").value,
                carrierImage = grantViewModel.qrCodeData.observeAsState().value,
                onCarrierSetting = grantViewModel::start,
                // the carrier code row and the coupon entry leave the wallet for their page
                onCarrierSettingFinish = { FinishWithRedirectFunction(this)(it.redirect) },
                onSelectPayType = grantViewModel::selectPayType
            )
        }

        // Restyles the page whenever the source's colours change, with minorColor used for the
        // title, both icons and the progress tint. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse, so both colour strings must be
        // valid, for example "#1A1A1A".
        offlineViewModel.sourceState.observe(viewLifecycleOwner) {
            val view = pageView
            val toolbar = toolbar
            val progress = progressBar

            view.apply {
                val backgroundColor = Color.parseColor(it.color.primaryColor)
                val textSecondaryColor =
                    Color.parseColor(it.color.minorColor)
                val iconColor = Color.parseColor(it.color.minorColor)
                val iconTint = Color.parseColor(it.color.minorColor)
                setBackgroundColor(backgroundColor)
                toolbar.setTitleColor(textSecondaryColor)

                // Re-registering the icon recolours it. The click action stays the same back press
                // as the default one.
                toolbar.setStartIcon(
                    R.drawable.icon_common_back,
                    iconColor
                ) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                toolbar.setEndEntryColor(iconColor)
                progress.indeterminateDrawable.setTint(iconTint)
            }
        }

        // Observers bound to viewLifecycleOwner are dropped in onDestroyView and added again when
        // the view is recreated, so they never stack.
        grantViewModel.loadingLive.observe(viewLifecycleOwner) { progressBar.isVisible = it }
        // errorLive feeds this dialog only; the carrier code row reads carrierCodeLive.
        grantViewModel.errorLive.observe(viewLifecycleOwner) { requireActivity().showErrorDialog(description = it) }

        // a pay code asked for with no grant: the passcode page opens for a new one
        grantViewModel.payFailedData.observe(viewLifecycleOwner, FunctionObserver(OfflineRefreshHandler(this)))

        // the card-add entry opens the add-card page (or sheet) over this one
        grantViewModel.creditCardAddData.observe(viewLifecycleOwner, FunctionObserver(AddCardClickHandler(this)))


        // Fatal errors go through ErrorDialogHandler with this fragment as owner. errorLive above
        // instead shows the dialog directly, with its value as the description.
        grantViewModel.fatalErrorData.observe(viewLifecycleOwner, FunctionObserver(ErrorDialogHandler(this)))

        // the cashier's charge of the code: its result dialog over this page
        grantViewModel.transactionStateData.observe(viewLifecycleOwner, FunctionObserver(OfflinePaymentResultHandler(this)))
        // a card's instalment entry and the stored value's top-up entry (past the passcode); the null that
        // clearSelections() leaves is skipped
        grantViewModel.instalmentLive.observe(viewLifecycleOwner, FunctionObserver(NavigateWithParamAction(this)))
        grantViewModel.storedValueCodeLive.observe(viewLifecycleOwner, FunctionObserver(OpenPasscodeAction(this)))

        // updateToken is passed by reference, so a token the page refreshes is stored in the
        // shared view model.
        observeWalletState(this, grantViewModel, offlineViewModel::updateToken)
        // Any add-card result triggers a fresh start() without checking a value it may carry.
        addCreditCardResultListener(this) {
            grantViewModel.start()
        }
        // A successful top-up changes the stored-value balance, so the code is requested again.
        listenForStoredValueResult(this) {
            if (it) grantViewModel.start()
        }
        // Registered on the activity's fragment manager, so a result sent there under this key by
        // another fragment reaches this page. Tied to viewLifecycleOwner, the listener is removed
        // with the view. A result without get.grant.result keeps the previous transactionId, yet
        // start() still runs.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner
        ) { _, result ->
            result.getString("get.grant.result")?.let { grantViewModel.transactionId = it }
            grantViewModel.start()
        }
    }
}
