/*
 * A non-cancelable verification dialog that takes its colors and wallet name from the
 * activity-scoped verifyViewModel. It also reacts to a fragment-scoped paymentViewModel, which is
 * built from that model's token and card. A loading value toggles the progress bar. A sendOption
 * opens WalletFragment with the card holder's cellphone, and a uiState value goes to
 * resultCallback; both of these then dismiss the dialog. The view properties read root lazily, so
 * they only work after onCreateView has inflated it.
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
import androidx.fragment.app.viewModels
import app.ui.listeners.ActionClickListener
import app.ui.listeners.DialogClickListener
import app.wallet.ui.LayoutResources
import app.wallet.ui.NavigationMode
import app.wallet.ui.PasscodeDialogType
import app.wallet.ui.SendViewModel
import app.wallet.ui.StringResources
import app.wallet.ui.StyleResources
import app.wallet.ui.UseCaseViewModelFactory
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletSession
import app.wallet.ui.navigateToFragment

class SmsVerifyDialogFragment : DialogFragment() {
    /**
     * Scoped to the hosting activity, so the token and card it holds outlive this dialog.
     */
    private val verifyViewModel: AddCreditCardViewModel by activityViewModels()

    /**
     * The factory reads the token and card from verifyViewModel when this model is first accessed,
     * which happens in onCreateView.
     */
    internal val paymentViewModel: SendViewModel<*> by viewModels(
        factoryProducer = { UseCaseViewModelFactory(WalletSession(requireContext().loadWalletConfig(), verifyViewModel.getToken(), verifyViewModel.getCard())) }
    )
    /**
     * Reading any of these lazies before onCreateView sets root throws, and !! throws if the
     * layout lacks the id.
     */
    private val positiveButton: TextView by lazy { root.findViewById(ViewIds.dialog_positive_btn)!! }
    private val negativeButton: TextView by lazy { root.findViewById(ViewIds.dialog_negative_btn)!! }
    private val descriptionText: TextView by lazy { root.findViewById(ViewIds.description)!! }
    private val progressBar: ProgressBar by lazy { root.findViewById(ViewIds.dialog_verify_sms_progressbar)!! }

    private lateinit var root: View

    /**
     * If this is left null, a uiState result still dismisses the dialog but reaches no caller.
     */
    var resultCallback: ((PasscodeDialogType) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // Back presses and outside taps are ignored, so closing is left to the button listeners
        // and the observers below.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(LayoutResources.dialog_up_down, container, false)
        verifyViewModel.sourceState.observe(viewLifecycleOwner) {
            if (it != null) {
                // parseColor accepts strings like "#1A73E8" and throws on malformed ones, so the
                // source colors must be valid.
                val color = Color.parseColor(it.color.primaryColor)
                DrawableCompat.setTint(positiveButton.background, color)
                positiveButton.setTextColor(Color.parseColor(it.color.minorColor))
                descriptionText.text = String.format(
                    getString(StringResources.verify_description),
                    it.walletName
                )
                progressBar.indeterminateTintList = ColorStateList.valueOf(color)
            }
        }
        positiveButton.setOnClickListener(ActionClickListener(this, 2))
        // closed: with nothing on the back stack the wallet finishes, the shopper back where they came from
        negativeButton.setOnClickListener(DialogClickListener(this, 2))
        paymentViewModel.loading.observe(viewLifecycleOwner) {
            progressBar.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        paymentViewModel.sendOption.observe(viewLifecycleOwner) {
            if (it != null) {
                navigateToFragment(
                    requireActivity(), WalletFragment(), Bundle().apply {
                        // profile is nullable, so param1 may be null.
                        putString("param1", verifyViewModel.getCard().profile?.cellphone)
                    }, NavigationMode.AddStack
                )
                dismiss()
            }
        }
        paymentViewModel.uiState.observe(viewLifecycleOwner) {
            if (it != null) {
                resultCallback?.invoke(it)
                dismiss()
            }
        }
        observeWalletState(paymentViewModel, verifyViewModel::updateToken)
        return root
    }

    override fun onStart() {
        super.onStart()
        // The dialog takes eighty percent of the screen width, so 1080 px gives 864. This is set
        // here because the dialog window exists once the fragment has started.
        val desiredWidth = (resources.displayMetrics.widthPixels * 0.8).toInt()
        this.dialog?.window?.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
