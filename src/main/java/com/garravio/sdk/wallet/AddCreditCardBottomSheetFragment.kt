/*
 * Shows a bottom sheet listing ways to add a credit card, then moves to a card-entry screen once a
 * URL arrives. An activity-scoped view model supplies source colours and card settings. A
 * fragment-scoped one, built from that model's token and card, holds the theme, entries, loading
 * flag, URL and error that the Compose screen and the observers read. Observers set up in
 * onViewCreated copy activity state into fragment state. They then turn fragment state into tint,
 * visibility, navigation or error dialogs.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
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
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.wallet.ui.AddCardEntry
import app.wallet.ui.CreditCardScreens.AddCreditCardBottomSheetScreen
import app.wallet.ui.ColorResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.NavigationMode
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletRepository
import app.wallet.ui.WalletThemeColor
import app.wallet.ui.navigateToFragment
import app.wallet.ui.showErrorDialog
import app.util.StatusUtils.postStatus

class AddCreditCardBottomSheetFragment : BottomSheetDialogFragment() {

    private val addCardViewModel by activityViewModels<WalletViewModel>()
    /**
     * The factory runs lazily on first access and reads the activity-scoped model, so it needs the
     * fragment attached to its activity.
     */
    private val walletViewModel by viewModels<WalletRepository> {
        val repo = loadWalletConfig(requireContext())
        PasscodeViewModelFactory(repo, addCardViewModel.getToken(), addCardViewModel.getCard())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutResources.bottom_sheet_add_credit_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressbar = view.findViewById<ProgressBar>(ViewIds.bottom_sheet_progressbar)

        val composeView = view.findViewById<ComposeView>(ViewIds.bottom_sheet_compose)
        // Ties the composition to the fragment's view lifecycle, so it is disposed in
        // onDestroyView rather than when the fragment itself is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // Until the LiveData emits, the screen draws with a default WalletThemeColor and an
            // empty entry list.
            val color = walletViewModel.themeColor.observeAsState(WalletThemeColor()).value
            val cardEntries = walletViewModel.cardEntries.observeAsState(listOf()).value
            AddCreditCardBottomSheetScreen(
                colors = color,
                list = cardEntries,
                addCard = CardEntryReference(walletViewModel),
                cancel = DismissFunctionReference(this)
            )
        }

        postStatus(ContextCompat.getColor(requireContext(), ColorResources.black_100), true, addCardViewModel.navigation)
        addCardViewModel.sourceState.observe(viewLifecycleOwner) {
            if (it != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse;
                // the resulting theme feeds both the Compose screen and the progress bar tint
                // observer below.
                walletViewModel.themeColor.value = WalletThemeColor(
                    Color.parseColor(it.color.primaryColor),
                    Color.parseColor(it.color.minorColor),
                    Color.parseColor(it.color.highlightColor)
                )
            }
        }

        walletViewModel.themeColor.observe(viewLifecycleOwner) {
            if (it != null) {
                progressbar.indeterminateTintList = ColorStateList.valueOf(it.primary)
            }
        }

        addCardViewModel.cardState.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.paymentMethodSetting != null) {
                    val paymentSetting = it.paymentMethodSetting!!
                    // Replaces the whole list each time: provider entries first, in their given
                    // order, then the default card entry last. Two extra providers give three
                    // entries with the default at index 2.
                    walletViewModel.cardEntries.value = mutableListOf<AddCardEntry>().apply {
                        val addDefaultCreditCard = getString(StringResources.add_default_credit_card)
                        addAll(paymentSetting.extraCardBindProviders.map { AddCardEntry(it.buttonDisplayedName, it.provider, it.payType) })
                        add(AddCardEntry(addDefaultCreditCard, "Default", "CreditCard"))
                    }
                }
            }
        }

        walletViewModel.url.observe(viewLifecycleOwner) {
            if (it != null) {
                // The URL travels under the "param3" key, and the sheet dismisses itself so it is
                // not left over the pushed fragment.
                requireActivity().navigateToFragment(AddCreditCardFragment(), bundleOf("param3" to it), NavigationMode.AddStack)
                dismiss()
            }
        }

        walletViewModel.isLoading.observe(viewLifecycleOwner) {
            if (it != null) {
                // Only a non-null flag changes visibility, so a null keeps the bar in its last
                // state.
                progressbar.isVisible = it
            }
        }

        walletViewModel.errorType.observe(viewLifecycleOwner) {
            if (it != null) {
                // As an expression with no else branch, this when must be exhaustive; each error
                // type pairs its description text (first) with the OK action object (second).
                val onClickFunc = when (it) {
                    ErrorMessageMapper.MethodNotSupported -> Pair<String, DismissDialogAction2>(
                        getString(StringResources.dialog_desc_method_unsupported),
                        DismissDialogAction2(this)
                    )

                    ErrorMessageMapper.SystemFatalError -> Pair<String, SystemErrorHandler3>(
                        getString(StringResources.error_dialog_system_description),
                        SystemErrorHandler3(this)
                    )
                }
                // The dialog receives the action chosen above as its OK handler.
                requireActivity().showErrorDialog(
                    okAction = onClickFunc.second,
                    description = onClickFunc.first
                )
            }
        }
    }
}
