package com.torlanix.brivanor.v3.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.resources.R

/**
 * The member zone's plain message popup (e.g. the photo helper's "cannot open camera"): the card
 * manager's popup with the title (none when null), message and confirm text given to [newInstance], a confirm button running
 * [onConfirm] (or closing) and a cancel button shown only when [onCancel] is set.
 */
class NormalCustomPopup : MemberCardOperationSuccessPopup() {

    var onConfirm: (() -> Unit)?
        get() = confirmListener
        set(value) { confirmListener = value }
    var onCancel: (() -> Unit)?
        get() = cancelListener
        set(value) { cancelListener = value }
    /** [onCancel] under the name the point transfer's confirm popup sets it by (TransferClickListener). */
    var onDismiss: (() -> Unit)?
        get() = onCancel
        set(value) { onCancel = value }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        view.requireViewById<TextView>(R.id.popup_title).visibility =
            if (arguments?.getString("arg_title") == null) View.GONE else View.VISIBLE
        arguments?.getString("arg_confirm_text")?.let { view.requireViewById<TextView>(R.id.popup_confirm_button).text = it }
        view.requireViewById<TextView>(R.id.popup_cancel_button).visibility =
            if (onCancel == null) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String? = null, message: String? = null, confirmText: String? = null): NormalCustomPopup =
            NormalCustomPopup().apply {
                arguments = Bundle().apply {
                    putString("arg_title", title)
                    putString("arg_message", message)
                    putString("arg_confirm_text", confirmText)
                }
            }
    }
}
