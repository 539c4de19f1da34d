/*
 * A dialog that cannot be cancelled and asks the user to confirm SMS verification for a forgotten
 * passcode. The positive button asks the SendViewModel to send an SMS. While its loading value is
 * true, a progress bar shows and the negative button is ignored. When sendOption emits, the dialog
 * replaces the current screen with PasscodeForgetFragment, records isConfirmed and pendingInfo in
 * the activity-scoped WalletViewModel and closes. When uiState emits instead, resultCallback
 * receives the status. Because isConfirmed and pendingInfo are read only at emission time, callers
 * can set them any time before the SMS result arrives.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import app.wallet.ui.ActivityViewModelStoreProvider
import app.wallet.ui.WalletSession as DeviceSession
import app.wallet.ui.ForgetPasscodeFlowData
import app.wallet.ui.LayoutResources
import app.wallet.ui.NavigationMode
import app.wallet.ui.PasscodeDialogType
import app.wallet.ui.SendViewModel
import app.wallet.ui.StringResources
import app.wallet.ui.StyleResources
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModel
import app.wallet.ui.WalletViewModelFactory
import app.wallet.ui.navigateToFragment

internal class DialogHostFragment : DialogFragment() {

    /**
     * Receives any non-null uiState value, after which the dialog dismisses. If this is null, the
     * status is dropped.
     */
    var resultCallback: ((PasscodeDialogType) -> Unit)? = null
    private lateinit var rootView: View

    val walletViewModel by createViewModelLazy(
        AddCreditCardViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = WalletViewModelFactory(this)
    )

    /**
     * Scoped to the activity, so the flow data written here remains available to the next screen
     * in the same activity.
     */
    val resultViewModel by activityViewModels<WalletViewModel>()

    /**
     * The factory runs on first access and builds the session from the stored wallet config plus
     * walletViewModel's token and card. Those values are read once, at that moment.
     */
    val dialogViewModel by viewModels<SendViewModel<*>> {
        UseCaseViewModelFactory(
            DeviceSession(
                requireContext().loadWalletConfig(),
                walletViewModel.getToken(),
                walletViewModel.getCard()
            )
        )
    }

    /**
     * Copied into ForgetPasscodeFlowData when the SMS result arrives. Pressing the negative button
     * sets it to false before closing.
     */
    var isConfirmed = false
    var pendingInfo: PasscodeDestination? = null

    private val titleView by lazy {
        rootView.findViewById<TextView>(ViewIds.title)!!
    }
    private val descriptionView by lazy {
        rootView.findViewById<TextView>(ViewIds.description)!!
    }
    private val positiveButton by lazy {
        rootView.findViewById<TextView>(ViewIds.dialog_positive_btn)!!
    }
    private val negativeButton by lazy {
        rootView.findViewById<TextView>(ViewIds.dialog_negative_btn)!!
    }
    private val progressBar by lazy {
        rootView.findViewById<ProgressBar>(ViewIds.dialog_verify_sms_progressbar)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(LayoutResources.dialog_left_right_btn, container, false)
        // The title and description are fixed strings. This dialog takes no texts from callers.
        titleView.text = getString(StringResources.forget_verify_dialog_title)
        descriptionView.text = getString(StringResources.forget_verify_dialog_desc)
        walletViewModel.sourceState.observe(viewLifecycleOwner) { theme ->
            if (theme != null) {
                val colorInt = Color.parseColor(theme.color.primaryColor)
                DrawableCompat.setTint(positiveButton.background, colorInt)
                positiveButton.setTextColor(Color.parseColor(theme.color.minorColor))
                negativeButton.setTextColor(colorInt)
                DrawableCompat.setTint(negativeButton.background, colorInt)
                // The theme also tints the progress bar, which ConfirmDialogFragment's layout use
                // does not touch.
                progressBar.indeterminateTintList = ColorStateList.valueOf(colorInt)
            }
        }
        positiveButton.setOnClickListener {
            // Only starts the request. The outcome arrives through the sendOption or uiState
            // observers below.
            dialogViewModel.sendSms()
        }
        negativeButton.setOnClickListener {
            // While a send is in progress, cancelling is ignored so the dialog cannot close before
            // the result arrives. A null loading value counts as not loading.
            val loadingState = dialogViewModel.loading.value == true
            if (loadingState) return@setOnClickListener
            isConfirmed = false
            dismiss()
        }
        dialogViewModel.loading.observe(viewLifecycleOwner) { status ->
            val isLoading = status == true
            // A true value shows the bar, and false or null hides it.
            rootView.findViewById<ProgressBar>(ViewIds.dialog_verify_sms_progressbar)!!
                .visibility = if (isLoading) View.VISIBLE else View.GONE
        }
        dialogViewModel.sendOption.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                // Replace mode swaps the current screen for PasscodeForgetFragment. param1 carries
                // the profile's cellphone, which is null when the card has no profile.
                navigateToFragment(
                    activity = requireActivity(),
                    fragment = PasscodeForgetFragment(),
                    bundle = Bundle().apply {
                        putString("param1", walletViewModel.getCard().profile?.cellphone)
                    },
                    strategyTag = NavigationMode.Replace
                )
                // Stored after navigation is requested and before dismiss, so the next screen can
                // read the confirmation flag and destination from the shared model.
                resultViewModel.cardState = ForgetPasscodeFlowData(isConfirmed, pendingInfo)
                dismiss()
            }
        }
        // Any non-null status ends the dialog without navigating.
        dialogViewModel.uiState.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                resultCallback?.invoke(status)
                dismiss()
            }
        }
        // Passes walletViewModel.updateToken as a function reference, tying the send model's
        // wallet state to the shared model's token.
        observeWalletState(dialogViewModel, walletViewModel::updateToken)
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Uses the same 80 percent width as ConfirmDialogFragment, so a 720-pixel screen gives
        // 576.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
