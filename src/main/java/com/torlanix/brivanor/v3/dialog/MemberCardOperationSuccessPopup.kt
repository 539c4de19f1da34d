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
 * The member card manager's popup after a card operation (bind, unbind, point transfer): shows the
 * title and message its caller puts in the arguments ("arg_title", "arg_message"); confirm runs
 * [confirmListener], cancel runs [cancelListener] or, when that is null, just closes.
 */
open class MemberCardOperationSuccessPopup : DialogFragment() {

    var confirmListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null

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
        isCancelable = false
        view.requireViewById<TextView>(R.id.popup_title).text = arguments?.getString("arg_title")
        view.requireViewById<TextView>(R.id.popup_message).text = arguments?.getString("arg_message")
        val cancel = view.requireViewById<TextView>(R.id.popup_cancel_button)
        val confirm = view.requireViewById<TextView>(R.id.popup_confirm_button)
        ColorThemeManager.getInstance().applySecondaryButtonStyle(cancel)
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(confirm)
        // The callers' listeners dismiss the popup themselves.
        confirm.setOnClickListener { confirmListener?.invoke() ?: dismiss() }
        cancel.setOnClickListener { cancelListener?.invoke() ?: dismiss() }
    }
}
