package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.ActivityViewModelStoreProvider
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModelFactory
import com.garravio.sdk.wallet.view.SimpleToolBar

class OpenInstalmentFragment : Fragment() {

    /**
     * The view model is scoped to the activity's store, so this screen shares its source and card
     * state with other fragments of the same activity.
     */
    private val viewModel by createViewModelLazy(
        AddCreditCardViewModel::class,
        ActivityViewModelStoreProvider(this),
        WalletViewModelFactory(this)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutResources.fragment_open_instalment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnPositive = view.findViewById<TextView>(ViewIds.open_instalment_positive_btn)
        val btnNegative = view.findViewById<TextView>(ViewIds.open_instalment_negative_btn)
        val tvDescription = view.findViewById<TextView>(ViewIds.open_instalment_description)
        val tvBanks = view.findViewById<TextView>(ViewIds.open_installment_banks)
        val toolbar = view.findViewById<SimpleToolBar>(ViewIds.open_instalment_toolbar)
        toolbar.setStartIcon(DrawableResources.icon_common_back, requireContext().getColor(ColorResources.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(getString(StringResources.open_instalment_title))
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), ColorResources.black_900))
        // Observing with viewLifecycleOwner ties updates to the view, so the captured buttons and
        // text views are never touched after the view is destroyed.
        viewModel.sourceState.observe(viewLifecycleOwner) {
            if (it != null) {
                // Color.parseColor throws IllegalArgumentException on a malformed color string, so
                // primary and minor must be valid color strings.
                val primaryColor = Color.parseColor(it.color.primary)
                // Both buttons take the primary color as tint; only the positive button's text
                // uses the minor color.
                DrawableCompat.setTint(btnPositive.background, primaryColor)
                btnPositive.setTextColor(Color.parseColor(it.color.minor))
                btnNegative.setTextColor(primaryColor)
                DrawableCompat.setTint(btnNegative.background, primaryColor)
                // The description string resource needs one format placeholder for the wallet
                // name.
                tvDescription.text = String.format(
                    getString(StringResources.open_instalment_description),
                    it.walletName
                )
            }
        }
        btnPositive.setOnClickListener { viewModel.onPositiveClicked() }
        btnNegative.setOnClickListener {
            val dialog = OpenInstalmentDialogFragment()
            dialog.show(parentFragmentManager, "open.instalment")
        }
        viewModel.cardState.observe(viewLifecycleOwner) { swpiCard ->
            if (swpiCard != null) {
                // A missing setting or bank list leaves the banks text unchanged; an empty list
                // sets it to an empty string.
                val instalmentSupportedBanks = swpiCard.paymentMethodSetting?.instalmentSupportedBanks
                if (instalmentSupportedBanks != null) {
                    // One bank per line with a "* " prefix, e.g. ["A", "B"] becomes "* A\n* B".
                    tvBanks.text = instalmentSupportedBanks.joinToString("\n") { "* $it"}
                }
            }
        }
    }
}
