package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resource.DrawableIds
import app.resources.R
import app.theme.ColorThemeManager

/**
 * The member zone's plain message popup (e.g. the photo helper's "cannot open camera"): the
 * message given to [newInstance], a confirm button running [onConfirm] (or closing) and a cancel
 * button shown only when [onCancel] is set.
 */
class NormalCustomPopup : DialogFragment() {

    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.member_card_operation_success_popup, container, false)

    override fun onStart() {
        super.onStart()
        // 80% of the screen width, as the member zone's other popups.
        val width = (resources.displayMetrics.widthPixels * 0.8f).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawableResource(DrawableIds.bg_member_zone_normal_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<TextView>(R.id.popup_title).visibility = View.GONE
        view.requireViewById<TextView>(R.id.popup_message).text = arguments?.getString(ARG_MESSAGE)
        val cancel = view.requireViewById<TextView>(R.id.popup_cancel_button)
        val confirm = view.requireViewById<TextView>(R.id.popup_confirm_button)
        ColorThemeManager.getInstance().applySecondaryButtonStyle(cancel)
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(confirm)
        cancel.visibility = if (onCancel == null) View.GONE else View.VISIBLE
        cancel.setOnClickListener { onCancel?.invoke() ?: dismiss() }
        confirm.setOnClickListener { onConfirm?.invoke() ?: dismiss() }
    }

    companion object {
        private const val ARG_MESSAGE = "arg_message"

        @JvmStatic
        fun newInstance(message: String? = null): NormalCustomPopup = NormalCustomPopup().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }
}
