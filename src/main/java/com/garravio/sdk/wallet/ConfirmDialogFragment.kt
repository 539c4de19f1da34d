/*
 * A yes/no dialog that cannot be cancelled, shows caller-supplied texts and runs a caller-supplied
 * action for each button. Callers set the title, description, button texts and listeners on the
 * instance, then call show. onCreateView reads those values once when it builds the view, so
 * changes made after that do not reach the screen. The button colors follow the theme that the
 * shared view model publishes. Either button runs its action first and then dismisses the dialog.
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import app.wallet.ui.ActivityViewModelStoreProvider
import app.wallet.ui.LayoutResources
import app.wallet.ui.StyleResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletViewModelFactory
import socialsignin.showDialogSafely

/** The wallet's yes/no dialog under the name the pay code page's redirect uses (FinishWithRedirectFunction). */
typealias ConfirmDialog = ConfirmDialogFragment

class ConfirmDialogFragment : DialogFragment() {

    private lateinit var rootView: View

    var titleText: String? = null
    var desc: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    /**
     * Holds the positive action. Both setOnConfirm and positiveListener write this field, and the
     * positive button's click handler reads it.
     */
    private var listener: (() -> Unit)? = null
    var pendingAction: (() -> Unit)? = null
    /** The positive button's action (the same as [setOnConfirm], keeping [positiveText]). */
    var positiveListener: (() -> Unit)?
        get() = listener
        set(value) { listener = value }
    /** Runs when the negative button is pressed, before the dialog closes. */
    var negativeListener: (() -> Unit)? = null

    /**
     * Created lazily on first access, which happens when onCreateView starts observing the theme.
     */
    private val viewModel by createViewModelLazy(
        AddCreditCardViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = WalletViewModelFactory(this)
    )

    /**
     * These lookups are lazy and read rootView, so they must not be touched before onCreateView
     * assigns it. The !! throws if the layout lacks the id.
     */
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

    /**
     * Besides replacing the action, this clears positiveText, so the layout's default label shows
     * unless positiveText is set again after this call.
     */
    fun setOnConfirm(listener: () -> Unit) {
        this.apply {
            listener.let {
                positiveText = null
                this.listener = listener
            }
        }
    }

    /** [desc] as FinishWithRedirectFunction names it. */
    var description: String?
        get() = desc
        set(value) { desc = value }

    /** [setOnConfirm] as FinishWithRedirectFunction names it. */
    fun setAction(action: () -> Unit) = setOnConfirm(action)

    /**
     * Uses the fixed tag wallet.back on the activity's support fragment manager.
     */
    fun show(activity: FragmentActivity) {
        showDialogSafely(activity.supportFragmentManager, "wallet.back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // With cancelling turned off, the back key and outside taps do not close the dialog, so
        // only the two buttons dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(LayoutResources.dialog_left_right_btn, container, false)

        // A null or empty title hides the view instead of leaving a blank row. The description
        // below follows the same rule.
        if (!titleText.isNullOrEmpty()) {
            titleView.visibility = View.VISIBLE
            titleView.text = titleText
        } else {
            titleView.visibility = View.GONE
        }
        if (!desc.isNullOrEmpty()) {
            descriptionView.visibility = View.VISIBLE
            descriptionView.text = desc
        } else {
            descriptionView.visibility = View.GONE
        }
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. A
        // null theme leaves the layout's colors. The primary color tints both button backgrounds
        // and the negative text, and minorColor colors the positive text.
        viewModel.sourceState.observe(viewLifecycleOwner) { theme ->
            if (theme != null) {
                val colorInt = Color.parseColor(theme.color.primaryColor)
                DrawableCompat.setTint(positiveButton.background, colorInt)
                positiveButton.setTextColor(Color.parseColor(theme.color.minorColor))
                negativeButton.setTextColor(colorInt)
                DrawableCompat.setTint(negativeButton.background, colorInt)
            }
        }
        // A null value keeps the label from the layout, and the same holds for negativeText below.
        positiveText?.let {
            positiveButton.text = it
        }
        // If no listener is set, the tap only closes the dialog.
        positiveButton.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
        negativeText?.let {
            negativeButton.text = it
        }
        negativeButton.setOnClickListener {
            negativeListener?.invoke()
            dismiss()
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // The width is 80 percent of the screen width, truncated, so a 1080-pixel screen gives
        // 864. The height wraps the content. This is set in onStart because the dialog window
        // exists by then.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
        dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
