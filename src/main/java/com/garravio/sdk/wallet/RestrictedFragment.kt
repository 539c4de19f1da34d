/*
 * Builds a screen whose text and colors come from AddCreditCardViewModel. The card state fills the
 * remaining-attempts description. The source state supplies the wallet name and the theme colors
 * for the title, toolbar, button and status bar. The status bar is first set from a fixed dark
 * color and is then overwritten with the theme's primary color once a non-null source state
 * arrives. Until that happens, the title and toolbar keep their layout defaults.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.util.StatusUtils
import app.wallet.ui.ActivityViewModelStoreProvider
import app.wallet.ui.ColorResources
import app.wallet.ui.DrawableResources
import app.wallet.ui.LayoutResources
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.WalletViewModelFactory
import com.garravio.sdk.wallet.view.SimpleToolBar
import brivanor.barcode.ActionClickListener

class RestrictedFragment : Fragment() {

    /**
     * This is created lazily on first access, using the store from ActivityViewModelStoreProvider
     * and the factory from WalletViewModelFactory.
     */
    private val viewModel: AddCreditCardViewModel by createViewModelLazy(
        AddCreditCardViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = WalletViewModelFactory(this)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutResources.fragment_restricted, container, false)

        val toolbar = view.findViewById<SimpleToolBar>(ViewIds.restricted_toolbar)
        val restrictedTitle = view.findViewById<TextView>(ViewIds.restricted_title)
        val restrictedDescription = view.findViewById<TextView>(ViewIds.restricted_description)
        val forgetPasscodeEntry = view.findViewById<TextView>(ViewIds.forget_passcode_entry)

        // This sets an initial status bar color before any theme is known. The navigation value is
        // replaced later in the source-state observer.
        StatusUtils.postStatus(ContextCompat.getColor(requireContext(), ColorResources.black_800), false, viewModel.navigation)

        // The close icon goes through the activity's back dispatcher, so any enabled back
        // callbacks handle it instead of a direct pop.
        toolbar.setEndIcon(DrawableResources.icon_common_close, requireContext().getColor(ColorResources.black_100)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Both observers use viewLifecycleOwner, so they stop delivering when this view is
        // destroyed and never touch views from an earlier inflation.
        viewModel.cardState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                val passcodeValidate = state.passcodeValidate
                if (passcodeValidate != null) {
                    val attemptCount = passcodeValidate.remainingAttempts
                    val pattern = getString(StringResources.restricted_page_description)
                    // For example, with remainingAttempts of 2, the format pattern receives 2.
                    // When passcodeValidate is null, the description keeps its previous text.
                    restrictedDescription.text = String.format(pattern, attemptCount)
                }
            }
        }

        viewModel.sourceState.observe(viewLifecycleOwner) { theme ->
            if (theme != null) {
                // Color.parseColor throws IllegalArgumentException on an unparseable string, so
                // both theme colors must be valid color strings such as #RRGGBB.
                val backgroundValue = Color.parseColor(theme.color.primaryColor)
                val foregroundText = Color.parseColor(theme.color.minorColor)

                val pattern = getString(StringResources.restricted_page_title)
                val titleText = String.format(pattern, theme.walletName)
                restrictedTitle.text = titleText

                val toolbarPattern = getString(StringResources.restricted_toolbar_title)
                val toolbarText = String.format(toolbarPattern, theme.walletName)
                toolbar.setTitle(toolbarText)
                toolbar.setTitleColor(foregroundText)
                toolbar.background = ColorDrawable(backgroundValue)
                // This replaces the dark color posted earlier with the wallet's primary color.
                viewModel.navigation.value = WalletStatusBarTheme(backgroundValue, false)

                // The button background takes the primary color and its text takes the minor
                // color, mirroring the toolbar.
                DrawableCompat.setTint(forgetPasscodeEntry.background, backgroundValue)
                forgetPasscodeEntry.setTextColor(foregroundText)
                forgetPasscodeEntry.setOnClickListener(ActionClickListener(this, 4))
                toolbar.setEndIconTint(foregroundText)
            }
        }

        return view
    }
}
