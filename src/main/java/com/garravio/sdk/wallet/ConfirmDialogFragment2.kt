/*
 * Shows a frameless confirmation dialog that the user cannot dismiss with back or an outside
 * touch. The caller sets its title and description fields before the view is created, and each
 * text view is hidden when its field is null. The dialog shares the activity-scoped
 * AddCreditCardViewModel and recolors its positive button each time sourceState emits a non-null
 * value. The button's clicks go to an IndexedClickListener given this fragment and index 5, and
 * onStart sizes the window to 80% of screen width.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.wallet.ui.LayoutResources
import app.wallet.ui.StyleResources
import app.wallet.ui.ViewIds
import listeners.IndexedClickListener

@StabilityInferred(parameters = 0)
class ConfirmDialogFragment2 : DialogFragment() {
    /**
     * Set in onCreateView. The lazy views below read it on first access, so touching any of them
     * before then throws.
     */
    private lateinit var root: View

    private val titleView: TextView by lazy {
        root.findViewById(ViewIds.confirm_title)
    }
    private val descView: TextView by lazy {
        root.findViewById(ViewIds.confirm_desc)
    }
    private val viewModel by activityViewModels<AddCreditCardViewModel> {
        requireActivity().defaultViewModelProviderFactory
    }
    private val positiveButton: TextView by lazy {
        root.findViewById(ViewIds.dialog_positive_btn)
    }

    var placeholderLambda: Function0<Unit>? = null
    /**
     * Read only in onCreateView, so a change made after the view exists is not shown.
     */
    var confirmTitle: String? = null
    var confirmDesc: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
        // Back presses and touches outside the dialog do not dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        root = inflater.inflate(LayoutResources.dialog_confirm, container, false)

        // Tied to the view lifecycle, so updates stop when the view is destroyed. A null state
        // leaves the button's current colors unchanged.
        viewModel.sourceState.observe(viewLifecycleOwner) {
            it?.let {
                // Both colors are strings parsed by Color.parseColor, which throws on text it
                // cannot parse.
                DrawableCompat.setTint(positiveButton.background, Color.parseColor(it.color.backgroundColor))
                positiveButton.setTextColor(Color.parseColor(it.color.textColor))
            }
        }

        if (confirmTitle == null) {
            titleView.visibility = View.GONE
        } else {
            titleView.visibility = View.VISIBLE
            titleView.text = confirmTitle
        }

        if (confirmDesc == null) {
            descView.visibility = View.GONE
        } else {
            descView.visibility = View.VISIBLE
            descView.text = confirmDesc
        }

        positiveButton.setOnClickListener(IndexedClickListener(this@ConfirmDialogFragment2, 5))
        return root
    }

    override fun onStart() {
        super.onStart()
        // For example, a 1080 px wide screen gives 864 px. Height follows the content.
        val width = (resources.displayMetrics.widthPixels * 0.8).toInt() // 80% of screen width
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
