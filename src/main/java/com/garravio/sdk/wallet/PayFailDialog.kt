/*
 * Shows a payment-failure dialog that cannot be cancelled and has one button. The button is tinted
 * from the colours in the activity-scoped AddCreditCardViewModel's sourceState. Clicking it
 * dismisses the dialog and then runs the optional callback, so a caller must set the callback
 * before the click.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.wallet.ui.LayoutResources
import app.wallet.ui.StyleResources
import app.wallet.ui.ViewIds

internal class PayFailDialog : DialogFragment() {

    private val viewModel by activityViewModels<AddCreditCardViewModel>()
    private lateinit var root: View
    /**
     * The lazy lookup needs root to be inflated first, so it is only touched after onCreateView
     * assigns root.
     */
    private val positiveButton by lazy {
        root.findViewById<TextView>(ViewIds.dialog_positive_btn)
    }

    var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // Back presses and outside taps don't close the dialog; only the positive button does.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(LayoutResources.dialog_pay_fail, container, false)
        // Null states are skipped. Color.parseColor throws on a malformed colour string.
        viewModel.sourceState.observe(viewLifecycleOwner) {
            it?.let {
                positiveButton.background.let { background ->
                    DrawableCompat.setTint(
                        background,
                        Color.parseColor(it.color.primaryColor)
                    )
                }
                positiveButton.setTextColor(Color.parseColor(it.color.minorColor))
            }
        }
        positiveButton.setOnClickListener {
            // Dismissing this way avoids an exception if the click comes after the state is saved.
            dismissAllowingStateLoss()
            callback?.invoke()
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        // For example, a screen 1080 pixels wide gives a width of 864 pixels. This is set in
        // onStart because the dialog's window exists by then.
        val windowWidth = (resources.displayMetrics.widthPixels * 0.8).toInt()
        //dialog里面的内容，设置的是宽度和高度，这里只设置宽度为屏幕的80
        dialog?.window?.setLayout(windowWidth, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
