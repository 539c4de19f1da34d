/*
 * Builds a framed-less yes/no dialog from the two-button layout, hides its title and fills its
 * text from string resources. Button colours follow the theme that the view model's sourceState
 * publishes. Yes closes the dialog and then sends a back press to the activity, so the page under
 * it handles leaving. No only closes the dialog.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.ActivityViewModelStoreProvider
import app.wallet.ui.LayoutResources
import app.wallet.ui.StyleResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModelFactory
import walletcore.R

/**
 * The open-instalment page's leave question (its negative button, OpenInstalmentFragment): the
 * wallet's back-interrupt question in the wallet's colours; yes leaves the page without opening
 * instalments (the page's back, as login/checksum FragmentClickListener's OpenInstalmentFragment
 * kind does), no stays on it.
 */
class OpenInstalmentDialogFragment : DialogFragment() {

    private val viewModel by createViewModelLazy(
        AddCreditCardViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = WalletViewModelFactory(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // Back and outside taps cannot close the dialog, so one of the two buttons must be
        // pressed.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(LayoutResources.dialog_left_right_btn, container, false)
        root.findViewById<TextView>(ViewIds.title).visibility = View.GONE
        root.findViewById<TextView>(ViewIds.description).text = getString(R.string.back_interrupt_description)
        val positiveButton = root.findViewById<TextView>(ViewIds.dialog_positive_btn)
        val negativeButton = root.findViewById<TextView>(ViewIds.dialog_negative_btn)
        positiveButton.text = getString(R.string.dialog_yes)
        negativeButton.text = getString(R.string.dialog_no)
        // A null theme keeps the layout's default colours; each new theme recolours both buttons
        // again.
        viewModel.sourceState.observe(viewLifecycleOwner) { theme ->
            if (theme != null) {
                val primary = Color.parseColor(theme.color.primaryColor)
                // The positive button is filled with the primary colour and uses the minor colour
                // for its text, while the negative button uses primary for both its tint and its
                // text.
                DrawableCompat.setTint(positiveButton.background, primary)
                positiveButton.setTextColor(Color.parseColor(theme.color.minorColor))
                negativeButton.setTextColor(primary)
                DrawableCompat.setTint(negativeButton.background, primary)
            }
        }
        positiveButton.setOnClickListener {
            // The activity is taken first, and the dialog closes before the back press goes
            // through the activity's dispatcher.
            val activity = requireActivity()
            dismiss()
            activity.onBackPressedDispatcher.onBackPressed()
        }
        negativeButton.setOnClickListener { dismiss() }
        return root
    }

    /**
     * The size is set here because the dialog's window exists by this point: a 1080-pixel-wide
     * screen gives an 864-pixel width, and the height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        // 80% of the screen's width, as the wallet's other dialogs.
        dialog?.window?.setLayout((resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
