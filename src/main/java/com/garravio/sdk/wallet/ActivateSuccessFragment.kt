package com.garravio.sdk.wallet

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.jalbevik.listeners.ActionClickListener
import app.jalbevik.listeners.DispatchClickListener
import app.util.StatusUtils
import ui.notify.ContinueButton
import app.wallet.ui.NavigationMode
import app.wallet.ui.OpenPayOfflineAction
import app.wallet.ui.OpenVerifyWalletAction
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToFragment
import com.garravio.sdk.wallet.view.SimpleToolBar
import actions.ExitClickListener

/**
 * Success screen shown after activation. Themes itself from the colors observed on the shared [WalletViewModel],
 * offers entries to credit card and stored value, and continues to the next screen on back or on their results.
 */
internal class ActivateSuccessFragment : Fragment() {

    // Shared with the parent activity.
    val viewModel: WalletViewModel by activityViewModels()

    // Builds the success UI, wires close/exit/entry actions,
    // and observes the theme colors.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_activate_success, container, false)
        val page = view.findViewById<View>(R.id.activate_success_page)
        val bar = view.findViewById<SimpleToolBar>(R.id.activate_success_toolbar)
        val checkIcon = view.findViewById<ImageView>(R.id.check_icon)
        val title = view.findViewById<TextView>(R.id.activate_success_title)
        val description = view.findViewById<TextView>(R.id.activate_success_description)
        val creditCardEntry = view.findViewById<View>(R.id.credit_card_entry)
        val storedValueEntry = view.findViewById<View>(R.id.stored_value_entry)
        val exit = view.findViewById<TextView>(R.id.activate_success_exit)

        // Sets a dark status bar up front so the screen is consistent before the first theme value
        // arrives; SuccessThemeApplier later replaces it with the observed background color.
        StatusUtils.postStatus(
            ContextCompat.getColor(requireContext(), R.color.black_800), false, viewModel.navigation
        )
        bar.setEndIcon(
            R.drawable.icon_common_close, requireContext().getColor(R.color.black_100)
        ) {
            // Closing from the toolbar ends the whole wallet flow with Cancel instead of moving to
            // the next screen.
            requireActivity().finishWithResult(ActionHolder.Cancel)
        }
        exit.setOnClickListener(ExitClickListener(this, 1))
        creditCardEntry.setOnClickListener(ActionClickListener(this, 4))
        storedValueEntry.setOnClickListener(DispatchClickListener(this, 3))
        // Tied to viewLifecycleOwner so the observer stops once the view is destroyed and never
        // touches stale views.
        viewModel.sourceState.observe(viewLifecycleOwner, SuccessThemeApplier(
            page, bar, checkIcon, title, description
        ))
        return view
    }

    // Back press and the credit card / stored value results lead to the next screen;
    // the continue button depends on the requested page.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so back press is intercepted only while this view
        // exists and then continues to the next screen instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            navigateToNextScreen()
        }
        addCreditCardResultListener {
            navigateToNextScreen()
        }
        listenForStoredValueResult {
            navigateToNextScreen()
        }
        // Only PayOffline and ConfirmToPay get a continue button; every other page shows none.
        when (viewModel.config.page) {
            WalletPage.PayOffline -> ContinueButton(
                this
            ).invoke(
                getString(R.string.activate_success_continue_pay),
                OpenPayOfflineAction(this)
            )
            WalletPage.ConfirmToPay -> ContinueButton(
                this
            ).invoke(
                getString(R.string.activate_success_continue_pay),
                OpenVerifyWalletAction(this)
            )
            else -> {}
        }
    }

    fun navigateToNextScreen() {
        // Replace mode swaps this screen out, so back from ManageFragment does not return to the
        // success page.
        requireActivity().navigateToFragment(ManageFragment(), mode = NavigationMode.Replace)
    }

    // Themes the success UI with the observed background and foreground colors and matches the status bar to the background.
    inner class SuccessThemeApplier(
        val page: View,
        val bar: SimpleToolBar,
        val checkIcon: ImageView,
        val title: TextView,
        val description: TextView
    ) : (ThemeData) -> Unit {

        override fun invoke(p1: ThemeData) {
            // Color.parseColor throws IllegalArgumentException for a malformed or unknown color
            // string, and the same holds for the foreground below; the theme colors must be valid
            // color strings such as "#RRGGBB".
            val backgroundColor = Color.parseColor(p1.color.primaryColor)
            StatusUtils.postStatus(backgroundColor, false, viewModel.navigation)

            page.background = ColorDrawable(backgroundColor)
            // Toolbar background
            bar.background = ColorDrawable(backgroundColor)

            // Foreground
            val goldColor = Color.parseColor(p1.color.minorColor)


            // Apply color to toolbar icons
            bar.setEndIconTint(goldColor)

            // Apply foreground color to check icon
            DrawableCompat.setTint(checkIcon.drawable, goldColor)

            // Text color
            title.setTextColor(goldColor)
            description.setTextColor(goldColor)
        }
    }
}
