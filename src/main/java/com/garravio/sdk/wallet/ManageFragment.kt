/*
 * Hosts the wallet management screen: a toolbar, a progress bar and a Compose view that renders
 * ManageScreen from the manage view model's LiveData. Two view models work together. The
 * activity-scoped shared one supplies the token, the card and the wallet source state. The
 * fragment-scoped one is built from those and exposes balance, transactions, loading and result.
 * When source state arrives, its colors restyle the toolbar, the progress bar, the status bar
 * theme and the Compose theme. A fatal system error ends the activity with a system-error result.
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
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.PasscodeViewModelFactory
import app.wallet.ui.StringResources
import com.garravio.sdk.wallet.ThemeColors
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.finishWithResult
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment
import app.wallet.ui.showErrorDialog

class ManageFragment : Fragment() {
    internal val sharedViewModel by activityViewModels<AddCreditCardViewModel>()
    /**
     * The factory runs only when this view model is first created, so the token and card are read
     * once at that moment, after the fragment is attached.
     */
    private val manageViewModel by viewModels<WalletViewModel2> {
        PasscodeViewModelFactory(
            requireContext().loadWalletConfig(),
            sharedViewModel.getToken(),
            sharedViewModel.getCard()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutResources.fragment_manage, container, false)
    }

    override fun onResume() {
        super.onResume()
        // update is called on every resume, not only the first, so it runs again after returning
        // from any screen pushed on top, such as card management.
        manageViewModel.update()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolBar: SimpleToolBar = view.findViewById(ViewIds.manage_toolbar)
        val composeView: ComposeView = view.findViewById(ViewIds.manage_compose)
        val progressBar: ProgressBar = view.findViewById(ViewIds.manage_progressbar)
        val sharedViewModel = sharedViewModel
        // Sets a dark default status bar theme that stays until a non-null source state supplies
        // the wallet's primary color.
        sharedViewModel.navigation.value =
            WalletStatusBarTheme(ContextCompat.getColor(requireContext(), ColorResources.black_800), false)
        toolBar.setEndIcon(DrawableResources.icon_common_close, requireContext().getColor(ColorResources.black_100)) {
            requireActivity().finishWithResult(ActionHolder.Cancel)
        }
        toolBar.setTitleColor(ContextCompat.getColor(requireContext(), ColorResources.black_100))
        // The composition is disposed with the fragment's view lifecycle rather than on detach,
        // matching the view-lifecycle observers registered below.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // The selected stored value card lives in the view model, so the stored-value action uses
        // whichever card was last picked; with no selection it passes a null uuid.
        composeView.setContent {
            ManageScreen(
                manageViewModel.state.observeAsState(ThemeColors()).value,
                manageViewModel.balance.observeAsState().value,
                { storageCard -> manageViewModel.selectedStoredValueCard = storageCard },
                manageViewModel.transactions.observeAsState(emptyList()).value,
                { navigateToFragment(requireActivity(), CreditCardManageFragment(), null, NavigationMode.AddStack) },
                { StoredValueCallback(this@ManageFragment)(manageViewModel.selectedStoredValueCard?.uuid) },
                { tool -> ManageNavigationReference(this@ManageFragment)(tool.type) }
            )
        }

        // A null source state is ignored, leaving the default black theme in place.
        sharedViewModel.sourceState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                // Each color string goes through Color.parseColor, so it must be in a form that
                // method accepts, such as "#RRGGBB".
                manageViewModel.state.value = ThemeColors(
                    Color.parseColor(state.color.primaryColor),
                    Color.parseColor(state.color.secondaryColor),
                    Color.parseColor(state.color.tertiaryColor)
                )
                // The title resource is used as a format string, and the wallet name fills its
                // placeholder.
                toolBar.setTitle(requireContext().getString(StringResources.wallet_manage_title).format(state.walletName))
                val primaryColor = Color.parseColor(state.color.primaryColor)
                sharedViewModel.navigation.value = WalletStatusBarTheme(primaryColor, false)
                toolBar.background = ColorDrawable(primaryColor)
                progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)
                toolBar.setEndIconTint(Color.parseColor(state.color.secondaryColor))
            }
        }

        manageViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading != null) progressBar.isVisible = isLoading
        }
        manageViewModel.result.observe(viewLifecycleOwner) { result ->
            when (result ?: return@observe) {
                ErrorStatus.SystemFatalError -> requireActivity().showErrorDialog(
                    description = getString(StringResources.error_dialog_system_description),
                    okAction = { activity -> activity.finishWithResult(ActionHolder.SystemError) }
                )
                else -> Unit
            }
        }

        // Hands sharedViewModel.updateToken to observeWalletState as the token callback for the
        // manage view model.
        observeWalletState(manageViewModel, sharedViewModel::updateToken)
        addCreditCardResultListener { }
        listenForStoredValueResult { }
    }
}

/** [ManageFragment] as its tool navigation names it (ManageNavigationReference). */
typealias ManageFragment2 = ManageFragment
