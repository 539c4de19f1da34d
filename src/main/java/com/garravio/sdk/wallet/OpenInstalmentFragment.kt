/*
 * Shows the instalment-opening screen, with a toolbar, a description, a list of supported banks
 * and two buttons. The view model's sourceState supplies the button colours and the wallet name,
 * and its cardState supplies the bank list. Both are observed with the view lifecycle, so updates
 * stop when the view is destroyed. The positive button replaces this screen with
 * AddCreditCardFragment in Instalment mode. The negative button opens
 * OpenInstalmentDialogFragment.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import app.wallet.ui.NavigationMode
import app.wallet.ui.navigateToFragment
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
     * Created on first access, with its store supplied by ActivityViewModelStoreProvider and its
     * factory by WalletViewModelFactory, both given this fragment.
     */
    internal val viewModel by createViewModelLazy(
        AddCreditCardViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = WalletViewModelFactory(this)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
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
            // Goes through the activity's back dispatcher, so any registered back callbacks run
            // just as they would for a system back press.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(getString(StringResources.open_instalment_title))
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), ColorResources.black_900))
        viewModel.sourceState.observe(viewLifecycleOwner) {
            // A null source leaves the default colours and text in place.
            if (it != null) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as one missing its leading '#'.
                val primaryColor = Color.parseColor(it.color.primaryColor)
                DrawableCompat.setTint(btnPositive.background, primaryColor)
                btnPositive.setTextColor(Color.parseColor(it.color.minorColor))
                btnNegative.setTextColor(primaryColor)
                DrawableCompat.setTint(btnNegative.background, primaryColor)
                // The localized description is a format string, and the wallet name fills its
                // placeholder.
                tvDescription.text = String.format(
                    getString(StringResources.open_instalment_description),
                    it.walletName
                )
            }
        }
        // Passes the credit-card URL as param3, the mode name "Instalment" as param2, and this
        // fragment's own param1 argument as param1 (null if absent).
        btnPositive.setOnClickListener { requireActivity().navigateToFragment(AddCreditCardFragment(), bundleOf("param3" to viewModel.getCreditCardUrl(), "param2" to AddCreditCardMode.Instalment.name, "param1" to arguments?.getString("param1")), NavigationMode.Replace) }
        btnNegative.setOnClickListener {
            val dialog = OpenInstalmentDialogFragment()
            dialog.show(parentFragmentManager, "open.instalment")
        }
        viewModel.cardState.observe(viewLifecycleOwner) { swpiCard ->
            if (swpiCard != null) {
                val instalmentSupportedBanks = swpiCard.paymentMethodSetting?.instalmentSupportedBanks
                if (instalmentSupportedBanks != null) {
                    // Puts each bank on its own line with a bullet, so ["A", "B"] becomes "* A\n*
                    // B". A null list leaves the previous text unchanged.
                    tvBanks.text = instalmentSupportedBanks.joinToString("\n") { "* $it"}
                }
            }
        }
    }
}
