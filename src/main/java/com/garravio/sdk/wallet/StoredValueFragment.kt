/*
 * Shows the stored value page: a toolbar, a progress bar and a Compose screen, all driven by two
 * view models. An activity-scoped AddCreditCardViewModel supplies the token, the card and shared
 * UI state, and a fragment-scoped StoredValueViewModel is built from it to run the page. onCreate
 * copies preselections from the arguments into the page model and starts loading recommendations.
 * onViewCreated then binds LiveData streams and fragment results to handler objects for as long as
 * the view lives.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.cart.daldenex.WalletPaymentResultListener
import com.garravio.sdk.wallet.view.SimpleToolBar
import socialsignin.showDialogSafely
import kotlinx.coroutines.launch
import app.wallet.ui.ApplyWalletThemeAction
import app.wallet.ui.CardSwitchHandler
import app.wallet.ui.PasscodeResultHandler
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.PayOfflineErrorHandler
import app.wallet.ui.ProgressStateSetter
import app.wallet.ui.ProgressVisibilityLambda
import app.wallet.ui.SelectCreditCardAction
import app.wallet.ui.ShowCreditCardSheetAction
import app.wallet.ui.StoredValueActionCallback
import app.wallet.ui.StoredValueScreen
import app.wallet.ui.UpdateTokenReference
import app.wallet.ui.WalletSettingsApplier
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModelFactory

/**
 * A [Fragment] showing the stored value page.
 */
class StoredValueFragment : Fragment() {

    /**
     * Shared with other fragments of the same activity; its factory is whatever invoking a new
     * WalletViewModelFactory(this) returns.
     */
    internal val storedValueViewModel by activityViewModels<AddCreditCardViewModel> {
        WalletViewModelFactory(this)()
    }
    /**
     * Created lazily on first access, which needs an attached context for loadWalletConfig. Token
     * and card are read from the activity model only at that moment, and the cached instance keeps
     * them even if the activity model changes later.
     */
    internal val paymentViewModel by viewModels<StoredValueViewModel> {
        val repository = requireContext().loadWalletConfig()
        PasscodeViewModelFactory(
            repository,
            storedValueViewModel.getToken(),
            storedValueViewModel.getCard()
        )
    }

    /**
     * Exposed to Java callers as requirePaymentViewModel.
     */
    @JvmName("requirePaymentViewModel")
    internal fun getPaymentViewModel() = paymentViewModel

    /**
     * Restart resets the page model and refreshes it in place, while return reports failure to the
     * caller and leaves the page.
     */
    fun showErrorDialog(desc: String) {
        ConfirmDialogFragment().apply {
            this.desc = desc
            positiveText = this@StoredValueFragment.getString(R.string.stored_value_restart)
            positiveListener = {
                paymentViewModel.resetState()
                paymentViewModel.refreshPage()
            }
            negativeText = this@StoredValueFragment.getString(R.string.dialog_return)
            // The false result is set before the back press, so a listener for
            // "stored.value.request" on the activity's fragment manager receives it as the page
            // leaves.
            negativeListener = {
                val result = Bundle()
                result.putBoolean("stored.value.is.success", false)
                this@StoredValueFragment.requireActivity().supportFragmentManager.setFragmentResult(
                    "stored.value.request",
                    result
                )
                this@StoredValueFragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }.showDialogSafely(requireActivity().supportFragmentManager, "wallet.error")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments no preferences are set, and the online flag below falls back to false.
        arguments?.apply {
            // Only a present grant overwrites selectedPayTypeId, whereas the id value and the card
            // uuid are assigned even when missing, so a null replaces any earlier value.
            getString("stored.value.grant")?.let {
                paymentViewModel.selectedPayTypeId = it
            }
            paymentViewModel.preferredIdValue = getString("stored.value.stored.value.id")
            val idType = getString("stored.value.stored.value.id.type")
            // The id type is compared with CardIdType names ignoring case, so a value that differs
            // only in letter case still selects that constant; a missing or unknown type leaves
            // currentType unchanged.
            CardIdType.values().firstOrNull {
                it.name.equals(idType, true)
            }?.let {
                paymentViewModel.currentType = it
            }
            paymentViewModel.preferredCardUuid = getString("stored.value.stored.value.method.uuid")

        }
        val isOnline = arguments?.getBoolean("stored.value.is.online.page") ?: false
        with(paymentViewModel) {
            // Loading is raised before the launch, so observers see it as true while
            // recommendations load; the coroutine runs in the model's scope, which outlives this
            // fragment's view.
            loading.value = true
            viewModelScope.launch {
                StoredValueRecommendationsCoroutine(isOnline, this@with).invokeSuspend()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_stored_value, container, false)
    }

    /**
     * The shared progress is 1 while in-store and -1 otherwise, and an unset isInstore counts as
     * not in-store; onStop puts -1 back so the value does not stay at 1 after this page stops.
     */
    override fun onStart() {
        super.onStart()
        if (paymentViewModel.isInstore.value == true) {
            storedValueViewModel.progress.value = 1f
        } else {
            storedValueViewModel.progress.value = -1f
        }
    }

    override fun onStop() {
        super.onStop()
        storedValueViewModel.progress.value = -1f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: SimpleToolBar = view.findViewById(R.id.stored_value_toolbar)
        val compose: ComposeView = view.findViewById(R.id.stored_value_compose)
        val progress: ProgressBar = view.findViewById(R.id.stored_value_progressbar)

        // Pushes this page's status bar colour into the shared navigation state.
        storedValueViewModel.navigation.value =
            WalletStatusBarTheme(ContextCompat.getColor(requireContext(), R.color.black_800), false)
        val iconColor = ContextCompat.getColor(requireContext(), R.color.black_100)
        toolbar.setStartIcon(R.drawable.icon_common_back, iconColor) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitleColor(iconColor)
        toolbar.setTitle(getString(R.string.stored_value_action))
        // The composition is disposed with the view's lifecycle, not the fragment's, so each new
        // view builds a fresh one.
        compose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        compose.setContent {
            // Until the models emit, the screen gets WalletThemeColor(0) and a null state.
            val uiResult by paymentViewModel.uiResult.observeAsState(WalletThemeColor(0))
            val state by paymentViewModel.state.observeAsState()
            StoredValueScreen(uiResult, state)
        }

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and a recreated view does not stack duplicate observers.
        storedValueViewModel.sourceState.observe(
            viewLifecycleOwner,
            ApplyWalletThemeAction(this, toolbar, progress)
        )
        storedValueViewModel.cardState.observe(
            viewLifecycleOwner,
            WalletSettingsApplier(this)
        )
        paymentViewModel.loading.observe(viewLifecycleOwner, ProgressVisibilityLambda(progress))
        paymentViewModel.cardSelectionErrorLiveData.observe(
            viewLifecycleOwner,
            PasscodeResultHandler(this)
        )
        paymentViewModel.cardTitle.observe(viewLifecycleOwner, StoredValueActionCallback(this))
        paymentViewModel.addCardRequestedLiveData.observe(
            viewLifecycleOwner,
            ShowCreditCardSheetAction(this)
        )
        paymentViewModel.paymentMethodsLiveData.observe(viewLifecycleOwner, CardSwitchHandler(this))
        paymentViewModel.pageErrorLiveData.observe(
            viewLifecycleOwner,
            StoredValueResultHandler(this)
        )
        paymentViewModel.errorStateLiveData.observe(viewLifecycleOwner, PayOfflineErrorHandler(this))
        paymentViewModel.amountText.observe(viewLifecycleOwner, OfflinePayResultHandler(this))
        paymentViewModel.isInstore.observe(viewLifecycleOwner, ProgressStateSetter(this))
        observeWalletState(
            this,
            paymentViewModel,
            UpdateTokenReference(storedValueViewModel)
        )
        addCreditCardResultListener(this, SelectCreditCardAction(this))
        // Both listeners sit on the activity's fragment manager, so senders must set results there
        // under these keys; a later registration for the same key replaces this listener.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner,
            StoredValueGrantListener(this)
        )
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pay.request",
            viewLifecycleOwner,
            WalletPaymentResultListener(this)
        )
    }
}
