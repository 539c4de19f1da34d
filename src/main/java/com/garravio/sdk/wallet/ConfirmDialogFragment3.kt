/*
 * Shows a frameless confirmation dialog that back presses and outside taps do not dismiss. Its
 * title, description and button labels come from properties the caller sets before the view is
 * created. onCreateView inflates the layout, fills or hides the text views, and tints the positive
 * button from the activity-scoped AddCreditCardViewModel's sourceState. Button clicks go to
 * listener objects built around this fragment, and onStart sizes the window to 80% of the screen
 * width.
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
import payment2.ClickListener
import app.wallet.ui.LayoutResources
import app.wallet.ui.StyleResources
import app.wallet.ui.ViewIds
import payment2.WaitForAppStateAction
import melrabex.ActionClickListener
import melrabex.DialogClickListener

@StabilityInferred(parameters = 0)
internal class ConfirmDialogFragment3 : DialogFragment() {

	/**
	 * Assigned in onCreateView; the lazy view lookups below read it, so they must not be touched
	 * before then.
	 */
	private lateinit var root: View
	internal var title: String? = null
	internal var description: String? = null
	internal var positiveText: String? = null
	internal var negativeText: String? = null
	internal var listener: ClickListener? = null
	internal var actionListener: WaitForAppStateAction? = null
	private val viewModel: AddCreditCardViewModel by activityViewModels()
	private val titleView: TextView by lazy { root.findViewById<TextView>(ViewIds.title) }
	private val descriptionView: TextView by lazy { root.findViewById<TextView>(ViewIds.description) }
	private val positiveButton: TextView by lazy { root.findViewById<TextView>(ViewIds.dialog_positive_btn) }
	private val negativeButton: TextView by lazy { root.findViewById<TextView>(ViewIds.dialog_negative_btn) }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NO_FRAME, StyleResources.CustomDialogFragment)
		isCancelable = false
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		root = inflater.inflate(LayoutResources.dialog_up_down, container, false)
		// A null or empty title sets the view to GONE, so it takes no space.
		if (!title.isNullOrEmpty()) {
			titleView.visibility = View.VISIBLE
			titleView.text = title
		} else {
			titleView.visibility = View.GONE
		}
		if (!description.isNullOrEmpty()) {
			descriptionView.visibility = View.VISIBLE
			descriptionView.text = description
		} else {
			descriptionView.visibility = View.GONE
		}
		// The tint is applied again on every non-null emission; parseColor throws
		// IllegalArgumentException if a color string cannot be parsed.
		viewModel.sourceState.observe(viewLifecycleOwner) { state ->
			if (state != null) {
				val color = Color.parseColor(state.color.primaryColor)
				DrawableCompat.setTint(positiveButton.background, color)
				positiveButton.setTextColor(Color.parseColor(state.color.minorColor))
			}
		}
		positiveText?.let {
			positiveButton.text = positiveText
		}
		positiveButton.setOnClickListener(DialogClickListener(this, 5))

		negativeText?.let {
			negativeButton.text = negativeText
		}
		negativeButton.setOnClickListener(ActionClickListener(this, 2))
		return root
	}

	override fun onStart() {
		super.onStart()
		// On a 1080 px wide screen this gives 864 px, and the height follows the content.
		val width = (resources.displayMetrics.widthPixels * 0.8).toInt()
		dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
	}
}
