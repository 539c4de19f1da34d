/*
 * Shows the wallet's saved credit cards in a Compose screen with a toolbar and a progress bar, and
 * turns user actions into calls on a fragment-scoped WalletSessionViewModel. Data moves one way.
 * The activity-scoped AddCreditCardViewModel supplies the token, card, theme colours and provider
 * settings, and the fragment forwards them into the session model. That model's LiveData then
 * drives the composable, the spinner, toasts, error dialogs and navigation. Deleting a card takes
 * three steps: a confirm dialog, the passcode page, then a grant returned through the activity's
 * fragment result API. Every observer is bound to the view lifecycle, so all of them are dropped
 * when the view is destroyed.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.util.StatusUtils
import com.garravio.sdk.wallet.view.SimpleToolBar
import com.garravio.sdk.wallet.PayOfflineDetails as CardAction
import app.wallet.ui.CreditCardManageScreen as ManageScreen
import walletcore.R
import app.wallet.ui.NavigationMode
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.DeleteCreditCardAction
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.WalletSessionViewModel
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.navigateToFragment
import app.wallet.ui.showErrorDialog

internal class CreditCardManageFragment : Fragment() {

    /**
     * Created lazily on first access, so its factory reads walletViewModel's token and card at
     * that moment, and the activity-scoped model must already hold them by then.
     */
    internal val cardManageViewModel by viewModels<WalletSessionViewModel> {
        PasscodeViewModelFactory(requireContext().loadWalletConfig(), walletViewModel.getToken(), walletViewModel.getCard())
    }

    /**
     * Scoped to the activity, so the same instance is shared with other fragments of that activity
     * and outlives this page's view.
     */
    private val walletViewModel by activityViewModels<AddCreditCardViewModel> {
        WalletViewModelFactory(this)()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_credit_card_manage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardManageTopBar: SimpleToolBar = view.findViewById(R.id.credit_card_manage_toolbar)
        val composeView = view.findViewById<ComposeView>(R.id.credit_card_manage_compose)
        val cardManageProgressbar = view.findViewById<ProgressBar>(R.id.credit_card_manage_progressbar)
        val topStatusBarColor = ContextCompat.getColor(requireContext(), R.color.black_100)
        StatusUtils.postStatus(topStatusBarColor, true, walletViewModel.navigation)

        with(cardManageTopBar) {
            setStartIcon(
                R.drawable.icon_common_back,
                requireContext().getColor(R.color.black_900)
            ) {
                // Going through the dispatcher lets any registered back callbacks run, just as
                // with the system back button.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            setTitle(getString(R.string.credit_card_manage_title))
            setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))
        }

        with(composeView) {
            // Ties disposal of the composition to the fragment's view lifecycle, the same
            // lifecycle the LiveData observers below use.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // paymentMethods has no initial value, so the screen first receives null.
                // Transactions and uiState fall back to an empty list and a default
                // WalletThemeColor, both before the first emission and when null is posted.
                ManageScreen(
                    cardManageViewModel.paymentMethods.observeAsState().value,
                    cardManageViewModel.transactions.observeAsState(listOf()).value ?: listOf(),
                    cardManageViewModel.uiState.observeAsState(WalletThemeColor()).value ?: WalletThemeColor(),
                    cardManageViewModel::onCardEntry,
                    cardManageViewModel::onSetDefaultClick,
                    { onDeleteClick(it) },
                    ::navigateToInstallment
                )
            }
        }

        walletViewModel.sourceState.observe(viewLifecycleOwner) { response ->
            response?.let {
                val themeColor = it.color
                // Each colour string goes through Color.parseColor, which expects forms such as
                // "#RRGGBB". The new value replaces uiState and so recolours the composable.
                cardManageViewModel.uiState.value = WalletThemeColor(
                    Color.parseColor(themeColor.primaryColor),
                    Color.parseColor(themeColor.minorColor),
                    Color.parseColor(themeColor.highlightColor)
                )
            }
        }

        walletViewModel.cardState.observe(viewLifecycleOwner) { response ->
            response?.let {
                val cardProviders = it.paymentMethodSetting
                // Runs only when paymentMethodSetting is present, and passes the localized
                // default-card label together with the extra bind providers into loadTransactions.
                cardProviders?.let { setting ->
                    val defaultProviderName =
                        getString(R.string.add_default_credit_card)
                    val providers = setting.extraCardBindProviders
                    cardManageViewModel.loadTransactions(defaultProviderName, providers)
                }
            }
        }

        cardManageViewModel.loading.observe(viewLifecycleOwner) { loading ->
            loading?.let {
                // A null value is ignored, which leaves the spinner's previous visibility
                // unchanged.
                cardManageProgressbar.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        cardManageViewModel.payOfflineDetails.observe(viewLifecycleOwner) { action ->
            action?.let {
                // SetDefault and Delete each have their own success text.
                val id = when (it) {
                    CardAction.SetDefault -> R.string.credit_card_set_default_success
                    CardAction.Delete -> R.string.credit_card_delete_success
                }
                Toast.makeText(requireContext(), getString(id), Toast.LENGTH_SHORT).show()
            }
        }

        cardManageViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            message?.let {
                // Opens AddCreditCardFragment on the back stack and passes the message under
                // "param3".
                navigateToFragment(
                    requireActivity(),
                    AddCreditCardFragment(),
                    bundleOf("param3" to it),
                    NavigationMode.AddStack
                )
                // Cleared after use because LiveData replays its latest value to a new observer,
                // so without this a recreated view would navigate again.
                cardManageViewModel.errorMessage.value = null
            }
        }

        cardManageViewModel.multipassResult.observe(viewLifecycleOwner) { error ->
            error?.let {
                val backToPrevious = { _: Any? ->
                    requireActivity().onBackPressed()
                }
                // Reselect closes the whole activity, SystemFatalError and SystemError only
                // dismiss the dialog, and SystemTempError, MethodNotSupport and SetDefaultFail
                // also step back one page.
                val (message, function) = when (it) {
                    WalletError.SystemTempError -> getString(R.string.error_dialog_system_description) to backToPrevious

                    WalletError.Reselect -> getString(R.string.dialog_desc_reselect) to { _: Any? ->
                        requireActivity().finish()
                    }

                    WalletError.MethodNotSupport -> getString(R.string.dialog_desc_method_unsupported) to backToPrevious

                    WalletError.SetDefaultFail -> getString(R.string.credit_card_set_default_fail) to backToPrevious

                    WalletError.SystemFatalError -> getString(R.string.error_dialog_system_description) to { _: Any? -> }

                    WalletError.SystemError -> getString(R.string.error_dialog_system_description) to { _: Any? -> }
                }
                showErrorDialog(requireActivity(), description = message, okAction = function)
            }
        }

        // Once the grant is returned, the card pending deletion is removed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner
        ) { _, result ->
            result.getString("get.grant.result")?.let {
                // The listener sits on the activity's fragment manager, where the passcode page
                // posts its result. A bundle without a "get.grant.result" string deletes nothing.
                cardManageViewModel.deleteCard(it)
            }
        }

        addCreditCardResultListener {
            // After a card is added through the add-card flow, the list here is refreshed by
            // reloading the wallet.
            cardManageViewModel.loadWallet()
        }

        // Passes walletViewModel::updateToken as the callback, so the activity-scoped model can
        // take new tokens from the session model.
        observeWalletState(cardManageViewModel, walletViewModel::updateToken)
    }

    /** The card row's instalment entry: opens the open-instalment page for [card] (NavigateToInstallmentReference). */
    private fun navigateToInstallment(card: CreditCardManageItemData) = NavigateToInstallmentReference(this)(card)

    /**
     * The card row's delete: asks first (the default card's own question when [card] is the
     * default); on yes, DeleteCreditCardAction keeps the card and opens the passcode page, whose
     * grant comes back on "get.grant.request" and deletes it.
     */
    private fun onDeleteClick(card: CreditCardManageItemData) {
        // The strings are resolved here, outside apply, because inside apply the receiver is the
        // dialog rather than this attached fragment.
        val title = getString(R.string.delete_credit_card)
        val question = getString(if (card.isDefault) R.string.delete_default_credit_card_confirm else R.string.delete_credit_card_confirm)
        val yes = getString(R.string.dialog_yes)
        val no = getString(R.string.dialog_no)
        ConfirmDialogFragment().apply {
            titleText = title
            desc = question
            // The explicit label is needed because inside apply "this" is the dialog. The action
            // keeps the fragment so it can later reach cardManageViewModel.
            setOnConfirm(DeleteCreditCardAction(this@CreditCardManageFragment, card))
            positiveText = yes
            negativeText = no
        }.show(requireActivity())
    }

    companion object {
        /** [cardManageViewModel] of [owner], in the static form the page's dialog actions use (ActivityResetHandler). */
        internal fun getCardManageViewModel(owner: CreditCardManageFragment): WalletSessionViewModel = owner.cardManageViewModel
    }
}
