/*
 * Builds the wallet activation welcome screen. It inflates the layout, sends a status bar theme
 * through the activity-scoped view model, and gives the toolbar a close icon that acts as back
 * navigation. Wallet name and colours arrive later through the view model's source state, which
 * fills the titles, tints the next-step button and attaches its click handler.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.presenter.WelcomeNextClickHandler
import com.garravio.sdk.wallet.view.SimpleToolBar
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.WalletViewModelFactory

@StabilityInferred(parameters = 0)
class WelcomeFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments in that activity share this view model with its
     * navigation and source state.
     */
    internal val viewModel: WalletViewModel by activityViewModels {
        WalletViewModelFactory(this)()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val root = inflater.inflate(LayoutResources.fragment_welcome, container, false)

        val toolbar = root.findViewById<SimpleToolBar>(ViewIds.toolbar)
        val walletTitle = root.findViewById<TextView>(ViewIds.wallet_title)
        val nextStep = root.findViewById<TextView>(ViewIds.next_step)

        val walletStatusBarColor = ContextCompat.getColor(requireContext(), ColorResources.black_100)
        // Sent as soon as the view is built, before any source state has arrived.
        viewModel.navigation.value = WalletStatusBarTheme(walletStatusBarColor, /* isLightIcon = */ true)


        toolbar.setTitleColor(requireContext().getColor(ColorResources.black_900))
        // The close icon goes through the activity's back dispatcher, so registered back callbacks
        // handle it like a system back press.
        toolbar.setEndIcon(
            DrawableResources.icon_common_close,
            requireContext().getColor(ColorResources.black_900)
        ) { requireActivity().onBackPressedDispatcher.onBackPressed() }

        // A null state leaves the views as inflated, with no click listener on the next step.
        viewModel.sourceState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                toolbar.setTitle(getString(StringResources.activate_wallet).format(state.walletName))
                // Color.parseColor throws IllegalArgumentException on text it cannot read; for
                // example, "#1A73E8" parses but "1A73E8" does not.
                val color = Color.parseColor(state.color.background)
                val text = Color.parseColor(state.color.text)
                walletTitle.text = getString(StringResources.welcome_title).format(state.walletName)
                DrawableCompat.setTint(nextStep.background, color)
                nextStep.setTextColor(text)
                // Each new state sets a fresh listener, replacing the previous one.
                nextStep.setOnClickListener(WelcomeNextClickHandler(this))
            }

        }

        return root
    }

}
